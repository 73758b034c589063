/*
 * Shows a list of album entries as photo rows and opens a full preview when one is tapped. The
 * constructor registers the adapter as its own item click listener, so tapping any row hands the
 * whole current list, the tapped position and spanCount to AlbumPreviewActivity's launcher.
 * convert binds each entry through data binding, hides the avatar, info and VIP views in every
 * row, and loads the cover with Glide, center-cropped with rounded corners.
 */
package app.message.adapter;

import android.content.Context;
import android.view.View;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.AlbumEntity;
import com.galreria.xiaoqu.ui.AlbumPreviewActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.databinding.AlbumBinding;
import app.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public final class AlbumAdapter2 extends BaseQuickAdapter<AlbumEntity, BaseViewHolder> implements OnItemClickListener {
    /**
     * Only passed on to the preview screen; the one-argument constructor sets it to 1.
     */
    public int spanCount;

    public AlbumAdapter2(List<AlbumEntity> data, int spanCount) {
        super(R.layout.item_user_album_view, data);
        this.spanCount = spanCount;
        setOnItemClickListener(this);
    }

    public AlbumAdapter2(List<AlbumEntity> data) {
        this(data, 1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AlbumPreviewActivity.AlbumPreviewCompanion launcher = AlbumPreviewActivity.Companion;
        Context context = view.getContext();
        launcher.start(context, getData(), position, spanCount);
    }

    @Override
    public void convert(BaseViewHolder helper, AlbumEntity item) {
        AlbumBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.avatarImage.setVisibility(View.GONE);
        binding.infoText.setVisibility(View.GONE);
        binding.vipImage.setVisibility(View.GONE);
        binding.setAlbum(item);
        // Both branches share placeholder, error image, crop and rounding; only url_type 5 adds
        // the blur, which is listed last so it runs on the already rounded image.
        if (item.getUrl_type() == 5) {
            com.bumptech.glide.Glide.with(getContext()).load(item.getCover_img())
                    .placeholder(R.drawable.ic_def_corner_8)
                    .error(R.drawable.ic_def_image_error)
                    .transform(new CenterCrop(), new RoundedCorners(ViewUtils.INSTANCE.dp2px(getContext(), 10F)), new jp.wasabeef.glide.transformations.BlurTransformation(200))
                    .into(binding.photoImage);
        } else {
            com.bumptech.glide.Glide.with(getContext()).load(item.getCover_img())
                    .placeholder(R.drawable.ic_def_corner_8)
                    .error(R.drawable.ic_def_image_error)
                    .transform(new CenterCrop(), new RoundedCorners(ViewUtils.INSTANCE.dp2px(getContext(), 10F)))
                    .into(binding.photoImage);
        }
    }
}
