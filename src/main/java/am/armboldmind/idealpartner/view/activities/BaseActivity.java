package am.armboldmind.idealpartner.view.activities;

import am.armboldmind.idealpartner.shared.configurations.Constants;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen. It records the display size in Constants, which the adapters read to size
 * their tiles.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Constants.DISPLAY_WEIGHT = metrics.widthPixels;
        Constants.DISPLAY_HEIGHT = metrics.heightPixels;
    }
}
