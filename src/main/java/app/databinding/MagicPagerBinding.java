/*
 * Abstract data-binding base for a titled page with back and share images, a MagicIndicator tab
 * strip and a ViewPager2. It exposes those views as final fields and has no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MagicPagerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final MagicIndicator tabIndicator;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Receives views already resolved by the data-binding layer. It hands the binding component,
     * root and observed-field count to ViewDataBinding before keeping the five view references.
     */
    public MagicPagerBinding(@NonNull Object _bindingComponent, @NonNull View root_, int localFieldCount, @NonNull ImageView backImage,
                                @NonNull LinearLayout container, @NonNull ImageView shareImage,
                                @NonNull MagicIndicator tabIndicator, @NonNull TextView titleText,
                                @NonNull TextView titleCommit, @NonNull ViewPager2 viewPager) {
        super(_bindingComponent, root_, localFieldCount);
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.tabIndicator = tabIndicator;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

}
