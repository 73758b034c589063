// Stand-in for AMap search: reverse geocoding handed on to Android's Geocoder, answered on the main looper
// (code 1000 = success, GEOCODER_FAILED when the Geocoder throws). Test entry point: geocoder(context) is the one
// Geocoder that GeocodeSearch, PoiSearch and AMapLocationClient ask; under Robolectric set its answers with
// shadowOf(GeocodeSearch.geocoder(app)).setFromLocation(addresses).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
    public static final int SUCCESS = 1000;
    public static final int GEOCODER_FAILED = 1900;
    private static Context geocoderContext;
    private static Geocoder geocoder;

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The Geocoder of this application (a new one for a new application). */
    public static Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || geocoderContext != app) {
            geocoderContext = app;
            geocoder = new Geocoder(app);
        }
        return geocoder;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        int code = SUCCESS;
        RegeocodeAddress address = null;
        try {
            List<Address> found = geocoder(context).getFromLocation(query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
            if (found != null && !found.isEmpty()) address = new RegeocodeAddress(found.get(0));
        } catch (IOException e) {
            code = GEOCODER_FAILED;
        }
        RegeocodeResult result = new RegeocodeResult(query, address);
        int answer = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, answer);
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
