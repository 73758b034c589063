/*
 * Binds a rule-agreement layout with a title, content text and agree check box under a relative
 * layout root. With no variables and no observed fields, a rebind does nothing but clear the
 * single bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class RuleAgreeBinding extends CheckBoxBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Title, content and check box take slots 1 to 3 by id and the root layout slot 0, giving 4
     * entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_rule_title, 1);
        sViewsWithIds.put(R.id.tv_rule_content, 2);
        sViewsWithIds.put(R.id.cb_agree, 3);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public long dirtyFlags = -1;
    public RuleAgreeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public RuleAgreeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants the check box, then the content, then the title, the reverse
        // of their slots; swapping the two text views would not fail a cast and would silently
        // exchange them.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
