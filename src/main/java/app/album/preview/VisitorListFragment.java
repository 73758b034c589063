/*
 * Shows a paged list of users from getVisitList, and each load passes the next-page token that
 * extractUsers saved from the previous response's next_url. initView adds row spacing and enables
 * load-more. Tapping a row opens that user's home page. When the instance from UserEntity.CREATOR
 * reports VIP level 0 and gender 1, a VIP recommendation dialog is shown instead.
 */
package app.album.preview;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.UserEntity;
import com.galreria.xiaoqu.entity.UserListEntity;
import com.galreria.xiaoqu.ui.UserHomeActivity;

import androidx.lifecycle.ViewModelProvider;

import app.api.ApiService;
import app.im.conversation.EmptyViewModel;
import app.message.adapter.UserAdapter;
import app.ui.base.BaseListFragment;
import app.ui.dialog.VipRecommendDialog;
import app.ui.spacing.SpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Description: 用户列表
 */
public final class VisitorListFragment extends BaseListFragment<UserEntity, ViewDataBinding> {

    /**
     * Resolved only on the first getValue call, through a ViewModelProvider bound to this
     * fragment.
     */
    public final Lazy viewModel = LazyKt.lazy(new EmptyViewModelInit());

    public VisitorListFragment() {
        super();
    }

    private final class EmptyViewModelInit extends Lambda<EmptyViewModel> implements Function0<EmptyViewModel> {
        EmptyViewModelInit() {
            super(0);
        }

        @Override
        public final EmptyViewModel invoke() {
            return new ViewModelProvider(VisitorListFragment.this).get(EmptyViewModel.class);
        }
    }

    @Override
    public void initView() {
        super.initView();
        this.getRecyclerView().addItemDecoration(new SpacingItemDecoration(0, 10, 0, 0, 0, 0));
        this.enableLoadMore(true);
    }

    @Override
    public BaseQuickAdapter<UserEntity, ?> createAdapter() {
        UserAdapter userAdapter = new UserAdapter();
        // The listener captures userAdapter itself so onItemClick can look the item up by position
        // in it.
        userAdapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(userAdapter, this, baseAdapter, view, position));
        return userAdapter;
    }

    @Override
    public Observable<List<UserEntity>> createDataObservable() {
        ApiService apiService = ApiService.Companion.getInstance();
        String nextPageToken = this.getNextPageToken();
        Observable observable = apiService.getVisitList(nextPageToken);
        return observable.map((Function<ApiResult, List>) res -> extractUsers(this, res));

    }

    public static final void onItemClick(UserAdapter userAdapter, VisitorListFragment fragment, BaseQuickAdapter baseAdapter, View view, int position) {
        // The tapped item is fetched first, but the check below reads
        // UserEntity.CREATOR.getInstance(), not the tapped user.
        UserEntity user = userAdapter.getItem(position);
        // Non-VIP users with gender 1 are offered the recharge dialog instead of the profile
        if (UserEntity.CREATOR.getInstance().getVip_level() == 0 && UserEntity.CREATOR.getInstance().getGender() == 1) {
            VipRecommendDialog vipRecommendDialog = VipRecommendDialog.Companion.newInstance(5);
            // Shown on the child fragment manager under the tag recharge-dialog, and the method
            // returns so no profile opens.
            vipRecommendDialog.show(fragment.getChildFragmentManager(), "recharge-dialog");
            return;
        }
        UserHomeActivity.Companion launcher = UserHomeActivity.Companion;
        Context context = fragment.requireContext();
        // Opens UserHomeActivity for the tapped row's user id.
        launcher.start(context, user.userId());
    }

    public static final List extractUsers(VisitorListFragment fragment, ApiResult users) {
        // Stores next_url for the next getVisitList call; the data cast requires a UserListEntity.
        fragment.setNextPageToken(users.getMeta().getNext_url());
        return ((UserListEntity)users.getData()).getUsers();
    }
}
