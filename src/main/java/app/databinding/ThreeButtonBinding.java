/*
 * Abstract data-binding base for a layout with three buttons, left, middle and right, exposed as
 * final fields. It has no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button leftButton;
    @NonNull
    public final Button middleButton;
    @NonNull
    public final Button rightButton;
    /**
     * Passes the binding component, root and observed-field count to ViewDataBinding, then keeps
     * the three buttons.
     */
    public ThreeButtonBinding(@NonNull Object _bindingComponent, @NonNull View root_, int localFieldCount,
                                 @NonNull Button leftButton, @NonNull Button middleButton
                                 , @NonNull Button rightButton) {
        super(_bindingComponent, root_, localFieldCount);
        this.leftButton = leftButton;
        this.middleButton = middleButton;
        this.rightButton = rightButton;
    }
}
