/*
 * Lists map POI search results and marks one as selected. selectedPosition starts at 0, so the
 * first row is marked until it changes, and a change shows only when rows are bound again.
 */
package app.message.adapter;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.galreria.xiaoqu.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.databinding.DataBindingUtil;

import app.databinding.ItemLocationResultBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LocationResultAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    /**
     * Public and unchecked; an index past the last row marks none.
     */
    public int selectedPosition;

    public LocationResultAdapter() {
        super(R.layout.item_location_result, null);
    }

    @Override
    public void convert(BaseViewHolder holder, PoiItem item) {
        ItemLocationResultBinding binding = DataBindingUtil.bind(holder.itemView);

        binding.titleText.setText(item.getTitle());
        // City, ad name and snippet are joined with no separator; a null part appears as the text
        // null.
        binding.addressText.setText(item.getCityName() + item.getAdName() + item.getSnippet());
        if (selectedPosition == holder.getAbsoluteAdapterPosition()) {
            binding.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            binding.selectedIcon.setVisibility(View.GONE);
        }
        // The reverse-geocoded entry at the top shows no address line
        binding.addressText.setVisibility(
                holder.getAbsoluteAdapterPosition() == 0 && "regeo".equals(item.getPoiId()) ? View.GONE : View.VISIBLE);
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }
}
