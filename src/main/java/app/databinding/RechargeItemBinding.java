/*
 * Abstract binding for a recharge list item. It holds the number TextView and the RechargeEntity
 * last given to setRecharge, which RechargeItemBindingImpl implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.entity.RechargeEntity;

public abstract class RechargeItemBinding extends ViewDataBinding {
  public final TextView numberText;

  public RechargeEntity mRecharge;

  public RechargeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView numberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberText = numberText;
  }

  public abstract void setRecharge(RechargeEntity recharge);
}
