package app.message.adapter;

import com.galreria.xiaoqu.R;

/**
 * AlbumAdapter that uses the beautiful-photo item layout. The other three arguments pass through
 * unchanged.
 */
public final class BeautifulPhotoAdapter extends AlbumAdapter {
    public BeautifulPhotoAdapter(int maxCount, int spanCount, int gap) {
        super(maxCount, spanCount, gap, R.layout.item_upload_beautiful_photo);
    }
}
