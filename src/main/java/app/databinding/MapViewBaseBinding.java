package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the mapView row views. Fields take their constructor arguments as passed, with no null check,
 * so subclasses must pass views in parameter order.
 */
public abstract class MapViewBaseBinding extends ViewDataBinding {
    @Nullable
    public final android.widget.ImageView ivGo;
    @Nullable
    public final com.amap.api.maps2d.MapView mapView;
    @Nullable
    public final android.widget.TextView titleView;
    @Nullable
    public final android.widget.TextView subtitleView;
    public MapViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivGo
        , com.amap.api.maps2d.MapView mapView
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGo = ivGo;
        this.mapView = mapView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
