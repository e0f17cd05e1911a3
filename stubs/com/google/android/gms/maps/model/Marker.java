// Stand-in for the Google Maps SDK (its renderer lives in Google Play services, which these
// machines lack): a plain longitude/latitude map that draws the markers and routes it is given.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final Bitmap icon;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        icon = options.icon == null ? null : options.icon.bitmap;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * The real Marker has no such getter.
     */
    public Bitmap getIconBitmap() {
        return icon;
    }
}
