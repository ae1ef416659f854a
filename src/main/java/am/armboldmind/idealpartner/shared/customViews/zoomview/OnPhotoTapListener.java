package am.armboldmind.idealpartner.shared.customViews.zoomview;

import android.widget.ImageView;

/**
 * Implementations get the view and tap coordinates, never the MotionEvent.
 */
public interface OnPhotoTapListener {

    /**
     * A simple callback to a photo view that has been tapped.
     *
     * @param imageView View tapped
     * @param x X co-ordinate of the tap
     * @param y Y co-ordinate of the tap
     */
    void onPhotoTap(ImageView imageView, float x, float y);
}
