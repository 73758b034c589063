// Stand-in for BGARefreshLayout: supplies the pull-down header and load-more footer views and shows the refresh state on them.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class BGARefreshViewHolder {
    protected final Context mContext;
    private final boolean loadingMoreEnabled;
    private View loadMoreFooterView;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        loadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    /** The header shown above the content while it is pulled down and while refreshing. */
    public abstract View getRefreshHeaderView();

    /** Pixel height the header must be pulled to before a release refreshes. */
    public int getRefreshHeaderViewHeight() {
        return (int) (60 * mContext.getResources().getDisplayMetrics().density);
    }

    public abstract void changeToIdle();

    public abstract void changeToPullDown();

    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();

    /** The footer shown under the content while more is loading; null when loading more is off. */
    public View getLoadMoreFooterView() {
        if (!loadingMoreEnabled) {
            return null;
        }
        if (loadMoreFooterView == null) {
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            footer.setText("加载中...");
            footer.setHeight(getRefreshHeaderViewHeight());
            loadMoreFooterView = footer;
        }
        return loadMoreFooterView;
    }
}
