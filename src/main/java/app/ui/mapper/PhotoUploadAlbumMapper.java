/*
 * RxJava Function that reports each ApiResult, with the captured album, to PhotoUploadActivity's
 * delete handler and returns the same result; input other than ApiResult throws
 * ClassCastException.
 */
package app.ui.mapper;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.AlbumEntity;
import com.galreria.xiaoqu.ui.PhotoUploadActivity;

import io.reactivex.rxjava3.functions.Function;

public final class PhotoUploadAlbumMapper implements Function {
    public final AlbumEntity album;

    public PhotoUploadAlbumMapper(AlbumEntity album) {
        this.album = album;
    }

    @Override
    public final Object apply(Object o) {
        ApiResult result = (ApiResult) o;
        PhotoUploadActivity.onDeleteResult(album, result);
        return result;
    }
}
