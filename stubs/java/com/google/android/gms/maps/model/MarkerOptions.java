// Stand-in for the Google Maps Android API: the served client draws maps only through Google Play
// services and Google's servers, which no machine here has, so the app's map callback would never
// run. These are the options a marker is added with.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng mPosition;
    private BitmapDescriptor mIcon;

    public MarkerOptions position(LatLng position) {
        this.mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.mIcon = icon;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
