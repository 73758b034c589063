package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the map row views. Fields take their constructor arguments as passed, with no null check,
 * so subclasses must pass views in parameter order.
 */
public abstract class MapViewBaseBinding extends ViewDataBinding {
    @Nullable
    public final com.amap.api.maps2d.MapView map;
    @Nullable
    public final android.widget.TextView textTitle;
    @Nullable
    public final android.widget.TextView textTitleSub;
    public MapViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivGo
        , com.amap.api.maps2d.MapView map
        , android.widget.TextView textTitle
        , android.widget.TextView textTitleSub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.map = map;
        this.textTitle = textTitle;
        this.textTitleSub = textTitleSub;
    }
}
