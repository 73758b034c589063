/*
 * Lets the user pick a place on an AMap map and returns it as a PoiItem. Each time the camera
 * stops, its target becomes currentPoint and is reverse geocoded. A successful reply replaces the
 * list with a "regeo" row for that address, then starts a POI search bounded to 1000 m around
 * currentPoint, and its results are appended. Tapping a row moves the camera, which runs the same
 * chain again. sendLocation returns the selected row to the caller, and the MapView follows this
 * activity's onCreate, onResume, onPause and onDestroy.
 */
package com.galreria.xiaoqu.ui;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.galreria.xiaoqu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.ui.base.BaseBindingActivity;
import app.databinding.MapLocationBinding;
import app.message.adapter.LocationResultAdapter;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class SendLocationActivity extends BaseBindingActivity<MapLocationBinding> {
    /**
     * Used as the search text of every POI query; it is fixed in the constructor.
     */
    public final String keyword;

    /**
     * Centre of the current search. The camera-finish callback and onMyLocationClick write it;
     * reverseGeocode, searchPoi and the "regeo" row read it. While it is null, neither search
     * starts.
     */
    public LatLonPoint currentPoint;

    public final LocationResultAdapter poiAdapter;

    /**
     * The most recent POI query. onPoiSearched ignores replies whose query differs from this one,
     * so replies to an earlier search are dropped.
     */
    public PoiSearch.Query query;

    public PoiSearch poiSearch;

    public GeocodeSearch geocodeSearch;

    public SendLocationActivity() {
        super(R.layout.activity_send_location, null);
        this.keyword = "";
        this.poiAdapter = new LocationResultAdapter();
    }

    /**
     * Registered as the location-change listener, but it does nothing with any fix.
     */
    public static final void onMyLocationChange(Location location) {}

    /**
     * Does nothing when the tapped row is already the selected one. Otherwise it centres the map
     * on that POI at zoom 16, and the camera-finish callback then makes that POI the new search
     * centre.
     */
    public static final void onPoiItemClick(SendLocationActivity activity, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (position != activity.getPoiAdapter().getSelectedPosition()) {
            PoiItem poiItem = activity.getPoiAdapter().getItem(position);
            LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            activity.getBindingView().mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0F));
        }
    }

    /**
     * Stops the map's parent from intercepting the touch, so the enclosing view does not take the
     * drag away from the map.
     */
    public static final void onMapTouch(SendLocationActivity activity, MotionEvent event) {
        activity.getBindingView().mapView.getParent().requestDisallowInterceptTouchEvent(true);
    }

    public static final void onMyLocationClick(SendLocationActivity activity, View view) {
        // Before the map's first fix there is no place of one's own to move to.
        if (activity.getBindingView().mapView.getMap().getMyLocation() == null) return;
        LatLng latLng = new LatLng(activity.getBindingView().mapView.getMap().getMyLocation().getLatitude(),
                activity.getBindingView().mapView.getMap().getMyLocation().getLongitude());
        // Sets currentPoint at once; the camera move that follows triggers the camera-finish
        // callback, which sets it again and starts the reverse geocode.
        activity.currentPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        activity.getBindingView().mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0F));
    }

    public static final void onCloseClick(SendLocationActivity activity, View view) {
        activity.onBackPressed();
    }

    public static final void setCurrentPoint(SendLocationActivity activity, LatLonPoint point) {
        activity.currentPoint = point;
    }

    /**
     * Asks for the address within 200 m of currentPoint in "autonavi" coordinates; the answer
     * arrives in onRegeocodeSearched.
     */
    public final void reverseGeocode() {
        LatLonPoint latLonPoint = this.currentPoint;
        if (latLonPoint != null) {
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200.0F, "autonavi");
            GeocodeSearch geocodeSearch = this.geocodeSearch;
            geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        }
    }

    public final void searchPoi() {
        // A new query object is stored on every call, so onPoiSearched can drop the results of
        // earlier queries. It is limited to the city, with 20 results per page and page number 0.
        PoiSearch.Query query = new PoiSearch.Query(this.keyword, "", "");
        this.query = query;
        if (query != null)
            query.setCityLimit(true);
        query = this.query;
        if (query != null)
            query.setPageSize(20);
        query = this.query;
        if (query != null)
            query.setPageNum(0);
        // With no centre there is nothing to bound the search to, so no search is started.
        if (this.currentPoint != null) {
            this.poiSearch = new PoiSearch(this, this.query);
            PoiSearch poiSearch = this.poiSearch;
            if (poiSearch != null)
                poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult result, int code) {
                        // Only code 1000 is handled, and any other code shows nothing. A non-empty
                        // list is appended after the "regeo" row rather than replacing it. An
                        // empty list, or a reply without a query, shows the "no results" toast.
                        if (code == 1000) {
                            if ((result == null ? null : result.getQuery()) != null) {
                                if (Objects.equals(result.getQuery(), SendLocationActivity.this.getQuery())) {
                                    if (result.getPois() != null && result.getPois().size() > 0) {
                                        SendLocationActivity.this.getPoiAdapter().addData(result.getPois());
                                    } else {
                                        ToastUtils.showToast("无搜索结果");
                                    }
                                }
                            } else {
                                ToastUtils.showToast("无搜索结果");
                            }
                        }
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem item, int code) {}
                });
            poiSearch = this.poiSearch;
            if (poiSearch != null)
                poiSearch.setBound(new PoiSearch.SearchBound(this.currentPoint, 1000, true));
            poiSearch = this.poiSearch;
            if (poiSearch != null)
                poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void initViews() {
        // The map is drawn under a transparent status bar, so the action-button bar takes
        // status-bar insets to stay below it.
        setTransparentStatusBar(this);
        FrameLayout frameLayout = getBindingView().flActionBtn;
        setStatusBarInsets(frameLayout);
        getBindingView().locationList.setAdapter(this.poiAdapter);
        this.poiAdapter.setOnItemClickListener((adapter, view, position) -> onPoiItemClick(this, adapter, view, position));
        // MapView needs onCreate before getMap is used; no saved state is passed, so the map
        // starts fresh.
        getBindingView().mapView.onCreate(null);
        AMap aMap = getBindingView().mapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Locates every 2000 ms; the accuracy-circle fill is given as an #AARRGGBB string.
        myLocationStyle.interval(2000L);
        myLocationStyle.radiusFillColor(Color.parseColor("#505C85FB"));
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_dot);
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.d("height:" + bitmapDescriptor.getHeight());
        logger.d("width:" + bitmapDescriptor.getWidth());
        myLocationStyle.myLocationIcon(bitmapDescriptor);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // Opens at zoom 17.5, closer than the zoom 16 used when jumping to a POI or to the user's
        // own location.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17.5F));
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setLogoPosition(2);
        aMap.setOnMapTouchListener(event -> onMapTouch(this, event));
        aMap.setOnMyLocationChangeListener(location -> onMyLocationChange(location));
        getBindingView().mapView.getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {}

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                SendLocationActivity sendLocationActivity = SendLocationActivity.this;
                LatLng latLng = (position == null) ? null : position.target;
                double latitude = latLng.latitude;
                double longitude = position.target.longitude;
                SendLocationActivity.setCurrentPoint(sendLocationActivity, new LatLonPoint(latitude, longitude));
                SendLocationActivity.this.reverseGeocode();
            }
        });
        getBindingView().currentText.setOnClickListener(view -> onMyLocationClick(this, view));
        getBindingView().closeButton.setOnClickListener(view -> onCloseClick(this, view));
        // reverseGeocode calls this field with no null check, so it has to be created here before
        // any camera change finishes.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        this.geocodeSearch = geocodeSearch;
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                // The POI search starts only after a successful reverse geocode with a formatted
                // address, which becomes the first row ("regeo", the current place).
                if (code == 1000 && (result == null ? null : result.getRegeocodeAddress()) != null
                        && result.getRegeocodeAddress().getFormatAddress() != null) {
                    // The row title joins province, city, district and township with no separator,
                    // and the formatted address becomes the row's snippet; for example, parts "A",
                    // "B", "C" and "D" give the title "ABCD".
                    String address = result.getRegeocodeAddress().getProvince() + result.getRegeocodeAddress().getCity()
                            + result.getRegeocodeAddress().getDistrict() + result.getRegeocodeAddress().getTownship();
                    SendLocationActivity.this.getPoiAdapter().setNewData(new ArrayList<>(Collections.singletonList(new PoiItem("regeo",
                            currentPoint, address, result.getRegeocodeAddress().getFormatAddress()))));
                    SendLocationActivity.this.searchPoi();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int code) {}
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each MapView lifecycle call mirrors the activity's, so the map pauses, resumes and is
        // released along with the screen.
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

    /**
     * Returns the selected POI under "poiItem" with RESULT_OK and closes the screen.
     */
    public final void sendLocation(View v) {
        LocationResultAdapter locationResultAdapter = this.poiAdapter;
        // Reads the row at the adapter's selected position, which is either the "regeo" entry for
        // the map centre or one of the appended POIs.
        PoiItem poiItem = locationResultAdapter.getItem(locationResultAdapter.getSelectedPosition());
        Intent intent = new Intent();
        intent.putExtra("poiItem", poiItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final LocationResultAdapter getPoiAdapter() {
        return this.poiAdapter;
    }

    /**
     * onPoiSearched uses this to match a reply against the latest query.
     */
    public final PoiSearch.Query getQuery() {
        return this.query;
    }
}
