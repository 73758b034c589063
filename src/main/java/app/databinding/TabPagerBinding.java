/*
 * Abstract base for a tabbed pager layout, holding the back button, the MagicIndicator tab strip
 * and the ViewPager2. The constructor sets each once after passing the component, root and
 * observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TabPagerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager2 viewPager;

    public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnBack
        , MagicIndicator magicIndicator
        , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

}
