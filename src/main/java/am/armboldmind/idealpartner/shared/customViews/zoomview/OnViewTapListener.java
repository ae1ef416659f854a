package am.armboldmind.idealpartner.shared.customViews.zoomview;

import android.view.View;

/**
 * Receives a plain View, unlike the photo tap listeners, which get an ImageView.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a ImageView.
     *
     * @param view View the user tapped
     * @param x X position of the tap
     * @param y Y position of the tap
     */
    void onViewTap(View view, float x, float y);
}
