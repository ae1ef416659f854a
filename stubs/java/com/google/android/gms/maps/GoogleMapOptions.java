// Stand-in for the Google Maps Android API: the served client draws maps only through Google Play
// services and Google's servers, which no machine here has, so the app's map callback would never
// run. Lite mode has no effect on the stand-in map, whose type is always normal.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    public GoogleMapOptions liteMode(boolean enabled) {
        return this;
    }

    public int getMapType() {
        return GoogleMap.MAP_TYPE_NORMAL;
    }
}
