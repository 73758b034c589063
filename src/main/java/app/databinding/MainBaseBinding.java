package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galreria.xiaoqu.ui.view.HomeBottomNavigator;

/**
 * Base for the main screen. It holds the bottom navigator and the pager; n is passed on to
 * ViewDataBinding unchanged.
 */
public abstract class MainBaseBinding extends ViewDataBinding {

    public final HomeBottomNavigator bottomNavigator;
    public final ViewPager2 viewPager;

    public MainBaseBinding(final Object o, final View view, final int n, final HomeBottomNavigator bottomNavigator, final ViewPager2 viewPager) {
        super(o, view, n);
        this.bottomNavigator = bottomNavigator;
        this.viewPager = viewPager;
    }
}
