/*
 * Implements the tip message row binding over a FrameLayout root with one tip TextView.
 * setMessage, called directly or through setVariable with id 5, stores the message, sets dirty bit
 * 0x1, notifies property 5 and requests a rebind; executeBindings then takes and clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class ItemMessageTipBindingImpl extends ItemMessageTipBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tip_text, 1);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout mRootView;

    public ItemMessageTipBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and tip_text at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemMessageTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                );
        this.mRootView = (android.widget.FrameLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 comes only from here, and bit 0x1 only from setMessage.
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
    public void setMessage(com.tencent.imsdk.v2.V2TIMMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // OR keeps a pending 0x2 set; for example 0x2 becomes 0x3 rather than 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 is the one notified in setMessage; any other id returns false and leaves the
        // binding unchanged.
        if (5 == variableId) {
            setMessage((com.tencent.imsdk.v2.V2TIMMessage) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // No view is updated from mMessage in this pass; only the flags are reset.
            mDirtyFlags = 0;
        }
    }
}
