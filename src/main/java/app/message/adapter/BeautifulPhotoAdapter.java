/*
 * An AlbumAdapter that passes its three settings through unchanged but draws rows with
 * item_upload_beautiful_photo.
 */
package app.message.adapter;

import com.galreria.xiaoqu.R;

public final class BeautifulPhotoAdapter extends AlbumAdapter {
    public BeautifulPhotoAdapter(int maxCount, int mode, int mediaType) {
        super(maxCount, mode, mediaType, R.layout.item_upload_beautiful_photo);
    }
}
