/*
 * Connects a LinearLayout-rooted tab screen to the back button, MagicIndicator and ViewPager2 that
 * TabPagerBinding holds, found through the three-entry static table. There are no variables or
 * observed fields. The dirty flag word, guarded by the instance lock, is the only state. The
 * constructor's invalidateAll sets it and schedules a pass, executeBindings zeroes it, and
 * hasPendingBindings reports whether that pass is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galreria.xiaoqu.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Three indexed views and no variables, so executeBindings only clears the dirty flags.
 */
public class MainTabBinding extends TabPagerBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins at -1, which reads as pending, until invalidateAll in the constructor sets 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        // Back button, indicator and pager take slots 1, 2 and 3; slot 0 is always the root.
        sViewsWithIds.put(R.id.btn_back,1);
        sViewsWithIds.put(R.id.magic_indicator,2);
        sViewsWithIds.put(R.id.view_pager,3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public MainTabBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root plus three indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MainTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slot order matches the parameter order, back button, indicator, pager; a
        // missing view is passed as null.
        super(bindingComponent, root, 0
                , bindings[1] != null ? (ImageButton) bindings[1] : null
                , bindings[2] != null ? (MagicIndicator) bindings[2] : null
                , bindings[3] != null ? (ViewPager2) bindings[3] : null
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and requests the first executeBindings pass.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the flag, because 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
