// Stand-in for AMap 2D map: the map's view, usable from layouts; it holds an AMap (camera, markers, own place),
// follows the activity's lifecycle (locating only while resumed) and saves the camera with the activity's state.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

public class MapView extends FrameLayout {
    private static final String SAVED_CAMERA = "com.amap.api.maps2d.MapView.camera";
    private final AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BitmapDescriptorFactory.setContext(context);
        map = new AMap(context);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] saved = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(SAVED_CAMERA);
        if (saved != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(saved[0], saved[1]), (float) saved[2]));
        }
    }

    public void onResume() {
        map.startLocating();
    }

    public void onPause() {
        map.stopLocating();
    }

    public void onDestroy() {
        map.stopLocating();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDoubleArray(SAVED_CAMERA, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches only reach the touch listener, so dragging or pinching never moves the camera
        // here, unlike AMap, whose map pans and zooms under the finger.
        map.touch(event);
        return true;
    }
}
