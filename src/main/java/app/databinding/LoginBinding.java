/*
 * Abstract binding for a login layout that keeps the login button and check box as fields; its
 * constructor also receives a text view and a top image but stores neither.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoginBinding extends ViewDataBinding {
  public final Button loginButton;

  public final CheckBox checkBox;

  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, CheckBox checkBox, TextView textView, ImageView topImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.checkBox = checkBox;
  }
}
