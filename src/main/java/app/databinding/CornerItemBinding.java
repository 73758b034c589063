/*
 * Exposes a back button, title and subtitle text, an image and a CornerTextView from one item
 * layout as final fields. The constructor passes the binding component, root and local field count
 * to ViewDataBinding and then stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.widget.CornerTextView;

public abstract class CornerItemBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView imageView;

  public final CornerTextView cornerText;

  /**
   * Each view argument goes to the field of the same name, and none is checked for null.
   */
  public CornerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, TextView titleText, TextView subtitleText, ImageView imageView,
      CornerTextView cornerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageView = imageView;
    this.cornerText = cornerText;
  }
}
