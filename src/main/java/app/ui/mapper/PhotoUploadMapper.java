/*
 * RxJava Function that hands each ApiResult and the captured user pair to PhotoUploadActivity's
 * add handler, then returns it unchanged.
 */
package app.ui.mapper;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.ui.PhotoUploadActivity;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class PhotoUploadMapper implements Function {
    public final Pair user;

    public PhotoUploadMapper(Pair user) {
        this.user = user;
    }

    @Override
    public final Object apply(Object o) {
        ApiResult result = (ApiResult) o;
        PhotoUploadActivity.onAddResult(user, result);
        return result;
    }
}
