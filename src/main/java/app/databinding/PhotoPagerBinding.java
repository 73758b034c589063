/*
 * Abstract data-binding base for a photo pager screen. It holds the page counter text, cover
 * image, dot page indicator and PhotoViewPager, and it has no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.ui.view.PhotoViewPager;
import com.rd.PageIndicatorView;

public abstract class PhotoPagerBinding extends ViewDataBinding {
    @NonNull
    public final TextView indicatorText;

    @NonNull
    public final ImageView coverImage;


    @NonNull
    public final PageIndicatorView pageIndicator;

    @NonNull
    public final PhotoViewPager photoPager;

    /**
     * Stores the four views after passing the binding component, root and observed-field count to
     * ViewDataBinding.
     */
    public PhotoPagerBinding(@NonNull Object _bindingComponent, @NonNull View root_, int localFieldCount
            , @NonNull TextView indicatorText, @NonNull ImageView coverImage, @NonNull PageIndicatorView pageIndicator
            , @NonNull PhotoViewPager photoPager) {
        super(_bindingComponent, root_, localFieldCount);
        this.indicatorText = indicatorText;
        this.coverImage = coverImage;

        this.pageIndicator = pageIndicator;
        this.photoPager = photoPager;
    }

}
