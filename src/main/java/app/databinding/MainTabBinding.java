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
 * Three indexed views and no variables, so m only clears the dirty flags.
 */
public class MainTabBinding extends TabPagerBinding  {

    @Nullable
    public static final g_2 sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root layout and is located without this map.
        sViewsWithIds.put(R.id.btn_back,1);
        sViewsWithIds.put(R.id.magic_indicator,2);
        sViewsWithIds.put(R.id.view_pager,3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public MainTabBinding(@Nullable e.m.e_2 bindingComponent, @NonNull View root) {
        // Size 4 covers slots 0 through 3.
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MainTabBinding(e.m.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , bindings[1] != null ? (ImageButton) bindings[1] : null
                , bindings[2] != null ? (MagicIndicator) bindings[2] : null
                , bindings[3] != null ? (ViewPager2) bindings[3] : null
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
