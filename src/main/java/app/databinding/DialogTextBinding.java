/*
 * Abstract binding for a dialog layout that keeps only its close button as a field, although its
 * constructor receives five views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogTextBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  /**
   * Subclasses pass the close button first, then the next button and three text views.
   */
  public DialogTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, Button onNextButton, TextView text1, TextView text2,
      TextView text3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }
}
