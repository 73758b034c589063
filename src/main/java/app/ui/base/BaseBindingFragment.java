/*
 * Base fragment that inflates the layout id given to its constructor, tries to attach a
 * data-binding object to the created view, and then hands off to the subclass through initView.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import java.util.Objects;

public abstract class BaseBindingFragment<VB extends ViewDataBinding> extends Fragment {

    public VB binding;

    public BaseBindingFragment(int layout) {
        super(layout);
    }

    public final VB getBinding() {
        return binding;
    }

    public final void setBinding(VB binding) {
        this.binding = binding;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // requireNonNull turns a null bind result into an exception, so the catch covers both
            // a failed and an empty bind.
            setBinding(Objects.requireNonNull(DataBindingUtil.<VB>bind(view)));
        } catch (Exception e) {
            // view has no data binding: binding is left as it was
        }

        // Runs after binding is tried, so subclasses may read binding here, though it stays null
        // if binding never succeeded.
        initView();
    }

    public abstract void initView();
}
