/*
 * Shows plain strings as tags in a layout chosen by the caller; that layout must contain a view
 * with id tag to receive each string.
 */
package app.message.adapter;

import com.galreria.xiaoqu.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TagAdapter(List<String> data, int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tag, item);
    }
}
