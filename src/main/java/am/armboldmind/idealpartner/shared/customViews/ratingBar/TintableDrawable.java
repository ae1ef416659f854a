package am.armboldmind.idealpartner.shared.customViews.ratingBar;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Drawable that can be tinted to reflect the current view state.
 */
public interface TintableDrawable {

    /**
     * Sets the tint color.
     * @param tintColor The color to use.
     */
    void setTint(int tintColor);

    /**
     * Sets the tint color state list.
     * @param tintColorStateList The color state list to use.
     */
    void setTintList(ColorStateList tintColorStateList);

    /**
     * Sets the tint mode.
     * @param tintMode Tint mode.
     */
    void setTintMode(PorterDuff.Mode tintMode);
}
