/*
 * Shows a paged list of moments whose data source and empty state are chosen by an integer type
 * argument, read lazily from the arguments bundle that Factory.create fills. For each load,
 * createDataObservable picks an ApiService call for that type and passes the stored next-page
 * token. It then maps the ApiResult through extractMoments, which stores the next token and
 * returns the moments. initView registers refreshReceiver with LocalBroadcastManager and
 * onDestroyView unregisters it. A refresh broadcast, or any result from PostMomentActivity, goes
 * through onMomentPosted to reload the list.
 */
package app.album.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.MomentEntity;
import com.galreria.xiaoqu.entity.MomentListEntity;
import com.galreria.xiaoqu.entity.RequestSearchMoment;
import com.galreria.xiaoqu.ui.PostMomentActivity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.api.ApiService;
import app.im.conversation.ChatPermissionChecker;
import app.im.conversation.LocationViewModel;
import app.message.adapter.MomentAdapter;
import app.picker.ActivityLauncher;
import app.ui.base.BaseListFragment;
import app.util.ViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Description: 动态列表
 */
public final class MomentListFragment extends BaseListFragment<MomentEntity, ViewDataBinding> {

    public static final Factory FACTORY = new Factory();

    /**
     * Delegates to Factory.create; the arguments it sets are what the lazy type and user id
     * getters read later.
     */
    public static final MomentListFragment newInstance(int type, String userId) { return FACTORY.create(type, userId); }

    // Reloads the list when a refresh broadcast arrives, and scrolls it back to the top while this page is visible
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("MomentListFragment.onReceive");
            // All three conditions must hold: the action matches, the page is reported as
            // user-visible, and the adapter check returns false. Either way the list reloads below.
            if (intent != null && "com.galreria.xiaoqu.MOMENT_LIST_REFRESH".equals(intent.getAction())
                    && MomentListFragment.this.getUserVisibleHint() && !MomentListFragment.this.getAdapter().hasEmptyView()) {
                MomentListFragment.this.getRecyclerView().smoothScrollToPosition(0);
            }
            // Passing null as the result is fine because onMomentPosted never reads its result
            // parameter.
            if (intent != null && "com.galreria.xiaoqu.MOMENT_LIST_REFRESH".equals(intent.getAction())) onMomentPosted(MomentListFragment.this, null);
        }
    };
    /**
     * Each lazy value is computed on the first getValue call and then reused, so the arguments
     * bundle is read once per fragment instance.
     */
    public final Lazy typeArg;
    public final Lazy userIdArg;
    public final Lazy userViewModel;

    public MomentListFragment() {
        super();
        // Only the initializers are created here; nothing runs until a getter is called, which
        // lets Factory.create set the arguments after the constructor.
        this.userViewModel = LazyKt.lazy(new MomentViewModelInit());
        this.typeArg = LazyKt.lazy(new TypeArgInit());
        this.userIdArg = LazyKt.lazy(new UserIdArgInit());
    }

    private final class MomentViewModelInit extends Lambda<ChatPermissionChecker> implements Function0<ChatPermissionChecker> {
        MomentViewModelInit() {
            super(0);
        }

        @Override
        public final ChatPermissionChecker invoke() {
            // A ViewModelProvider keyed to this fragment returns the ChatPermissionChecker held in
            // the fragment's ViewModelStore, creating it the first time.
            return new ViewModelProvider(MomentListFragment.this).get(ChatPermissionChecker.class);
        }
    }

    private final class TypeArgInit extends Lambda<Integer> implements Function0<Integer> {
        TypeArgInit() {
            super(0);
        }

        @Override
        public final Integer invoke() {
            // requireArguments throws IllegalStateException if no bundle was set; Bundle.getInt
            // yields 0 when the key is absent, so a missing type behaves like type 0.
            return MomentListFragment.this.requireArguments().getInt("type");
        }
    }

    private final class UserIdArgInit extends Lambda<String> implements Function0<String> {
        UserIdArgInit() {
            super(0);
        }

        @Override
        public final String invoke() {
            // This may be null, because Factory.create is given a null user id for the lists that
            // need none.
            return MomentListFragment.this.requireArguments().getString("userId");
        }
    }

    public final int getType() {
        return ((Number)this.typeArg.getValue()).intValue();
    }

    public final String getUserId() {
        return (String)this.userIdArg.getValue();
    }

    public final ChatPermissionChecker getUserViewModel() {
        return (ChatPermissionChecker)this.userViewModel.getValue();
    }

    public static final void onAddMomentClick(MomentListFragment fragment, View v) {
        Observable observable = ActivityLauncher.Companion.from(fragment).startForResult(PostMomentActivity.class);
        Lifecycle.Event lifecycleEvent = Lifecycle.Event.ON_DESTROY;
        ObservableSubscribeProxy proxy;
        if (lifecycleEvent == null) {
            Object object = observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)));
            proxy = (ObservableSubscribeProxy) object;
        } else {
            // AutoDispose ends the subscription at ON_DESTROY, so a result arriving after the
            // fragment is destroyed is not delivered to onMomentPosted.
            Object object = observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, lifecycleEvent)));
            proxy = (ObservableSubscribeProxy) object;
        }
        // Every emitted result reloads the list; its contents, such as the result code, are not
        // checked.
        proxy.subscribe((Consumer<ActivityLauncher.ActivityResult>) result -> onMomentPosted(fragment, result));
    }

    public static final void onMomentPosted(MomentListFragment fragment, ActivityLauncher.ActivityResult result) {
        // With no items the full loading state is shown; otherwise the refresh layout's own
        // refresh is started over the current rows.
        if (fragment.getAdapter().getData().isEmpty()) {
            fragment.showLoading();
        } else {
            fragment.getRefreshLayout().beginRefreshing();
        }
    }

    /**
     * Does the same as onRetryClick; buildEmptyView binds this one for types other than 0, 1 and
     * 2.
     */
    public static final void onRefreshClick(MomentListFragment fragment, View v) {
        fragment.getRefreshLayout().beginRefreshing();
    }

    public static final void onRetryClick(MomentListFragment fragment, View v) {
        fragment.getRefreshLayout().beginRefreshing();
    }

    @Override
    public void initView() {
        super.initView();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galreria.xiaoqu.MOMENT_LIST_REFRESH");
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this.requireContext());
        manager.registerReceiver(this.refreshReceiver, filter);
        this.enableLoadMore(true);
    }

    @Override
    public void buildEmptyView(int imageRes, CharSequence subtitle, CharSequence buttonText, View.OnClickListener buttonClick) {
        CharSequence tips;
        View.OnClickListener buttonListener;
        int type = this.getType();
        CharSequence buttonLabel = "刷新试试";
        if (type == 0 || this.getType() == 1) {
            buttonListener = view -> onRetryClick(this, view);
            tips = "附近还没有动态，多刷新几次试试吧";
        } else if (this.getType() == 2) {
            CharSequence charSequence = "快来发布第一条动态吧!\n发布动态获得更多曝光～";
            SpannableString spannable = new SpannableString(charSequence);
            tips = spannable;
            // The span covers offsets 0 to 11, exactly the 11 characters of the first line before
            // the newline (ten characters plus '!'), so only that headline is recoloured and
            // resized.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FEFEFE")), 0, 11, 0);
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            Context context = this.requireContext();
            // The single-argument AbsoluteSizeSpan takes pixels, so 18 dp is first converted with
            // the current context's density.
            spannable.setSpan(new AbsoluteSizeSpan(viewUtils.dp2px(context, 18.0f)), 0, 11, 0);
            buttonListener = view -> onAddMomentClick(this, view);
            buttonLabel = "发布动态";
        } else {
            buttonListener = view -> onRefreshClick(this, view);
            tips = "Ta还没有发布动态哦";
        }
        super.buildEmptyView(R.mipmap.def_empty_moment, tips, buttonLabel, buttonListener);
    }

    @Override
    public BaseQuickAdapter<MomentEntity, ?> createAdapter() {
        int type = this.getType();
        ChatPermissionChecker checker = this.getUserViewModel();
        return new MomentAdapter(type, checker);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same receiver instance that was passed to LocalBroadcastManager in initView,
        // which runs for each view made.
        LocalBroadcastManager.getInstance(this.requireContext()).unregisterReceiver(this.refreshReceiver);
    }

    @Override
    public Observable<List<MomentEntity>> createDataObservable() {
        // Chooses the request by type: 0 searches with a zeroed request, 1 searches around the
        // current location, 2 calls getMyMoments with the token, 3 loads moments for the userId
        // argument, and any other value calls getMyMoments with null.
        Observable observable;
        int type = this.getType();
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        // Unlike type 2, this branch passes null instead of getNextPageToken(), so
                        // the stored token is not used here.
                        observable = ApiService.Companion.getInstance().getMyMoments(null);
                    } else {
                        ApiService apiService = ApiService.Companion.getInstance();
                        String userId = this.getUserId();
                        // A null userId argument becomes an empty string before it reaches
                        // getUserMoments.
                        if (userId == null) {
                            userId = "";
                        }
                        observable = apiService.getUserMoments(userId, this.getNextPageToken());
                    }
                } else {
                    ApiService apiService = ApiService.Companion.getInstance();
                    String nextPageToken = this.getNextPageToken();
                    observable = apiService.getMyMoments(nextPageToken);
                }
            } else {
                ApiService apiService = ApiService.Companion.getInstance();
                Double longitudeValue = LocationViewModel.Companion.getLongitude().getValue();
                // If a location LiveData holds no value yet, 0.0 is sent for that coordinate; e.g.
                // longitude unset and latitude 31.2 gives a request with longitude 0.0 and
                // latitude 31.2.
                double longitude = longitudeValue != null ? longitudeValue : 0.0;
                Double latitudeValue = LocationViewModel.Companion.getLatitude().getValue();
                double latitude = latitudeValue != null ? latitudeValue : 0.0;
                RequestSearchMoment requestSearchMoment = new RequestSearchMoment(null, longitude, latitude, null);
                observable = apiService.searchMoments(requestSearchMoment, this.getNextPageToken());
            }
        } else {
            ApiService apiService = ApiService.Companion.getInstance();
            RequestSearchMoment requestSearchMoment = new RequestSearchMoment(0, 0.0, 0.0, null);
            String nextPageToken = this.getNextPageToken();
            observable = apiService.searchMoments(requestSearchMoment, nextPageToken);
        }
        // Each response goes through extractMoments, which also records the token for the next
        // page.
        return observable.map((Function<ApiResult, List>) result -> extractMoments(this, result));
    }

    public static final List extractMoments(MomentListFragment fragment, ApiResult res) {
        // Saves next_url as the token the next createDataObservable call sends; the data cast
        // requires a MomentListEntity and otherwise throws ClassCastException, failing the stream.
        fragment.setNextPageToken(res.getMeta().getNext_url());
        return ((MomentListEntity)res.getData()).getMoments();
    }

    public static final class Factory {
        public Factory() {
        }

        public final MomentListFragment create(int type, String userId) {
            // Stores type and userId under the keys the lazy getters read; userId may be null.
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putString("userId", userId);
            MomentListFragment fragment = new MomentListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
