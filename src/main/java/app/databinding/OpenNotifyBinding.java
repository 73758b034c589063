package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

/**
 * Four indexed views and no variables, so m only clears the dirty flags.
 */
public class OpenNotifyBinding extends NotifyBinding  {

    @Nullable
    public static final g_2 sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root. Super takes the slots in the order 4, 2, 1, 3, not in slot order.
        sViewsWithIds.put(R.id.titleLayout,1);
        sViewsWithIds.put(R.id.rlOpenNotify,2);
        sViewsWithIds.put(R.id.tvOpenNotify,3);
        sViewsWithIds.put(R.id.ivCloseNotification,4);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public OpenNotifyBinding(@Nullable e.m.e_2 bindingComponent, @NonNull View root) {
        // Size 5 covers slots 0 through 4.
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public OpenNotifyBinding(e.m.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , bindings[4] != null ? (ImageView) bindings[4] : null
                , bindings[2] != null ? (RelativeLayout) bindings[2] : null
                , bindings[1] != null ? (ConstraintLayout) bindings[1] : null
                , bindings[3] != null ? (TextView) bindings[3] : null
        );
        // Cast without a null check, so the layout must supply slot 0.
        this.rootLayout = (LinearLayout) bindings[0];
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

    /**
     * Nothing is observed, matching the local field count of 0 passed to super.
     */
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
