/*
 * Holds the view switcher for layouts that pair it with a circular progress bar; subclasses pass
 * both views in this parameter order and forward the local field count to the library.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressSwitcherBaseBinding extends ViewDataBinding {
    @Nullable
    public final android.widget.ViewSwitcher viewSwitcher;
    public ProgressSwitcherBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressCircular
        , android.widget.ViewSwitcher viewSwitcher
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewSwitcher = viewSwitcher;
    }
}
