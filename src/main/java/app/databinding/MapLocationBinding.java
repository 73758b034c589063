/*
 * Abstract binding for a map screen that exposes an ImageButton, a TextView, a FrameLayout, a
 * RecyclerView of locations and a MapView as final fields; the ImageView passed to the constructor
 * is not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.MapView;

public abstract class MapLocationBinding extends ViewDataBinding {
  public final ImageButton currentText;

  public final TextView closeButton;

  public final FrameLayout flActionBtn;

  public final RecyclerView locationList;

  public final MapView mapView;

  public MapLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeText, ImageButton currentButton, FrameLayout flActionBtn,
      ImageView selectMapImage, RecyclerView locationList, MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    // currentText receives the ImageButton passed as currentButton, and closeButton on the next
    // line receives the TextView passed as closeText.
    this.currentText = currentButton;
    this.closeButton = closeText;
    this.flActionBtn = flActionBtn;
    this.locationList = locationList;
    this.mapView = mapView;
  }
}
