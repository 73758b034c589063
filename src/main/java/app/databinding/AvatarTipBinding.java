/*
 * Binds an avatar-and-tip layout whose only bound expression puts the round default avatar into
 * the icon. invalidateAll sets bit 0x2 and schedules a rebind; executeBindings copies and clears
 * the flags under the lock, then loads the image outside it when that bit is set. With no
 * variables and no observed fields, only invalidateAll, including the call the constructor makes,
 * can start the image load.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.imageloader.ImageLoader;

import com.galreria.xiaoqu.R;

public class AvatarTipBinding extends ImageTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the scroll view root and slot 1 the icon, neither listed here, so the array built
     * in the first constructor has 4 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tip, 2);
        sViewsWithIds.put(R.id.cbNext, 3);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    public long dirtyFlags = -1;
    public AvatarTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AvatarTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        // Copying the flags and zeroing them under the lock means an invalidateAll arriving during
        // the image load sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Right after construction the flags are 0x2, so 0x2 & 0x2 is non-zero and the avatar
        // loads; a later pass with no new invalidateAll sees 0 and skips the load.
        if ((dirtyFlags & 0x2L) != 0) {
            // no url: only the round default avatar is shown
            ImageLoader.loadImage(this.icon, null, java.lang.Boolean.TRUE, AppCompatResources.getDrawable(icon.getContext(), R.drawable.def_avatar_round), null, null, null);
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
