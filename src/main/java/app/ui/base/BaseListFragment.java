/*
 * Base list screen that connects a pull-to-refresh layout and a RecyclerView adapter to an
 * Observable the subclass supplies, keeping a shared page counter. initView finds the views,
 * attaches the lazily built adapter and starts the first load through showLoading. loadData
 * subscribes off the main thread, and the page counter decides whether a result replaces the list
 * (page 1) or is appended. A refresh resets paging and onLoadMore advances it. Failures and a
 * missing network are shown in the adapter's empty view or as a failed load more.
 */
package app.ui.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.NetworkUtils;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.galreria.xiaoqu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * createDataObservable is called on every load after page has been set, so the observable it
 * returns can depend on page and nextPageToken.
 */
public abstract class BaseListFragment<M, VB extends ViewDataBinding> extends BaseBindingFragment<VB> implements BGARefreshLayout.BGARefreshLayoutDelegate, OnLoadMoreListener {

    public BGARefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    /**
     * Built by createAdapter on the first getAdapter call, then the same instance is returned
     * every time.
     */
    public final Lazy adapterLazy = LazyKt.lazy(new Function0<BaseQuickAdapter<M, ?>>() {
        @Override
        public final BaseQuickAdapter<M, ?> invoke() {
            return createAdapter();
        }
    });

    public final BaseQuickAdapter<M, ?> getAdapter() {
        return (BaseQuickAdapter) adapterLazy.getValue();
    }

    public abstract BaseQuickAdapter<M, ?> createAdapter();

    public abstract Observable<List<M>> createDataObservable();

    /**
     * Cursor for the next page; null or empty makes onLoadMore end paging instead of loading, and
     * within this class it is only cleared, on refresh.
     */
    public String nextPageToken;

    /**
     * One-based page number: 1 means a first load or refresh whose result replaces the list, while
     * higher values append.
     */
    public int page = 1;

    /**
     * The last load's subscription, which a refresh disposes.
     */
    public Disposable loadDisposable;

    public BaseListFragment() {
        // The default layout must hold views with the ids refreshLayout and recyclerView, which
        // initView looks up.
        this(R.layout.fragment_list);
    }

    public BaseListFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Override to use a grid or another arrangement; it is called once from initView.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(requireContext());
    }

    public int getEmptyLayoutId() {
        return R.layout.layout_list_empty;
    }

    @Override
    public void initView() {
        // Called from onViewCreated, so the view exists and requireView returns it.
        refreshLayout = requireView().findViewById(R.id.refreshLayout);
        recyclerView = requireView().findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(getAdapter());

        getAdapter().setHeaderWithEmptyEnable(true);
        getAdapter().setAnimationEnable(true);
        refreshLayout.setDelegate(this);

        BGANormalRefreshViewHolder vh = new BGANormalRefreshViewHolder(requireContext(), true);
        refreshLayout.setRefreshViewHolder(vh);

        // The first load starts as soon as setup finishes, with a loading layout as the empty view
        // until data or an error arrives.
        showLoading();
    }

    /**
     * Inflates a fresh copy of getEmptyLayoutId and fills it. A null or empty text or label hides
     * that view with INVISIBLE, so its space is kept, and the click listener is attached only when
     * one is given.
     */
    public void buildEmptyView(@DrawableRes int imageRes, @Nullable CharSequence text, @Nullable CharSequence btnLabel, @Nullable View.OnClickListener btnListener) {
        getAdapter().setEmptyView(getEmptyLayoutId());
        final FrameLayout emptyLayout = getAdapter().getEmptyLayout();

        if (emptyLayout != null) {
            if (text == null || text.length() == 0) {
                final TextView tvEmpty = emptyLayout.findViewById(R.id.tv_empty);
                if (tvEmpty != null) {
                    tvEmpty.setVisibility(View.INVISIBLE);
                }
            } else {
                final TextView tvEmpty = emptyLayout.findViewById(R.id.tv_empty);
                if (tvEmpty != null) {
                    tvEmpty.setText(text);
                }
            }

            if (btnLabel == null || btnLabel.length() == 0) {
                final TextView btnEmpty = emptyLayout.findViewById(R.id.btn_empty);
                if (btnEmpty != null) {
                    btnEmpty.setVisibility(View.INVISIBLE);
                }
            } else {
                emptyLayout.findViewById(R.id.btn_empty).setVisibility(View.VISIBLE);
                final TextView btnEmpty = emptyLayout.findViewById(R.id.btn_empty);
                if (btnEmpty != null) {
                    btnEmpty.setText(btnLabel);
                }
            }

            final ImageView ivEmpty = emptyLayout.findViewById(R.id.iv_empty);
            if (ivEmpty != null) {
                ivEmpty.setImageResource(imageRes);
            }

            if (btnListener != null) {
                final View bt = emptyLayout.findViewById(R.id.btn_empty);
                if (bt != null) {
                    bt.setOnClickListener(btnListener);
                }
            }
        }
    }

    /* Load data */
    public void showLoading() {
        // The loading layout stays until loadData replaces it with data or an error view, and it
        // stays for good if createDataObservable returns null.
        getAdapter().setEmptyView(R.layout.layout_list_loading);

        loadData();
    }

    public void loadData() {

        @Nullable final Observable<List<M>> api = createDataObservable();
        // Null means there is nothing to request, and the list is left as it is.
        if (api == null) return;

        // no network connection
        if (NetworkUtils.INSTANCE.getNetworkType(requireContext()) == 0) {
            getAdapter().setEmptyView(R.layout.layout_list_empty);
            FrameLayout emptyLayout = getAdapter().getEmptyLayout();
            if (emptyLayout != null) {
                emptyLayout.<TextView>findViewById(R.id.tv_empty).setText("网络连接失败\n请重试");
                emptyLayout.<ImageView>findViewById(R.id.iv_empty).setImageResource(R.drawable.def_net_error);
                // Tapping the empty layout starts a pull refresh, which resets paging and tries
                // again.
                emptyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshLayout.beginRefreshing();
                    }
                });
            }

            // Both indicators are ended because this path can be reached from either a refresh or
            // a load more.
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
            // A later page rolls the counter back and fails load more, as a failed request does.
            if (page > 1) {
                page--;
                getAdapter().getLoadMoreModule().loadMoreFail();
            }
            return;
        }
        // The request runs on the io scheduler and delivers results and errors on the main thread,
        // where the views are touched.
        Observable<List<M>> request = api
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed later page steps the counter back so the next load more asks
                        // for the same page: page 3 fails, page returns to 2, and onLoadMore
                        // raises it to 3 again.
                        if (page > 1) {
                            page--;
                            getAdapter().getLoadMoreModule().loadMoreFail();
                        } else {
                            // A failed first page ends the refresh and shows a tap-to-retry
                            // message in the empty view.
                            refreshLayout.endRefreshing();
                            getAdapter().setEmptyView(R.layout.layout_list_empty);
                            FrameLayout emptyLayout = getAdapter().getEmptyLayout();
                            if (emptyLayout != null) {
                                emptyLayout.<TextView>findViewById(R.id.tv_empty).setText("加载失败，点击重试");
                                emptyLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        refreshLayout.beginRefreshing();
                                    }
                                });
                            }
                        }
                    }
                });
        // The handle is kept so a refresh can drop this load, and AutoDispose also disposes it
        // when the fragment reaches ON_DESTROY, after which no result touches the views.
        loadDisposable = request
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<List<M>>() {

                    @Override
                    public void accept(List<M> resp) {
                        if (page == 1) {
                            //首次加载或刷新
                            if (resp == null || resp.isEmpty()) {
                                // A null or empty first page clears the items and shows the
                                // generic empty view with no button.
                                getAdapter().setNewInstance(null);
                                buildEmptyView(R.drawable.def_loading_error, "这里什么都没有", null, null);
                            } else {
                                // toMutableList copies the response into a new list that the
                                // adapter then holds and may change.
                                getAdapter().setNewInstance(CollectionsKt.toMutableList(resp));
                            }
                            refreshLayout.endRefreshing();
                        } else {
                            // An empty later page ends paging, while a non-empty one is appended
                            // and load more is reset for the following page.
                            if (resp.isEmpty()) {
                                getAdapter().getLoadMoreModule().loadMoreEnd(false);
                            } else {
                                getAdapter().addData(CollectionsKt.toMutableList(resp));
                                getAdapter().getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // doOnError above has already shown the failure in the list.
                    }
                });
    }

    /* Pull refresh */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines this layout's own load more, so paging goes only through the
        // adapter's load-more module and onLoadMore.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Paging state is reset before loading, so the request fetches the first page. A load
        // still under way is dropped, so a later page answering late is not taken for the first.
        if (loadDisposable != null) loadDisposable.dispose();
        page = 1;
        nextPageToken = null;
        loadData();
    }

    /* Load more */
    @Override
    public void onLoadMore() {
        // Skipped during a refresh, because raising page then would make the refresh's first-page
        // result be appended instead of replacing the list.
        if (refreshLayout.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.REFRESHING) {
            if (nextPageToken == null || nextPageToken.length() == 0) {
                getAdapter().getLoadMoreModule().loadMoreEnd(false);
            } else {
                // Page advances before loadData, so createDataObservable sees the new number.
                page++;
                loadData();
            }
        }
    }

    /**
     * Only switches load more on; false leaves the current settings unchanged. Once enabled, the
     * adapter calls onLoadMore by itself near the end of the list.
     */
    public final void enableLoadMore(boolean loadMoreEnabled) {
        if (loadMoreEnabled) {
            getAdapter().getLoadMoreModule().setAutoLoadMore(true);
            getAdapter().getLoadMoreModule().setEnableLoadMore(true);
            getAdapter().getLoadMoreModule().setOnLoadMoreListener(this);
        }
    }

    public final String getNextPageToken() {
        return nextPageToken;
    }

    public final void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public final int getPage() {
        return page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final BGARefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public final void setRefreshLayout(BGARefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
