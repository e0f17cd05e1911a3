// Stand-in for the Google Maps SDK (its renderer lives in Google Play services, which these
// machines lack): a plain longitude/latitude map that draws the markers and routes it is given.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A route; this plain map draws it straight whether or not it is geodesic. */
public final class Polyline {
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private boolean geodesic;

    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.points);
        width = options.width;
        color = options.color;
    }

    public void setGeodesic(boolean value) {
        geodesic = value;
    }

    /**
     * Returns the live list, unlike the real Polyline, which returns a snapshot.
     */
    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
