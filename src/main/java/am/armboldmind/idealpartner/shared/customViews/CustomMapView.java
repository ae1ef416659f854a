/*
 * Adds nothing to MapView beyond the constructor used by layout inflation, so the hosting screen
 * still has to forward the map's lifecycle calls.
 */
package am.armboldmind.idealpartner.shared.customViews;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.MapView;

/**
 * The order's map, inflated from activity_order_details.
 */
public class CustomMapView extends MapView {

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
