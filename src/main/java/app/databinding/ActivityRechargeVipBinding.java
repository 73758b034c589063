/*
 * Abstract binding that exposes the recharge screen's views as public final fields. A subclass
 * such as ActivityRechargeVipBindingImpl finds the views in the layout and passes them in, and
 * callers then read the fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holding the recharge views. rechargeList and privilegeList are both RecyclerViews taken from
 * separate arguments. The imageView and textView arguments are not stored.
 */
public abstract class ActivityRechargeVipBinding extends ViewDataBinding {

    public final Button payButton;
    public final RadioButton alipayButton;
    public final RecyclerView privilegeList;
    public final RecyclerView rechargeList;
    public final NestedScrollView scrollView;
    public final RadioButton wechatButton;

    /**
     * Arguments come in the order the subclass reads its bindings array, not in field order.
     * scrollView is the layout root, slot 0 of that array.
     */
    public ActivityRechargeVipBinding(final Object bindingComponent, final View root, final int localFieldCount, final RecyclerView rechargeList, final RadioButton alipayButton, final RadioButton wechatButton, final RecyclerView privilegeList, final Button payButton, final NestedScrollView scrollView, final ImageView imageView, final TextView textView) {
        // localFieldCount is handed on unchanged; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.rechargeList = rechargeList;
        this.alipayButton = alipayButton;
        this.wechatButton = wechatButton;
        this.privilegeList = privilegeList;
        this.payButton = payButton;
        this.scrollView = scrollView;
    }
}
