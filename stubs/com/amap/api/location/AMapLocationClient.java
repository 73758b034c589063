// Stand-in for AMap location: hands on to Android's LocationManager (newest last known fix, then updates from every
// enabled provider) and to Android's Geocoder for the address (the one GeocodeSearch.geocoder(context) answers).
// Under Robolectric a test sets the place with shadowOf(locationManager).setLastKnownLocation(..) or simulateLocation(..).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.GeocodeSearch;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener updates;
    private AMapLocation lastLocation;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public AMapLocation getLastKnownLocation() {
        return lastLocation;
    }

    public boolean isStarted() {
        return updates != null;
    }

    /**
     * This stub takes fixes only from the enabled providers of Android's LocationManager, unlike
     * AMap, which also locates through its own network service from Wi-Fi and cell data.
     */
    public void startLocation() {
        stopLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getProviders(true);
        LocationListener updates = this::report;
        this.updates = updates;
        try {
            Location newest = null;
            for (String provider : providers) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (newest == null || known.getTime() > newest.getTime())) newest = known;
            }
            if (newest != null) {
                Location fix = newest;
                mainHandler.post(() -> {
                    if (this.updates == updates) report(fix);
                });
                if (option.isOnceLocation()) return;
            }
            // With no enabled system provider, this stub fails at once with code 13, whereas AMap
            // can still try its network positioning.
            if (providers.isEmpty()) {
                fail(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location provider is enabled");
                return;
            }
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, option.getInterval(), 0f, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "location permission missing");
        }
    }

    public void stopLocation() {
        if (updates != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
            updates = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void fail(int code, String info) {
        updates = null;
        mainHandler.post(() -> {
            if (listener != null) listener.onLocationChanged(AMapLocation.failure(code, info));
        });
    }

    private void report(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        if (option.isNeedAddress()) {
            try {
                List<Address> found = GeocodeSearch.geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    location.province = orEmpty(a.getAdminArea());
                    location.city = orEmpty(a.getLocality());
                    location.district = orEmpty(a.getSubLocality());
                    location.address = orEmpty(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
                }
            } catch (IOException ignored) {
                // no address: the fix is reported without one
            }
        }
        lastLocation = location;
        if (option.isOnceLocation()) stopLocation();
        if (listener != null) listener.onLocationChanged(location);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
