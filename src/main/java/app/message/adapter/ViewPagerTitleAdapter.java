/*
 * Supplies a MagicIndicator navigator with one tab title per string in titles and a theme-colored
 * underline, tied to a ViewPager2. Tapping a tab that is not the current page smooth-scrolls the
 * pager to it; tapping the current one instead calls pageClickListener with its index, if one is
 * set. getCount and getTitleView both read the titles list live, so it must not change between
 * them while the navigator builds its tabs.
 */
package app.message.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import androidx.viewpager2.widget.ViewPager2;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.ui.view.ScalePagerTitleView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public final class ViewPagerTitleAdapter extends CommonNavigatorAdapter {
    public Function1<? super Integer, Unit> pageClickListener;
    public List<String> titles;
    public ViewPager2 pager;

    public ViewPagerTitleAdapter(List<String> titles, ViewPager2 viewPager) {
        super();
        this.titles = titles;
        this.pager = viewPager;
    }

    public final void setPageClickListener(Function1<? super Integer, Unit> listener) {
        this.pageClickListener = listener;
    }

    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ScalePagerTitleView titleView = new ScalePagerTitleView(context);
        // Padding is in raw pixels, while the indicator sizes below are converted from dp, so tab
        // spacing varies with screen density.
        titleView.setPadding(50, 0, 50, 0);
        titleView.setNormalColor(Color.WHITE);
        titleView.setSelectedColor(context.getResources().getColor(R.color.colorTheme));
        titleView.setText(this.titles.get(index));
        titleView.setTextSize(18f);

        titleView.setOnClickListener(clicked -> {
            if (pager.getCurrentItem() == index) {
                Function1<? super Integer, Unit> listener = pageClickListener;
                if (listener != null) {
                    listener.invoke(index);
                }
            } else {
                pager.setCurrentItem(index, true);
            }
        });

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Exact mode keeps the line at the fixed 40 dp width set below instead of matching each
        // title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

        indicator.setLineHeight(UIUtil.dip2px(context, 1.5));
        indicator.setLineWidth(UIUtil.dip2px(context, 40.0));
        indicator.setYOffset(UIUtil.dip2px(context, 3.0));

        // If context or its resources are missing, the color list holds a single null entry.
        Integer color = null;
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                color = resources.getColor(R.color.colorTheme);
            }
        }
        indicator.setColors(new Integer[]{color});

        return indicator;
    }

    @Override
    public float getTitleWeight(Context context, int index) {
        // Delegates unchanged, so every tab gets the base class's weight.
        return super.getTitleWeight(context, index);
    }
}
