/*
 * Abstract binding for a settings layout that holds seven buttons, a FrameLayout, six SwitchCompat
 * toggles and two value TextViews as final fields, so code using it reaches each control without
 * lookups. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and then stores every view argument.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
  public final Button button1;

  public final Button button2;

  public final Button button3;

  public final Button button4;

  public final Button button5;

  public final Button button6;

  public final Button button7;

  public final FrameLayout buttonLayout;

  public final SwitchCompat switch1;

  public final SwitchCompat switch2;

  public final SwitchCompat switch3;

  public final SwitchCompat switch4;

  public final TextView valueText1;

  public final TextView valueText2;

  public final SwitchCompat switch5;

  public final SwitchCompat switch6;

  /**
   * Each argument goes to the field of the same name. Callers must keep this order: seven buttons,
   * the frame layout, four switches, the two value texts, and then switch5 and switch6, which come
   * after the text views rather than with the other switches.
   */
  public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button1, Button button2, Button button3, Button button4, Button button5,
      Button button6, Button button7, FrameLayout buttonLayout, SwitchCompat switch1,
      SwitchCompat switch2, SwitchCompat switch3, SwitchCompat switch4, TextView valueText1,
      TextView valueText2, SwitchCompat switch5, SwitchCompat switch6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.buttonLayout = buttonLayout;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.switch4 = switch4;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.switch5 = switch5;
    this.switch6 = switch6;
  }
}
