/*
 * Static helpers that resolve a single theme attribute through the given Context into a color or
 * float, returning 0 when the theme does not set that attribute.
 */
package am.armboldmind.idealpartner.shared.customViews.ratingBar;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Theme utilities.
 */
public class ThemeUtils {

    private ThemeUtils() {
    }

    public static int getColorFromAttrRes(int attr, Context context) {
        final TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            return a.getColor(0, 0);
        } finally {
            // Recycled in finally, so the TypedArray is released even if getColor throws.
            a.recycle();
        }
    }

    public static float getFloatFromAttrRes(int attr, Context context) {
        final TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            return a.getFloat(0, 0f);
        } finally {
            a.recycle();
        }
    }
}
