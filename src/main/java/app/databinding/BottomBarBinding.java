/*
 * Abstract holder for the included unlock bar, with two text views and two image views kept in
 * public final fields. ActivityUserHomeBinding holds one as bottomBar, invalidates it along with
 * itself and runs its bindings at the end of each pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BottomBarBinding extends ViewDataBinding {
    public final android.widget.TextView wechatButton;
    public final android.widget.TextView wechatText;
    public final android.widget.ImageView lockIcon;
    public final android.widget.ImageView copyIcon;

    public BottomBarBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView wechatButton, android.widget.TextView wechatText, android.widget.ImageView lockIcon, android.widget.ImageView copyIcon) {
        super(bindingComponent, root, localFieldCount);
        this.wechatButton = wechatButton;
        this.wechatText = wechatText;
        this.lockIcon = lockIcon;
        this.copyIcon = copyIcon;
    }
}
