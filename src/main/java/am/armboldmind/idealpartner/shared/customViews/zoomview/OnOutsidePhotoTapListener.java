package am.armboldmind.idealpartner.shared.customViews.zoomview;

import android.widget.ImageView;

/**
 * Counterpart to OnPhotoTapListener for taps that miss the photo.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * The outside of the photo has been tapped
     *
     * @param imageView - {@link ImageView} that has been tapped
     * */
    void onOutsidePhotoTap(ImageView imageView);
}
