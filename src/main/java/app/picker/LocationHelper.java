/*
 * Gets one location fix from the AMap location client as an Observable. Each subscription builds
 * its own client set to locate once. On success it emits the fix and completes. On failure it
 * errors with an ErrorCodeException carrying the client's code and text.
 */
package app.picker;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import io.reactivex.rxjava3.core.Observable;

import app.error.ErrorCodeException;

/**
 * One location fix through the AMap location client. A failed fix ends the stream with the
 * client's error code and text.
 */
public final class LocationHelper {
    private final FragmentActivity activity;

    public LocationHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<AMapLocation> startLocation() {
        return Observable.create(emitter -> {
            // The application context is used so the client holds no reference to the activity.
            AMapLocationClient client = new AMapLocationClient(activity.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Once-location mode gives a single callback rather than repeated updates.
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    emitter.onNext(location);
                    emitter.onComplete();
                } else {
                    // A null location gets code -1 with a fixed message, since it has no code or
                    // text of its own.
                    emitter.onError(new ErrorCodeException(location == null ? -1 : location.getErrorCode(),
                            location == null ? "定位失败" : location.getErrorInfo()));
                }
            });
            // RxJava's create emitter runs this on dispose and also after onComplete or onError,
            // so the client is destroyed on every ending.
            emitter.setCancellable(client::onDestroy);
            client.startLocation();
        });
    }
}
