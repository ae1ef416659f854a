/*
 * Resolves one theme attribute through the Context's current theme and reads it as a color or
 * float, returning 0 when the attribute is unset.
 */
package am.armboldmind.idealpartner.shared.customViews.ratingBar.internal;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Theme utilities.
 */
public class ThemeUtils {

    private ThemeUtils() {
    }

    public static int getColorFromAttrRes(int attr, Context context) {
        // A one-element attribute array puts the resolved value at index 0 of the returned
        // TypedArray.
        final TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            return a.getColor(0, 0);
        } finally {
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
