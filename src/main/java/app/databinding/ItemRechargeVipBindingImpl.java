/*
 * Binds one recharge option row. setRecharge, or setVariable with id 2, stores a RechargeEntity,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then copies the entity's desc, sub
 * title, discount tip, origin price and price into the row's text views. invalidateAll sets bit
 * 0x2 instead, and either bit leads to the same full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.RechargeEntity;

public class ItemRechargeVipBindingImpl extends ItemRechargeVipBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the card is found by id, at slot 6. The other six views, in slots 0 to 5, are found
        // by their binding tags, which the constructor clears once the views are mapped.
        sViewsWithIds.put(R.id.card, 6);
    }
    // views
    @NonNull
    public final TextView subTitleText;
    @NonNull
    public final TextView discountText;

    public ItemRechargeVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemRechargeVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are root frame 0, sub title 1, price 2, origin price 3, title 4, discount 5 and
        // card 6. The superclass takes the card, frame, title, origin price and price, and this
        // class keeps the sub title and discount itself.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.galreria.xiaoqu.ui.view.OriginPriceTextView) bindings[3]
            , (com.galreria.xiaoqu.ui.view.PriceTextView) bindings[2]
            );
        this.frameLayout.setTag(null);
        this.titleText.setTag(null);
        this.subTitleText = (android.widget.TextView) bindings[1];
        this.subTitleText.setTag(null);
        this.discountText = (android.widget.TextView) bindings[5];
        this.discountText.setTag(null);
        this.originPriceText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside mask 0x3 just like the recharge bit, so a full refresh
                // redoes every text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRecharge(@Nullable RechargeEntity Recharge) {
        this.mRecharge = Recharge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // property id of the recharge variable
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock. A setRecharge that arrives while the
            // views update sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RechargeEntity recharge = mRecharge;
        java.lang.String rechargeDesc = null;
        java.lang.String rechargeSubTitle = null;
        java.lang.String rechargeDiscountTip = null;
        java.lang.String rechargeOriginPrice = null;
        java.lang.String rechargePriceString = null;
        int discountVisibility = 0;

        // After construction only bit 0x2 is set, so this still runs and fills the row before any
        // recharge is given.
        if ((dirtyFlags & 0x3L) != 0) {
            int rechargePrice = 0;

                // A null recharge leaves every text null and the price 0, so the row shows price
                // "0" and hides the discount text.
                if (recharge != null) {
                    // read recharge.price
                    rechargePrice = recharge.getPrice();
                    // read recharge.origin_price
                    rechargeOriginPrice = recharge.getOrigin_price();
                    // read recharge.discount_tip
                    rechargeDiscountTip = recharge.getDiscount_tip();
                    // read recharge.sub_title
                    rechargeSubTitle = recharge.getSub_title();
                    // read recharge.desc
                    rechargeDesc = recharge.getDesc();
                }

                // read String.valueOf(recharge.price)
                rechargePriceString = java.lang.String.valueOf(rechargePrice);
                // read recharge.discount_tip.length() > 0
                boolean hasDiscountTip = (rechargeDiscountTip != null ? rechargeDiscountTip.length() : 0) > 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(hasDiscountTip) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // A tip that is null or "" gives GONE, and any tip with at least one character
                // gives VISIBLE.
                discountVisibility = hasDiscountTip ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, rechargeDesc);
            TextViewBindingAdapter.setText(this.subTitleText, rechargeSubTitle);
            TextViewBindingAdapter.setText(this.discountText, rechargeDiscountTip);
            this.discountText.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.originPriceText, rechargeOriginPrice);
            TextViewBindingAdapter.setText(this.priceText, rechargePriceString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is the recharge variable. Any other id returns false so the caller knows the value
        // was not taken, and a value that is not a RechargeEntity fails the cast with
        // ClassCastException.
        if (2 == variableId) {
            setRecharge((RechargeEntity) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
