/*
 * Abstract binding for a screen with a back button, a MagicIndicator tab strip and a ViewPager2;
 * these three are kept as final fields, while the title LinearLayout passed to the constructor is
 * not.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TitlePagerBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final MagicIndicator magicIndicator;

  public final ViewPager2 viewPager;

  /**
   * Subclasses must pass the back button, indicator, title layout and pager in this order.
   */
  public TitlePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, MagicIndicator magicIndicator, LinearLayout titleLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }
}
