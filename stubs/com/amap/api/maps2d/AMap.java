// Stand-in for AMap 2D map: keeps the camera and the markers, tells camera moves on the main looper, and shows one's
// own place from an AMapLocationClient (the first fix also centres the camera on it).
package com.amap.api.maps2d;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    /** before any move the map shows central Beijing */
    private CameraPosition camera = new CameraPosition(new LatLng(39.906901, 116.397972), 10f);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean centredOnMyLocation;
    private AMapLocationClient locationClient;
    private Location myLocation;
    private OnMapTouchListener touchListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnCameraChangeListener cameraChangeListener;

    AMap(Context context) {
        this.context = context;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
        CameraPosition position = new CameraPosition(target, zoom);
        camera = position;
        mainHandler.post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(position);
                cameraChangeListener.onCameraChangeFinish(position);
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        // Every marker added is answered, whatever the camera shows, unlike AMap, which answers
        // only the markers inside the current screen.
        return new ArrayList<>(markers);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) startLocating();
        else stopLocating();
    }

    /** The last fix shown, or null before the first one. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    void touch(MotionEvent event) {
        if (touchListener != null) touchListener.onTouch(event);
    }

    void startLocating() {
        if (!myLocationEnabled) return;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(this::onFix);
        }
        locationClient.setLocationOption(new AMapLocationClientOption().setInterval(myLocationStyle.getInterval()));
        locationClient.startLocation();
    }

    void stopLocating() {
        if (locationClient != null) locationClient.stopLocation();
    }

    private void onFix(AMapLocation fix) {
        if (fix.getErrorCode() != AMapLocation.LOCATION_SUCCESS) return;
        myLocation = fix;
        if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(fix);
        if (!centredOnMyLocation) {
            centredOnMyLocation = true;
            moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(fix.getLatitude(), fix.getLongitude()), camera.zoom));
        }
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }
}
