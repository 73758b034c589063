// Stand-in for BGARefreshLayout: the plain header, one line of text telling the refresh state.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {
    private TextView headerView;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        if (headerView == null) {
            // The header here is one centered TextView; the library's normal header also shows an
            // arrow and a loading animation beside this text.
            headerView = new TextView(mContext);
            headerView.setGravity(Gravity.CENTER);
            changeToIdle();
        }
        return headerView;
    }

    @Override
    public void changeToIdle() {
        setText("下拉刷新");
    }

    @Override
    public void changeToPullDown() {
        setText("下拉刷新");
    }

    @Override
    public void changeToReleaseRefresh() {
        setText("释放更新");
    }

    @Override
    public void changeToRefreshing() {
        setText("加载中...");
    }

    private void setText(String text) {
        if (headerView != null) {
            headerView.setText(text);
        }
    }
}
