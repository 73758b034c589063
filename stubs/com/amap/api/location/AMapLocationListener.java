// Stand-in for AMap location: receives each fix (or a failure, errorCode != 0) of an AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
