/*
 * Gives code that uses a code-entry layout direct final references to its title, subtitle and hint
 * TextViews and its SeparatedEditText; the constructor first hands the binding component, root and
 * local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kenny.separatededittext.SeparatedEditText;

public abstract class CodeInputBinding extends ViewDataBinding {
  public final TextView titleText;

  public final SeparatedEditText codeInput;

  public final TextView subtitleText;

  public final TextView hintText;

  /**
   * The views are stored by position, so subclasses must pass them in this order: title, code
   * input, subtitle, hint.
   */
  public CodeInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, SeparatedEditText codeInput, TextView subtitleText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.codeInput = codeInput;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }
}
