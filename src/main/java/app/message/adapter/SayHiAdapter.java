package app.message.adapter;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.SayHiUserItemEntity;
import com.galreria.xiaoqu.ui.UserHomeActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.databinding.DataBindingUtil;

import app.databinding.SayHiUserItemBaseBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class SayHiAdapter extends BaseQuickAdapter<SayHiUserItemEntity, BaseViewHolder> implements LoadMoreModule {

    public SayHiAdapter() {
        super(R.layout.item_say_hi, null);
    }

    @Override
    public void convert(BaseViewHolder holder, SayHiUserItemEntity item) {
        SayHiUserItemBaseBinding binding = DataBindingUtil.bind(holder.itemView);
        binding.executePendingBindings();
        // Rows with no target user show the greeting alone and get no tap listener, so a reused row
        // keeps nothing of the user it showed before.
        if (item.getTo_user() == null) {
            binding.setSayHiUser(item);
            holder.itemView.setOnClickListener(null);
            return;
        }
        binding.setSayHiUser(item);

        // A tap anywhere on the row opens the target user's home page.
        holder.itemView.setOnClickListener(view -> UserHomeActivity.Companion.start(getContext(), item.getTo_user().userId()));
    }
}
