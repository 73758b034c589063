/*
 * Binds one VIP recharge option card. A subclass passes in the card, frame, title, original-price
 * and price views, which are stored in final fields, and implements setRecharge to apply a
 * RechargeEntity to them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.entity.RechargeEntity;
import com.galreria.xiaoqu.ui.view.OriginPriceTextView;
import com.galreria.xiaoqu.ui.view.PriceTextView;

/**
 * Views of one VIP recharge option, with mRecharge as its bound variable.
 */
public abstract class ItemRechargeVipBinding extends ViewDataBinding {
  public final CardView cardView;

  public final FrameLayout frameLayout;

  public final TextView titleText;

  public final OriginPriceTextView originPriceText;

  public final PriceTextView priceText;

  public RechargeEntity mRecharge;

  public ItemRechargeVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, FrameLayout frameLayout, TextView titleText,
      OriginPriceTextView originPriceText, PriceTextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.originPriceText = originPriceText;
    this.priceText = priceText;
  }

  /**
   * mRecharge stays null, the Java default, until something assigns it; this abstract setter is
   * where a subclass receives the entity.
   */
  public abstract void setRecharge(RechargeEntity recharge);
}
