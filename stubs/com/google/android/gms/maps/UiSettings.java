// Stand-in for the Google Maps SDK (its renderer lives in Google Play services, which these
// machines lack): a plain longitude/latitude map that draws the markers and routes it is given.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled = true;

    /**
     * The flag is stored but never read in this class.
     */
    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
