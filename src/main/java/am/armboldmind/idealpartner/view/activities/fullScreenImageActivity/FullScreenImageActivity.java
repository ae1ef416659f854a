/*
 * Opens a ViewPager of zoomable images on a chosen page. It reads a list of image strings from the
 * "MasterPortfolio" intent extra and a start index from "SelectImagePosition". When the index
 * extra is absent, it defaults to 0, the first image. For example, an index of 2 opens on the
 * third image.
 */
package am.armboldmind.idealpartner.view.activities.fullScreenImageActivity;

import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.view.activities.BaseActivity;
import am.armboldmind.idealpartner.view.adapters.ImageZoomPagerAdapter;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class FullScreenImageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        ArrayList<String> masterPortfolio = getIntent().getStringArrayListExtra("MasterPortfolio");
        int selectedImagePosition = getIntent().getIntExtra("SelectImagePosition", 0);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImageZoomPagerAdapter(this, masterPortfolio));
        viewPager.setCurrentItem(selectedImagePosition);
    }
}
