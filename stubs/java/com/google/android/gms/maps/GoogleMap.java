// Stand-in for the Google Maps Android API: the served client draws maps only through Google Play
// services and Google's servers, which no machine here has, so the app's map callback would never
// run. This map keeps its markers, its map type and the last camera update applied.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final List<Marker> mMarkers = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mMapType = MAP_TYPE_NORMAL;
    private CameraUpdate mCamera;

    GoogleMap() {
    }

    public void setMapType(int mapType) {
        this.mMapType = mapType;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    /**
     * The markers in the order they were added (not in the real API; for reading the map back).
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    public void moveCamera(CameraUpdate update) {
        this.mCamera = update;
    }

    /**
     * Applied at once: the stand-in has nothing to animate.
     */
    public void animateCamera(CameraUpdate update) {
        this.mCamera = update;
    }

    /**
     * The stand-in map has nothing to load, so the callback runs on the next pass of the main
     * looper.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            mHandler.post(callback::onMapLoaded);
        }
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
