// Stand-in for AMap 2D map: the map's on-screen controls (kept as set; nothing is drawn).
package com.amap.api.maps2d;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean myLocationButtonEnabled;
    private int logoPosition;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }

    public int getLogoPosition() {
        return logoPosition;
    }
}
