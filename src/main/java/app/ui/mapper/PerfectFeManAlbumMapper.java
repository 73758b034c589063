/*
 * RxJava Function that hands each ApiResult, with the album captured at construction, to
 * PerfectFeManStepTwoActivity's delete check and returns the same result; in a stream operator, an
 * ErrorCodeException from the check becomes an error signal.
 */
package app.ui.mapper;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.AlbumEntity;
import com.galreria.xiaoqu.ui.PerfectFeManStepTwoActivity;

import app.error.ErrorCodeException;

import io.reactivex.rxjava3.functions.Function;

public final class PerfectFeManAlbumMapper implements Function {
    public final AlbumEntity album;

    public PerfectFeManAlbumMapper(AlbumEntity album) {
        this.album = album;
    }

    @Override
    public final Object apply(Object o) throws ErrorCodeException {
        ApiResult result = (ApiResult) o;
        PerfectFeManStepTwoActivity.checkDeleteResultUnwrapped(album, result);
        return result;
    }
}
