/*
 * Tab title for a paging indicator that grows as it becomes the current tab and shrinks as it
 * leaves, on top of the inherited colour transition.
 */
package com.galreria.xiaoqu.ui.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public final class ScalePagerTitleView extends ColorTransitionPagerTitleView {

    public ScalePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // enterPercent from 0 to 1 maps to a scale from 1.0 to 1.2, so 0.5 gives 1.1; onLeave runs
        // the same range in reverse.
        float scaleValue = 1f + 0.2f * enterPercent;
        setScaleX(scaleValue);
        setScaleY(scaleValue);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        float scaleValue = 1.2f - 0.2f * leavePercent;
        setScaleX(scaleValue);
        setScaleY(scaleValue);
    }
}
