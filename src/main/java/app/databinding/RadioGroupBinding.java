/*
 * Abstract binding for a radio group with home and user-center buttons. A subclass implements
 * setSelectedPosition, which accepts null, and a public nullable Integer value field is declared
 * alongside it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding  {

    public RadioGroupBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RadioButton btHome
        , android.widget.RadioButton btUserCenter
        , android.widget.RadioGroup viewRoot
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setSelectedPosition(@Nullable java.lang.Integer SelectedPosition);

    @Nullable
    public java.lang.Integer value;
}
