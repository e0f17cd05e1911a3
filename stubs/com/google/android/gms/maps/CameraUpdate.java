// Stand-in for the Google Maps SDK (its renderer lives in Google Play services, which these
// machines lack): a plain longitude/latitude map that draws the markers and routes it is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Where the camera goes: a new centre, or bounds to fit with a padding in pixels. */
public final class CameraUpdate {
    final LatLng target;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, LatLngBounds bounds, int padding) {
        this.target = target;
        this.bounds = bounds;
        this.padding = padding;
    }
}
