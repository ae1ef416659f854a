package am.armboldmind.idealpartner.shared.customViews.zoomview;

import android.graphics.RectF;

/**
 * Implementations get the displayed rectangle, not the Matrix object itself.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the drawable has changed. This could be because
     * the View's bounds have changed, or the user has zoomed.
     * 
     * @param rect - Rectangle displaying the updated Matrix
     */
    void onMatrixChanged(RectF rect);
}
