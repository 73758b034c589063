// Stand-in for AMap 2D map: a camera move (a new centre, a new zoom, or both).
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public final class CameraUpdate {
    /** null keeps the centre */
    final LatLng target;
    /** NaN keeps the zoom */
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
