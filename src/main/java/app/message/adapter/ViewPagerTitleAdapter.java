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

/**
 * Title bar for a ViewPager2, with one scaling title view per entry in titles and a theme-colored
 * underline.
 */
public final class ViewPagerTitleAdapter extends a_2 {
    public l_2<? super Integer, r_2> pageClickListener;
    public List<String> titles;
    public ViewPager2 pager;

    public ViewPagerTitleAdapter(List<String> titles, ViewPager2 viewPager) {
        super();
        this.titles = titles;
        this.pager = viewPager;
    }

    public final void setPageClickListener(l_2<? super Integer, r_2> listener) {
        this.pageClickListener = listener;
    }

    @Override
    public int a() {
        return this.titles.size();
    }

    @Override
    public d_2 c(Context context, int index) {
        ScalePagerTitleView titleView = new ScalePagerTitleView(context);
        // Padding is in raw pixels, so its on-screen size changes with density.
        titleView.setPadding(50, 0, 50, 0);
        titleView.setNormalColor(Color.WHITE);
        titleView.setSelectedColor(context.getResources().getColor(R.color.colorTheme));
        titleView.setText(this.titles.get(index));
        titleView.setTextSize(18f);

        // Only a tap on the tab already shown reaches pageClickListener. A tap on any other tab
        // goes to the pager with index and true.
        titleView.setOnClickListener(clicked -> {
            if (pager.getCurrentItem() == index) {
                l_2<? super Integer, r_2> listener = pageClickListener;
                if (listener != null) {
                    listener.a(index);
                }
            } else {
                pager.j(index, true);
            }
        });

        return titleView;
    }

    @Override
    public c b(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Exact mode keeps the line at the width set below, whatever the title width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

        indicator.setLineHeight(b.a(context, 1.5));
        indicator.setLineWidth(b.a(context, 40.0));
        indicator.setYOffset(b.a(context, 3.0));

        // color stays null when context or its resources are null. The array always holds exactly
        // one entry.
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
    public float d(Context context, int index) {
        return super.d(context, index);
    }
}
