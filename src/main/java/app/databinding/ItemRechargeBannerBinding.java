/*
 * Abstract base for a banner item layout. It keeps the image, subtitle and title views, which the
 * constructor sets once, plus the nullable BannerEntity item that a subclass stores and renders.
 * How a new item leads to a rebind is left to setItem in the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.VipRecommendDialog.BannerEntity;

public abstract class ItemRechargeBannerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    // variables
    @Nullable
    public BannerEntity item;

    public ItemRechargeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TextView subtitleText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * ItemRechargeBannerBindingImpl implements this by storing the item, setting dirty bit 0x1,
     * notifying property id 2 and requesting a rebind.
     */
    public abstract void setItem(@Nullable BannerEntity item) ;

}
