/*
 * Callback that receives a fling's two MotionEvents and velocities and returns a boolean.
 */
package am.armboldmind.idealpartner.shared.customViews.zoomview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
