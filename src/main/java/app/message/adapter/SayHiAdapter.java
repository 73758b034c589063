package app.message.adapter;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.SayHiUserItemEntity;
import com.galreria.xiaoqu.ui.UserHomeActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import e.m.f_2;

import app.databinding.SayHiUserItemBaseBinding;
import i.f.a.c.a.b;
import i.f.a.c.a.j.d_2;

public final class SayHiAdapter extends b<SayHiUserItemEntity, BaseViewHolder> implements d_2 {

    public SayHiAdapter() {
        super(R.layout.item_say_hi, null);
    }

    @Override
    public void r(BaseViewHolder holder, SayHiUserItemEntity item) {
        SayHiUserItemBaseBinding binding = (SayHiUserItemBaseBinding) f_2.a(holder.itemView);
        binding.p();
        // Rows with no target user return before binding and before the tap listener is set.
        if (item.getTo_user() == null) {
            return;
        }
        binding.setSayHiUser(item);

        // A tap anywhere on the row opens the target user's home page.
        holder.itemView.setOnClickListener(view -> UserHomeActivity.launcher.start(y(), item.getTo_user().userId()));
    }
}
