// Stand-in for the Google Maps Android API: the served client draws maps only through Google Play
// services and Google's servers, which no machine here has, so the app's map callback would never
// run. fromResource decodes the resource bitmap from the application's resources.
package com.google.android.gms.maps.model;

import android.app.ActivityThread;
import android.graphics.BitmapFactory;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * The resource must be a bitmap (PNG, JPEG); a vector decodes to a null bitmap.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(
                ActivityThread.currentApplication().getResources(), resourceId));
    }
}
