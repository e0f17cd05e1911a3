// Stand-in for the Google Maps SDK (its renderer lives in Google Play services, which these
// machines lack): a plain longitude/latitude map that draws the markers and routes it is given.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
