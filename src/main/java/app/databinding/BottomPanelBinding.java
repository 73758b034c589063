package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galreria.xiaoqu.R;

/**
 * No variables, so m only clears the dirty flags.
 */
public class BottomPanelBinding extends ListBaseBinding {

    @Nullable
    public static final g_2 sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slot 0, the root frame layout, is located without this map.
        sViewsWithIds.put(R.id.bottom_panel,1);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;

    public BottomPanelBinding(@Nullable e.m.e_2 bindingComponent, @NonNull View root) {
        // Size 2 covers the root at slot 0 and the panel list at slot 1.
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public BottomPanelBinding(e.m.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , bindings[1] != null ? (RecyclerView) bindings[1] : null
        );
        // Cast without a null check, so the layout must supply slot 0.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        I(root);
        w();
    }

    @Override
    public boolean v() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void w() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        E();
    }

    @Override
    public boolean A(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void m() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
