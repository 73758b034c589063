/*
 * Loads the current user's avatar into the image view of a LinearLayout-rooted prompt, alongside
 * the close button, tip text and unlock button held by AvatarBinding. setUser, and setVariable
 * with id 5, store the user in the inherited field, mark it dirty, notify listeners and request a
 * rebind. executeBindings snapshots and clears the flags under the lock, then reads the avatar URL
 * when a user is present and hands it to ImageLoader. The image load runs on every pass where a
 * bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.imageloader.ImageLoader;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.UserEntity;

/**
 * Binds the user's avatar. invalidateAll sets bit 0x2, setUser sets 0x1, and executeBindings rebinds when any bit of 0x3 is set.
 */
public class UnlockVipBinding extends AvatarBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, already pending, until the constructor's invalidateAll sets 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        // The avatar is absent here because it carries an expression; mapBindings finds it in slot
        // 1 by its layout tag, and these ids take slots 2 to 4.
        sViewsWithIds.put(R.id.tip,2);
        sViewsWithIds.put(R.id.unlock_vip,3);
        sViewsWithIds.put(R.id.btn_close,4);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public UnlockVipBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, tagged avatar and three indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public UnlockVipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 1 (avatar), 4 (close button), 2 (tip), 3 (unlock button) to match
        // the superclass parameters; a missing id becomes null.
        super(bindingComponent, root, 0
                , bindings[1] != null ? (ImageView) bindings[1] : null
                , bindings[4] != null ? (ImageButton) bindings[4] : null
                , bindings[2] != null ? (TextView) bindings[2] : null
                , bindings[3] != null ? (Button) bindings[3] : null
        );
        // Clears the tag mapBindings used to find the avatar view.
        this.avatarView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes the user field declared in the superclass, then follows the same dirty, notify and
     * rebind path as setVariable with id 5.
     */
    public void setUser(UserEntity User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Same id 5 that setVariable accepts, so listeners hear of the new user before the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together so a setUser during the pass leaves its own bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userAvatarUrl = null;
        UserEntity user = this.user;

        // Example: after construction the flags are 0x2 and no user is set, so the URL stays null
        // and the image load still runs with that null URL.
        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                userAvatarUrl = user.getAvatar_url();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The default drawable is resolved from the avatar view's own context through
            // AppCompatResources on every pass that reaches this line.
            ImageLoader.loadImage(this.avatarView, userAvatarUrl, Boolean.TRUE, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.def_avatar_round), null, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false; a value that is not a UserEntity throws at the cast.
        if (5 == variableId) {
            setUser((UserEntity) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
