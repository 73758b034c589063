/*
 * Binds a RechargeEntity to a list item. setRecharge stores the entity and raises dirty bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock, then
 * writes the entity's number to numberText and its price, prefixed with ¥, to priceText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galreria.xiaoqu.entity.RechargeEntity;

public class RechargeItemBindingImpl extends RechargeItemBinding  {

    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView priceText;

    public RechargeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, numberText at 1 and priceText at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public RechargeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (android.widget.TextView) bindings[2];
        this.priceText.setTag(null);
        this.numberText.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 2, the load bit, replacing the all-ones starting value, so the first
        // executeBindings writes both texts.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): variable.mRecharge
        flag 1 (0x2L): load
    flag mapping end*/

    @Override
    public void setRecharge(RechargeEntity Recharge) {
        // The entity is stored, bit 0x1 is raised, and listeners are notified with id 2, the same
        // id setVariable accepts; then a rebind is scheduled.
        this.mRecharge = Recharge;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Although declared after the methods, this initializer runs with the other field initializers
     * before the constructor body, so invalidateAll there overwrites it.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setRecharge during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int numberInt = 0;
        int priceInt = 0;
        RechargeEntity recharge = mRecharge;
        java.lang.String recharge1Android = null;
        java.lang.String recharge2Android = null;

        // Mask 0x3 covers both the recharge bit and the load bit, so either a new entity or
        // invalidateAll refreshes both texts.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null entity leaves both numbers at 0, giving "0" and "¥0".
            if (recharge != null) {
                // read recharge.number
                numberInt = recharge.getNumber();
                // read recharge.price
                priceInt = recharge.getPrice();
            }

            recharge1Android = String.valueOf(numberInt);
            // Example: number 100 and price 30 give numberText "100" and priceText "¥30"; the
            // price is an int, so no decimals appear.
            recharge2Android = ("¥" + (java.lang.String.valueOf(priceInt)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, recharge2Android);
            TextViewBindingAdapter.setText(this.numberText, recharge1Android);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is the only variable; any other id returns false and changes nothing.
        if (2 == variableId) {
            setRecharge((RechargeEntity) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
