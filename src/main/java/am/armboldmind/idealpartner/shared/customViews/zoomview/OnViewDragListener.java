package am.armboldmind.idealpartner.shared.customViews.zoomview;

/**
 * dx and dy are position changes, not absolute coordinates.
 */
public interface OnViewDragListener {

    /**
     * Callback for when the Matrix displaying the Drawable has been changed by the user.
     *
     * @param dx Change in X position
     * @param dy Change in Y position
     */
    void onDrag(float dx, float dy);
}
