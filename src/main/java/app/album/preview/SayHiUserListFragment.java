/*
 * Loads the say-hi user list in pages of 20: createDataObservable passes the page size and the
 * stored next-page token to getSayHiList, and extractUsers saves the response's next_url as the
 * following token before returning its users.
 */
package app.album.preview;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.SayHiUserItemEntity;
import com.galreria.xiaoqu.entity.SayHiUserListEntity;

import app.api.ApiService;
import app.message.adapter.SayHiAdapter;
import app.ui.base.BaseListFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * Description: 打招呼用户列表
 */
public final class SayHiUserListFragment extends BaseListFragment<SayHiUserItemEntity, ViewDataBinding> {

    public SayHiUserListFragment() {
        super();
    }

    @Override
    public BaseQuickAdapter<SayHiUserItemEntity, ?> createAdapter() {
        return new SayHiAdapter();
    }

    @Override
    public Observable<List<SayHiUserItemEntity>> createDataObservable() {
        Observable observable = ApiService.Companion.getInstance().getSayHiList(20, getNextPageToken());
        return observable.map((Function<ApiResult, List>) users -> extractUsers(this, users));
    }

    /**
     * The data cast requires a SayHiUserListEntity; any other payload throws ClassCastException
     * inside the map and fails the stream.
     */
    public static final List extractUsers(SayHiUserListFragment fragment, ApiResult result) {
        fragment.setNextPageToken(result.getMeta().getNext_url());
        return ((SayHiUserListEntity)result.getData()).getUsers();
    }
}
