/*
 * Lists blocked users with paging support and lets each be unblocked from its row. convert binds
 * the user, builds a subtitle from gender, birthday and city, and sets two taps: the name sends an
 * unblock request behind a loading indicator and removes the row once the server answers ok, and
 * the avatar opens that user's home page.
 */
package app.message.adapter;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.SimpleUserItemEntity;
import com.galreria.xiaoqu.ui.UserHomeActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.api.ApiService;
import app.api.RxUtils;
import app.databinding.UserInfoBaseBinding;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class BlackListAdapter extends BaseQuickAdapter<SimpleUserItemEntity, BaseViewHolder> implements LoadMoreModule {
    public BlackListAdapter() {
        super(R.layout.item_black, null);
    }

    @Override
    public void convert(BaseViewHolder holder, SimpleUserItemEntity item) {
        UserInfoBaseBinding binding = DataBindingUtil.bind(holder.itemView);
        binding.executePendingBindings();
        if (item.getUser() == null) {
            return;
        }
        binding.setUser(item.getUser());
        String sex = "";
        // Gender 1 gives 男, 2 gives 女, anything else nothing; with gender 2, birthday text B and
        // city C the subtitle is 女 · B · C, and with another gender it starts with the separator.
        if (item.getUser().getGender() == 1) {
            sex = sex + "男";
        } else if (item.getUser().getGender() == 2) {
            sex = sex + "女";
        }
        sex = sex + " · " + item.getUser().getBirthday_f();
        //所在地区
        CharSequence cityName = item.getUser().getCity_name();
        if (cityName != null && cityName.length() != 0) {
            sex = sex + " · " + item.getUser().getCity_name();
        }
        binding.subtitleText.setText(sex);
        binding.nameText.setOnClickListener(view -> {
            RxUtils rxUtils = RxUtils.INSTANCE;
            rxUtils.withLoading(rxUtils.applySchedulers(ApiService.Companion.getInstance().unblockUser(item.getUser().userId())), getContext())
                    .subscribe(res -> {
                        if (res.isOk()) {
                            // The position is read when the reply arrives, not when the row was
                            // bound, so earlier removals do not change which row is removed.
                            removeAt(holder.getAdapterPosition());
                            if (getItemCount() == 0) {
                                setEmptyView(R.layout.layout_list_empty);
                            }
                        }
                    }, Throwable::printStackTrace);
        });
        binding.avatar.setOnClickListener(view -> UserHomeActivity.Companion.start(getContext(), item.getUser().userId()));
    }
}
