/*
 * Shows named rating bars that are either fixed displays in half-star steps or editable in whole
 * steps that write the chosen score back into the item.
 */
package app.message.adapter;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.EstimateItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.databinding.DataBindingUtil;

import app.databinding.ItemEstimateBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class EstimateAdapter extends BaseQuickAdapter<EstimateItemEntity, BaseViewHolder> {
    public boolean readOnly;

    public EstimateAdapter(List<EstimateItemEntity> data, boolean readOnly) {
        super(R.layout.item_estimate, data);
        this.readOnly = readOnly;
    }

    @Override
    public void convert(BaseViewHolder holder, EstimateItemEntity item) {
        ItemEstimateBinding binding = DataBindingUtil.bind(holder.itemView);
        binding.ratingBar.setIsIndicator(this.readOnly);

        if (!this.readOnly) {
            binding.ratingBar.setStepSize(1F);
            // Installed before setRating below, so the rating applied while binding reaches this
            // row's item and not the item bound earlier to the reused view.
            binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> item.setScore(rating));
        } else {
            binding.ratingBar.setStepSize(0.5F);
        }

        binding.scoreText.setText(item.getName());
        binding.ratingBar.setRating(item.getScore());
    }
}
