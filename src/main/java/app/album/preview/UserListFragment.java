/*
 * Paged user list whose data source depends on a type number from its arguments, shifted by 5 when
 * the host is LikeTabActivity. createDataObservable picks the endpoint for that type, passes the
 * saved next-page token, and maps each response to its users while storing the response's next_url
 * as the next token. All types except 5 and 6 send a body with the chosen city code and the
 * current coordinates. Type 0 also watches the chosen city and starts a refresh when it differs
 * from the code last requested.
 */
package app.album.preview;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.City;
import com.galreria.xiaoqu.entity.RequestUserList;
import com.galreria.xiaoqu.entity.SimpleUserItemEntity;
import com.galreria.xiaoqu.entity.SimpleUserListEntity;
import com.galreria.xiaoqu.entity.UserEntity;
import com.galreria.xiaoqu.entity.UserListEntity;
import com.galreria.xiaoqu.ui.LikeTabActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.im.conversation.LocationViewModel;
import app.message.adapter.UserAdapter;
import app.ui.base.BaseListFragment;
import app.ui.spacing.SpacingItemDecoration;

import io.reactivex.rxjava3.core.Observable;

/**
 * Description: 用户列表. Types 0 广场 (nearby), 1 最近 (nearbyDist), 2 VIP男士, 3 女生, 4 新人, sent with
 * the chosen city and the current place; on LikeTabActivity, 0 and 1 are its tabs "我喜欢" and
 * "喜欢我" (types 5 and 6 here).
 */
public final class UserListFragment extends BaseListFragment<UserEntity, ViewDataBinding> {
    public static final Companion Companion = new Companion();
    /** The city code the last first page was asked for. */
    public String city;

    public UserListFragment() {
        super();
    }

    public static UserListFragment newInstance(int type) {
        return Companion.newInstance(type);
    }

    public final int getType() {
        // Example: argument 1 gives 1 on other screens and 6 in LikeTabActivity. requireArguments
        // throws if no arguments were set.
        return requireArguments().getInt("type") + (getActivity() instanceof LikeTabActivity ? 5 : 0);
    }

    @Override
    public void initView() {
        super.initView();
        getRecyclerView().addItemDecoration(new SpacingItemDecoration(0, 10, 0, 0, 0, 0));
        enableLoadMore(true);
        // Only type 0 follows the city. The observer is tied to the view's lifecycle, so it stops
        // when the view is destroyed.
        if (getType() == 0) {
            // The first page follows the city picked in CityActivity.
            LocationViewModel.defaultCity.observe(getViewLifecycleOwner(), picked -> {
                String code = picked == null ? null : picked.getCityCode();
                // A null pick, or the code already requested, causes no refresh. If city holds X
                // and the pick becomes Y, the list refreshes, and the new request stores Y.
                if (code != null && !code.equals(city)) {
                    getRefreshLayout().beginRefreshing();
                }
            });
        }
    }

    @Override
    public BaseQuickAdapter<UserEntity, ?> createAdapter() {
        return new UserAdapter();
    }

    @Override
    public Observable<List<UserEntity>> createDataObservable() {
        ApiService api = ApiService.Companion.getInstance();
        String next = getNextPageToken();
        int type = getType();
        // Like lists load 20 users per page; each item wraps a user, which is unwrapped below.
        if (type == 5 || type == 6) {
            Observable<ApiResult<SimpleUserListEntity>> likes = type == 5 ? api.getLikeList(20, next) : api.getLikeMeList(20, next);
            return likes.map(result -> {
                // The token is stored as each page arrives, so the next load-more call sends it;
                // the other types below do the same.
                setNextPageToken(result.getMeta().getNext_url());
                List<UserEntity> users = new ArrayList<>();
                for (SimpleUserItemEntity item : result.getData().getUsers()) {
                    users.add(item.getUser());
                }
                return users;
            });
        }
        City picked = LocationViewModel.defaultCity.getValue();
        // city is rewritten on every request, including load more, and is null when no city has
        // been picked.
        city = picked == null ? null : picked.getCityCode();
        Double longitude = LocationViewModel.longitude.getValue();
        Double latitude = LocationViewModel.latitude.getValue();
        // Unknown coordinates are sent as 0.0 rather than left out.
        RequestUserList body = new RequestUserList(city, longitude == null ? 0.0 : longitude, latitude == null ? 0.0 : latitude);
        Observable<ApiResult<UserListEntity>> users;
        switch (type) {
            case 1:
                users = api.getNearbyUsersByDistance(body, next);
                break;
            case 2:
                users = api.getVipUsers(body, next);
                break;
            case 3:
                users = api.getGirlUsers(body, next);
                break;
            case 4:
                users = api.getNewUsers(body, next);
                break;
            // Type 0, and any type not matched above, uses the nearby endpoint.
            default:
                users = api.getNearbyUsers(body, next);
                break;
        }
        return users.map(result -> {
            setNextPageToken(result.getMeta().getNext_url());
            return result.getData().getUsers();
        });
    }

    public static final class Companion {
        public final UserListFragment newInstance(int type) {
            Bundle bundle = new Bundle();
            // The type is stored in the arguments bundle, so it survives re-creation of the
            // fragment, and getType reads it from there.
            bundle.putInt("type", type);
            UserListFragment fragment = new UserListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
