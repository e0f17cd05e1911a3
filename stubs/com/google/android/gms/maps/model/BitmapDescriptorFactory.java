// Stand-in for the Google Maps SDK (its renderer lives in Google Play services, which these
// machines lack): a plain longitude/latitude map that draws the markers and routes it is given.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
