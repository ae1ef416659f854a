// Stand-in for the Google Maps Android API: the served client draws maps only through Google Play
// services and Google's servers, which no machine here has, so the app's map callback would never
// run. This view is an empty FrameLayout; getMapAsync hands out its one GoogleMap on the main
// looper, and the lifecycle calls the host forwards have nothing to do.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap mMap = new GoogleMap();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mHandler.post(() -> callback.onMapReady(mMap));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
