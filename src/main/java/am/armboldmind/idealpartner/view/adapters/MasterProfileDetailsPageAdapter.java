/*
 * Supplies a fixed two-page pager, each page inflated from its own layout, and keeps the last
 * inflated view of each page so callers can reach it through getViewOne and getViewTwo. Inflating
 * page one also fires the listener, which lets the caller act once that view exists. The getters
 * return null until the matching page has been instantiated.
 */
package am.armboldmind.idealpartner.view.adapters;

import am.armboldmind.idealpartner.R;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class MasterProfileDetailsPageAdapter extends PagerAdapter {

    private Activity mActivity;

    private OnePageDrowningFinishedListener mOnePageDrowningFinishedListener;

    /**
     * Not cleared in destroyItem, so after a page is removed its getter still returns the old
     * view.
     */
    private View one;
    private View two;

    public View getViewTwo() {
        return two;
    }

    public View getViewOne() {
        return one;
    }

    public MasterProfileDetailsPageAdapter(Activity activity, OnePageDrowningFinishedListener onePageDrowningFinishedListener) {
        this.mActivity = activity;
        this.mOnePageDrowningFinishedListener = onePageDrowningFinishedListener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            if (position == 0) {
                one = inflater.inflate(R.layout.fragments_master_profile_details_pager_one, container, false);
                // Called after page one is inflated but before it is added to the container, so
                // the listener can already reach the view through getViewOne, though the view is
                // not yet attached.
                mOnePageDrowningFinishedListener.onePageDrowningFinished();
                container.addView(one);
                return one;
            } else if (position == 1) {
                two = inflater.inflate(R.layout.fragments_master_profile_details_pager_two, container, false);
                container.addView(two);
                return two;
            }
        }
        return null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface OnePageDrowningFinishedListener {
        void onePageDrowningFinished();
    }
}
