// Stand-in for AMap search: places around a point handed on to Android's Geocoder (GeocodeSearch.geocoder(context)),
// kept within the bound's radius, matched to the keyword if any, paged, answered on the main looper (1000 = success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Context context;
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        Query query = this.query;
        int wanted = (query.pageNum + 1) * query.pageSize;
        ArrayList<PoiItem> items = new ArrayList<>();
        int code = GeocodeSearch.SUCCESS;
        try {
            List<Address> found;
            if (bound != null) {
                found = GeocodeSearch.geocoder(context).getFromLocation(
                        bound.center.getLatitude(), bound.center.getLongitude(), wanted);
            } else {
                found = GeocodeSearch.geocoder(context).getFromLocationName(query.keyword, wanted);
            }
            List<float[]> distances = new ArrayList<>();
            for (Address a : found == null ? new ArrayList<Address>() : found) {
                PoiItem item = toPoi(a);
                String text = item.getTitle() + item.getSnippet();
                if (!query.keyword.isEmpty() && !text.contains(query.keyword)) continue;
                float[] metres = new float[1];
                if (bound != null) {
                    Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                            item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), metres);
                    if (metres[0] > bound.range) continue;
                }
                int at = items.size();
                if (bound != null && bound.distanceSort) {
                    while (at > 0 && distances.get(at - 1)[0] > metres[0]) at--;
                }
                items.add(at, item);
                distances.add(at, metres);
            }
        } catch (IOException e) {
            code = GeocodeSearch.GEOCODER_FAILED;
        }
        int from = Math.min(query.pageNum * query.pageSize, items.size());
        PoiResult result = new PoiResult(query, new ArrayList<>(items.subList(from, Math.min(from + query.pageSize, items.size()))));
        int answer = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(result, answer);
        });
    }

    private PoiItem toPoi(Address a) {
        double lat = a.hasLatitude() ? a.getLatitude() : bound != null ? bound.center.getLatitude() : 0;
        double lon = a.hasLongitude() ? a.getLongitude() : bound != null ? bound.center.getLongitude() : 0;
        String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
        String title = a.getFeatureName() != null ? a.getFeatureName() : line;
        String snippet = a.getThoroughfare() != null ? a.getThoroughfare() : line;
        // The place id is the coordinates joined by a comma, as "30.5,114.3", where AMap gives
        // each place its own id.
        PoiItem item = new PoiItem(lat + "," + lon, new LatLonPoint(lat, lon), orEmpty(title), orEmpty(snippet));
        item.setCityName(orEmpty(a.getLocality()));
        item.setAdName(orEmpty(a.getSubLocality()));
        return item;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** keyword, category and city; equal only to itself, so an answer names exactly the query it answers. */
    public static class Query {
        final String keyword;
        final String category;
        final String city;
        boolean cityLimit;
        int pageSize = 20;
        int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword;
            // The category, city and city limit are stored but no search reads them, unlike AMap,
            // which narrows its places by them.
            this.category = category;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getQueryString() {
            return keyword;
        }
    }

    /** a circle: centre, radius in metres, and whether results come nearest first */
    public static class SearchBound {
        final LatLonPoint center;
        final int range;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int range, boolean isDistanceSort) {
            this.center = center;
            this.range = range;
            this.distanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }
}
