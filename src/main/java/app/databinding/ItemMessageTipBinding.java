/*
 * Abstract base for a tip message row: it holds the tip TextView and a protected V2TIMMessage
 * variable, with getMessage reading that variable and setMessage left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemMessageTipBinding extends ViewDataBinding {
    public final android.widget.TextView mTipText;
    protected com.tencent.imsdk.v2.V2TIMMessage mMessage;

    public ItemMessageTipBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView mTipText) {
        super(bindingComponent, root, localFieldCount);
        this.mTipText = mTipText;
    }

    public com.tencent.imsdk.v2.V2TIMMessage getMessage() {
        return mMessage;
    }

    public abstract void setMessage(com.tencent.imsdk.v2.V2TIMMessage message);
}
