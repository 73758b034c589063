/*
 * Gets the device location through LocationHelper and publishes the results into static
 * MutableLiveData fields shared by every instance and by the nested Companion. requestLocation
 * first asks for fine-location permission, starts locating only when it is granted, and posts the
 * coordinates. Companion.observeLocation locates without asking, looks up the city name in the
 * local city table, and posts either the matched city or a fallback city. That subscription is
 * disposed when the activity is destroyed. resetLocation and resetState put the published values
 * back to defaults.
 */
package app.im.conversation;

import android.Manifest;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.amap.api.location.AMapLocation;
import com.galreria.xiaoqu.entity.City;
import com.tbruyelle.rxpermissions3.RxPermissions;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import androidx.fragment.app.FragmentActivity;

import app.cache.DaoSessionHolder;
import app.error.ErrorCodeException;
import app.picker.LocationHelper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.List;

import timber.log.Timber;

public final class LocationViewModel extends ViewModel {

    public static final Companion companion = new Companion();
    /**
     * Both names point to the same Companion object; its getters return the static LiveData fields
     * below.
     */
    public static final Companion Companion = companion;
    /**
     * Static fields, so every LocationViewModel instance and the Companion read and write the same
     * values, and these outlive any single activity.
     */
    public static final MutableLiveData<City> defaultCity = new MutableLiveData<>();
    public static final MutableLiveData<City> locatedCity = new MutableLiveData<>();
    public static final MutableLiveData<Double> longitude = new MutableLiveData<>();
    public static final MutableLiveData<Double> latitude = new MutableLiveData<>();

    /**
     * A separate RxPermissions subscription only prints whether a rationale should be shown; it
     * does not affect the returned stream.
     */
    public final Observable<AMapLocation> requestLocation(FragmentActivity activity) {
        new RxPermissions(activity).shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(
            LocationViewModel::logPermissionResult
        );
        // A denied permission becomes ErrorCodeException code 1 in startLocationIfGranted, so
        // downstream sees either a location or an error.
        return new RxPermissions(activity).request(Manifest.permission.ACCESS_FINE_LOCATION)
            .flatMap(it -> startLocationIfGranted(activity, it))
            .doOnNext(LocationViewModel::updateCoordinates);
    }

    public static final void observeLocation(FragmentActivity activity) { companion.observeLocation(activity); }

    public static final void resetLocation() { companion.resetLocation(); }

    public static final void logPermissionResult(Boolean shouldShow) {
        System.out.println("shouldShowRequestPermissionRationale===>>>" + shouldShow);
    }

    /**
     * Throwing inside flatMap turns a refused permission into onError with code 1 instead of an
     * empty stream.
     */
    public static final ObservableSource<AMapLocation> startLocationIfGranted(FragmentActivity activity, Boolean granted) throws ErrorCodeException {
        if (granted) {
            return new LocationHelper(activity).startLocation();
        } else {
            throw new ErrorCodeException(1, "需开启定位功能");
        }
    }

    /**
     * postValue lets this run off the main thread; observers receive the values later on the main
     * thread.
     */
    public static final void updateCoordinates(AMapLocation location) {
        LocationViewModel.longitude.postValue(location.getLongitude());
        LocationViewModel.latitude.postValue(location.getLatitude());
    }


    public static final class Companion {

        /**
         * Same as observeLocation.
         */
        public final void locate(FragmentActivity activity) { observeLocation(activity); }

        public final void observeLocation(FragmentActivity activity) {
            Observable<AMapLocation> observable = new LocationHelper(activity).startLocation();
            // Dispose the subscription when the activity is destroyed
            ObservableSubscribeProxy<AMapLocation> proxy = observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)));
            proxy.subscribe(it -> {

                Timber.Forest.d("amap=>>>>" + it);
                // Matches the located city name against CITY_NAME in the local table; only the
                // first row is used.
                List<City> cities = DaoSessionHolder.getInstance().getCityDao().queryRaw("where CITY_NAME=?", new String[]{
                    it.getCity()
                });
                City city = cities.isEmpty() ? null : cities.get(0);
                // A match publishes the city, with the stored code and the located name. No match
                // publishes the fallback city "0". Both publish the coordinates.
                if (city != null) {
                    LocationViewModel.companion.getLocatedCity().postValue(
                        new City(city.getCityCode(), it.getCity(), "")
                    );
                } else {
                    LocationViewModel.companion.getDefaultCity().postValue(
                        new City("0", "广场", "")
                    );
                }
                LocationViewModel.companion.getLongitude().postValue(it.getLongitude());
                LocationViewModel.companion.getLatitude().postValue(it.getLatitude());
            });
        }

        /**
         * Posts the fallback city "0" and zero coordinates; locatedCity is left unchanged.
         */
        public final void resetLocation() {
            Log.i("==>LocationViewModel", "--- resetLocation执行了");
            LocationViewModel.companion.getDefaultCity().postValue(
                new City("0", "广场", "")
            );
            LocationViewModel.companion.getLongitude().postValue(0.0d);
            LocationViewModel.companion.getLatitude().postValue(0.0d);
        }

        /**
         * Uses setValue, so it must run on the main thread, and observers see the cleared values
         * at once: both cities become null and coordinates 0.0.
         */
        public final void resetState() {
            defaultCity.setValue(null);
            locatedCity.setValue(null);
            longitude.setValue(0.0);
            latitude.setValue(0.0);
        }

        public final MutableLiveData<City> getDefaultCity() {
            return LocationViewModel.defaultCity;
        }

        public final MutableLiveData<City> getLocatedCity() {
            return LocationViewModel.locatedCity;
        }

        public final MutableLiveData<Double> getLongitude() {
            return LocationViewModel.longitude;
        }

        public final MutableLiveData<Double> getLatitude() {
            return LocationViewModel.latitude;
        }

        public Companion() {
        }
    }
}
