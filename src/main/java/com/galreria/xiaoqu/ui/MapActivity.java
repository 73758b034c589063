/*
 * Shows one location on an AMap 2D map and lets the user hand it to an external navigation app.
 * MapLauncher puts title, subtitle, longitude and latitude into the intent. The getters read them
 * lazily, and the same values feed the header text, the marker posted 1.5 s after initViews, and
 * the route URIs built in onMapAppSelected. Each activity lifecycle callback is forwarded to the
 * map view, and the delayed marker task is removed on destroy.
 */
package com.galreria.xiaoqu.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.galreria.xiaoqu.R;

import app.ui.base.BaseBindingActivity;
import app.databinding.MapViewBaseBinding;
import app.util.ToastUtils;

import tools.log.Logger;

public final class MapActivity extends BaseBindingActivity<MapViewBaseBinding> {
    public static final MapLauncher launcher = new MapLauncher();
    /**
     * Null until first read from the intent, so the extra lookup happens once; the boxed type
     * tells an unread state apart from a real 0.0.
     */
    private Double longitude;
    private Double latitude;
    //标题
    private String mapTitle;
    /**
     * Needed because a missing title extra yields null, which would otherwise look unread and
     * repeat the lookup on every call.
     */
    private boolean mapTitleLoaded;
    // removed at destroy, so it never reaches a map that is gone
    private final Runnable defaultMarker = () -> postDefaultMarker(this);

    public MapActivity() {
        super(R.layout.activity_map, "位置信息");
    }

    public static final void postDefaultMarker(MapActivity activity) {
        // The runnable fires from View.postDelayed on the main thread, where runOnUiThread runs
        // the marker code at once, so the map is only touched on the UI thread.
        activity.runOnUiThread(() -> addDefaultMarker(activity));
    }

    public static final void addDefaultMarker(MapActivity activity) {
        // Uses the cached or default coordinates, so with no extras the marker lands on the
        // default point. The snippet is read straight from the intent and may be null.
        LatLng latLng = new LatLng(activity.getLatitude(), activity.getLongitude());
        activity.getBindingView().mapView.getMap()
                .addMarker(new MarkerOptions().position(latLng).title(activity.getMapTitle()).snippet(activity.getIntent().getStringExtra("subtitle")));
        // Centers on the marker at zoom 14, closer than the zoom 10 set in initViews, so the
        // camera jumps in when the marker appears.
        activity.getBindingView().mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0F));
    }

    public static final void onMapTouch(MapActivity activity, MotionEvent event) {
        // Stops parent views from intercepting the gesture, so a surrounding scroll container does
        // not take over map drags.
        activity.getBindingView().mapView.getParent().requestDisallowInterceptTouchEvent(true);
    }

    public static final void onMapAppSelected(MapActivity activity, DialogInterface dialog, int which) {
        // which is the index into the items array built in goMapApp, so that array's order and
        // these branches must stay aligned. Any other index opens nothing and only dismisses the
        // dialog.
        if (which == 0) {
            //调起百度地图
            try {
                //坐标类型为bd09ll即百度经纬度坐标
                Intent intent = new Intent();
                intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + activity.getLatitude() + ","
                        + activity.getLongitude() + "|name:" + activity.getMapTitle()
                        + "&coord_type=bd09ll&mode=driving"));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast("手机未安装百度地图APP");
            }
        } else if (which == 1) {
            //调起高德地图
            try {
                Intent intent = new Intent();
                // With a package set, the intent fails with ActivityNotFoundException when that
                // package is absent instead of resolving to another handler.
                intent.setPackage("com.autonavi.minimap");
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("androidamap://route?sourceApplication=" + activity.getString(R.string.app_name) + "&dlat="
                        + activity.getLatitude() + "&dlon=" + activity.getLongitude() + "&dname="
                        + activity.getMapTitle() + "&dev=0&t=0"));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast("手机未安装高德地图APP");
            }
        } else if (which == 2) {
            //调起腾讯地图
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse("qqmap://map/routeplan?type=walk&to=" + activity.getMapTitle()
                        + "&tocoord=" + activity.getLatitude() + "," + activity.getLongitude()
                        + "&policy=1&referer=myapp"));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast("手机未安装腾讯地图APP");
            }
        }
        // Runs after every branch, including when startActivity threw, because each exception is
        // caught inside its own branch.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void goMapApp(View v) {
        CharSequence[] items = {"百度地图", "高德地图", "腾讯地图"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, (dialog, which) -> onMapAppSelected(this, dialog, which));
        builder.show();
    }

    @Override
    public void initViews() {
        String subtitle = getIntent().getStringExtra("subtitle");
        getBindingView().titleView.setText(getMapTitle());
        getBindingView().subtitleView.setText(subtitle);

        AMap aMap = getBindingView().mapView.getMap();
        //初始化定位蓝点样式类（自定义定位蓝点样式）
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Refresh interval, in milliseconds, for the location dot.
        myLocationStyle.interval(2000L);
        myLocationStyle.radiusFillColor(Color.parseColor("#505C85FB"));
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_dot);
        Logger.Companion logger = Logger.Companion;
        logger.d("height:" + descriptor.getHeight());
        logger.d("width:" + descriptor.getWidth());
        myLocationStyle.myLocationIcon(descriptor);
        aMap.setMyLocationStyle(myLocationStyle); //设置定位蓝点的Style
        aMap.setMyLocationEnabled(true); // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.moveCamera(CameraUpdateFactory.zoomTo(10.0F));
        // Posted on the map view so onDestroy can cancel the pending task through the same view.
        // After 1500 ms the camera moves from the zoom 10 overview to the marker.
        getBindingView().mapView.postDelayed(defaultMarker, 1500L);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setLogoPosition(2);
        // Every touch on the map triggers onMapTouch, which keeps the parent from stealing the
        // rest of the gesture.
        aMap.setOnMapTouchListener(event -> onMapTouch(this, event));
        aMap.setOnMyLocationChangeListener(location -> onMyLocationChange(location));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view needs its own onCreate with the saved state before it can draw; the
        // overrides below forward the matching lifecycle calls.
        getBindingView().mapView.onCreate(savedInstanceState); //显示地图
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a marker task that is still pending when the screen closes within the delay,
        // before mapView.onDestroy releases the map.
        getBindingView().mapView.removeCallbacks(defaultMarker);
        getBindingView().mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getBindingView().mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBindingView().mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its state in the same bundle that onCreate later passes back to
        // it.
        getBindingView().mapView.onSaveInstanceState(outState);
    }

    //默认北京
    public final double getLatitude() {
        if (latitude == null) {
            latitude = getIntent().getDoubleExtra("latitude", 39.906901);
        }
        return latitude;
    }

    //默认北京
    public final double getLongitude() {
        if (longitude == null) {
            longitude = getIntent().getDoubleExtra("longitude", 116.397972);
        }
        return longitude;
    }

    public final String getMapTitle() {
        if (!mapTitleLoaded) {
            mapTitle = getIntent().getStringExtra("title");
            mapTitleLoaded = true;
        }
        return mapTitle;
    }

    public static final void onMyLocationChange(Location location) {}

    public static final class MapLauncher {
        public MapLauncher() {}

        /**
         * Argument order is longitude, then latitude; swapping them at a call site would move the
         * marker with no error.
         */
        public final void start(Context context, String title, String subtitle, double longitude, double latitude) {
            Intent intent = new Intent(context, MapActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("subtitle", subtitle);
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            context.startActivity(intent);
        }
    }
}
