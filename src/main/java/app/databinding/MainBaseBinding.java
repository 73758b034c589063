package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galreria.xiaoqu.ui.view.HomeBottomNavigator;

/**
 * Base for the main screen. It holds the bottom navigator and the pager; localFieldCount is passed on to
 * ViewDataBinding unchanged.
 */
public abstract class MainBaseBinding extends ViewDataBinding {

    public final HomeBottomNavigator bottomNavigator;
    public final ViewPager2 viewPager;

    public MainBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final HomeBottomNavigator bottomNavigator, final ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigator = bottomNavigator;
        this.viewPager = viewPager;
    }
}
