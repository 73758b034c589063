/*
 * Paged list of blocked users, with rows drawn by BlackListAdapter. createDataObservable requests
 * 20 users from getBlackList starting at the stored next-page token. While mapping the response,
 * it saves the token from the meta, so the following request continues after this page. initView
 * turns on load-more after the base setup.
 */
package app.album.preview;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.entity.SimpleUserItemEntity;
import com.galreria.xiaoqu.entity.SimpleUserListEntity;

import app.api.ApiService;
import app.ui.base.BaseListFragment;
import app.message.adapter.BlackListAdapter;
import app.ui.spacing.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public final class SimpleUserListFragment extends BaseListFragment<SimpleUserItemEntity, ViewDataBinding> {

    public SimpleUserListFragment() {
        super();
    }

    @Override
    public void initView() {
        super.initView();
        getRecyclerView().addItemDecoration(new SpacingItemDecoration(0, 20, 0, 0, 0, 0));
        enableLoadMore(true);
    }

    @Override
    public void buildEmptyView(
            int resId, CharSequence message, CharSequence description, View.OnClickListener onClickListener
    ) {
        // The caller's image, message and description are dropped. The empty state always shows
        // the def_empty_black image with no text, and only the click listener is passed through.
        super.buildEmptyView(
                com.galreria.xiaoqu.R.mipmap.def_empty_black, null, null, onClickListener
        );
    }

    @Override
    public BaseQuickAdapter<SimpleUserItemEntity, ?> createAdapter() {
        return new BlackListAdapter();
    }

    @Override
    public Observable<List<SimpleUserItemEntity>> createDataObservable() {
        return ApiService.Companion.getInstance().getBlackList(20, this.getNextPageToken()).map(it -> {
            this.setNextPageToken(it.getMeta().getNext_url());
            return ((SimpleUserListEntity)it.getData()).getUsers();
        });
    }
}
