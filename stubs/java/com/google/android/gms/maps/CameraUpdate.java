// Stand-in for the Google Maps Android API: the served client draws maps only through Google Play
// services and Google's servers, which no machine here has, so the app's map callback would never
// run. A camera update is either a point with a zoom level or bounds with a padding in pixels.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng mTarget;
    private final float mZoom;
    private final LatLngBounds mBounds;
    private final int mPadding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.mTarget = target;
        this.mZoom = zoom;
        this.mBounds = bounds;
        this.mPadding = padding;
    }
}
