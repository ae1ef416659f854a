/*
 * Pages through a list of image names full-screen, one PhotoView per page, loading each with Glide
 * from the IMAGE_SUB_PATH_800_800 prefix plus the name. A tap on any page finishes the hosting
 * activity. Pages are created in instantiateItem and removed in destroyItem, and the page view
 * itself is the key object, which isViewFromObject compares by identity.
 */
package am.armboldmind.idealpartner.view.adapters;

import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.shared.customViews.zoomview.PhotoView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImageZoomPagerAdapter extends PagerAdapter {
    private Activity mActivity;
    private List<String> mList;

    public ImageZoomPagerAdapter(Activity activity, List<String> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photo = new PhotoView(mActivity);
        if (mList != null) {
            Glide.with(mActivity).load(Constants.IMAGE_SUB_PATH_800_800 + mList.get(position)).into(photo);
        }
        // Tapping a page closes the whole activity, not just the page.
        photo.setOnClickListener(view -> {
            mActivity.finish();
        });

        container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photo;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
