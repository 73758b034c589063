/*
 * Keeps the four buttons of a layout with no bound variables, handing the component, root and
 * field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class UserMenuBinding extends ViewDataBinding {
    public final Button blockButton;
    public final Button closeButton;
    public final Button reportButton;
    public final Button homeButton;

    /**
     * Subclasses pass the buttons in block, close, report, home order.
     */
    public UserMenuBinding(Object bindingComponent, View root, int localFieldCount, Button blockButton, Button closeButton, Button reportButton, Button homeButton) {
        super(bindingComponent, root, localFieldCount);
        this.blockButton = blockButton;
        this.closeButton = closeButton;
        this.reportButton = reportButton;
        this.homeButton = homeButton;
    }
}
