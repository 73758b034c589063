package app.ui.mapper;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.ui.PhotoUploadActivity;

import io.reactivex.rxjava3.functions.Function;

import m.h_2;

/**
 * Rx map step that hands the result and user to onAddResult, then emits the same result.
 */
public final class PhotoUploadMapper implements Function {
    public final h_2 user;

    public PhotoUploadMapper(h_2 user) {
        this.user = user;
    }

    @Override
    public final Object apply(Object o) {
        h_2 user = this.user;
        ApiResult result = (ApiResult) o;
        PhotoUploadActivity.onAddResult(user, result);
        return result;
    }
}
