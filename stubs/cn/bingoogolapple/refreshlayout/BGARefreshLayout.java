// Stand-in for BGARefreshLayout: holds one content view; pulling it down past the header refreshes through the delegate, scrolling a list to its end asks the delegate to load more.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class BGARefreshLayout extends LinearLayout {

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Returning true keeps the layout loading more until endLoadingMore; false leaves it idle. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private BGARefreshViewHolder viewHolder;
    private View headerView;
    private View footerView;
    private View contentView;
    private RefreshStatus status = RefreshStatus.IDLE;
    private boolean loadingMore;
    private final int touchSlop;
    private float downY;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Any further children are ignored here, whereas the library throws unless the layout
            // has exactly one child.
            setContentView(getChildAt(0));
        }
    }

    private void setContentView(View content) {
        contentView = content;
        // Loading more is triggered only for RecyclerView content, while the library also detects
        // reaching the end of list views, scroll views and web views.
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        if (headerView != null) {
            removeView(headerView);
        }
        if (footerView != null) {
            removeView(footerView);
        }
        if (contentView == null && getChildCount() > 0) {
            setContentView(getChildAt(0));
        }
        viewHolder = refreshViewHolder;
        headerView = refreshViewHolder.getRefreshHeaderView();
        LayoutParams headerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshViewHolder.getRefreshHeaderViewHeight());
        headerParams.topMargin = -refreshViewHolder.getRefreshHeaderViewHeight();
        addView(headerView, 0, headerParams);
        footerView = refreshViewHolder.getLoadMoreFooterView();
        if (footerView != null) {
            if (contentView != null) {
                // The content takes what the footer leaves, so the footer shows under it.
                contentView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            footerView.setVisibility(GONE);
            addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return status;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void beginRefreshing() {
        if (status == RefreshStatus.REFRESHING || delegate == null) {
            return;
        }
        setStatus(RefreshStatus.REFRESHING);
        delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    public void endRefreshing() {
        if (status == RefreshStatus.REFRESHING) {
            setStatus(RefreshStatus.IDLE);
        }
    }

    public void beginLoadingMore() {
        if (loadingMore || status == RefreshStatus.REFRESHING || delegate == null) {
            return;
        }
        if (delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
            if (footerView != null) {
                footerView.setVisibility(VISIBLE);
            }
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull() && ev.getY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (canPull()) {
                    // Half the finger's travel, so the header resists the pull.
                    int pulled = (int) Math.max(0f, (ev.getY() - downY) / 2);
                    setHeaderShown(pulled);
                    RefreshStatus next = pulled >= viewHolder.getRefreshHeaderViewHeight() ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN;
                    if (next != status) {
                        status = next;
                        if (next == RefreshStatus.RELEASE_REFRESH) {
                            viewHolder.changeToReleaseRefresh();
                        } else {
                            viewHolder.changeToPullDown();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == RefreshStatus.RELEASE_REFRESH) {
                    status = RefreshStatus.IDLE;
                    beginRefreshing();
                } else if (status == RefreshStatus.PULL_DOWN) {
                    setStatus(RefreshStatus.IDLE);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canPull() {
        return viewHolder != null && status != RefreshStatus.REFRESHING
                && (contentView == null || !contentView.canScrollVertically(-1));
    }

    private void setStatus(RefreshStatus newStatus) {
        status = newStatus;
        if (viewHolder == null) {
            return;
        }
        if (newStatus == RefreshStatus.REFRESHING) {
            viewHolder.changeToRefreshing();
            // The header jumps straight to its new height here, whereas the library animates
            // showing and hiding the refresh header.
            setHeaderShown(viewHolder.getRefreshHeaderViewHeight());
        } else if (newStatus == RefreshStatus.IDLE) {
            viewHolder.changeToIdle();
            setHeaderShown(0);
        }
    }

    /** Shows the bottom shownHeight pixels of the header above the content. */
    private void setHeaderShown(int shownHeight) {
        if (headerView == null) {
            return;
        }
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = shownHeight - viewHolder.getRefreshHeaderViewHeight();
        headerView.setLayoutParams(params);
    }
}
