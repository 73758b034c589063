/*
 * Shows a user's avatar and name on a CardView-rooted item, with the delete button held by
 * UserCardBinding. setUser, and setVariable with id 5, store the user in the inherited field, set
 * bit 0x1, notify listeners and request a rebind. executeBindings snapshots and clears the flags
 * under the lock, reads the avatar URL and username when a user is present, then loads the image
 * and sets the name together. With no user, both are given null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.ui.imageloader.ImageLoader;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.UserEntity;

/**
 * Binds a user's avatar and name. invalidateAll sets bit 0x2, setUser sets 0x1, and executeBindings rebinds both when any bit of 0x3 is set.
 */
public class UserItemBinding extends UserCardBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins at -1, already pending, until the constructor's invalidateAll sets 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        // Only the delete button is listed; the avatar and name carry expressions, so mapBindings
        // places them in slots 1 and 2 from their layout tags.
        sViewsWithIds.put(R.id.btn_delete,3);
    }
    // views
    @NonNull
    public final CardView cardView;

    public UserItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the card root, the two tagged views and the delete button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public UserItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (avatar), 3 (delete button) and 2 (name) go in the superclass's parameter order;
        // a missing id arrives as null.
        super(bindingComponent, root, 0
                , bindings[1] != null ? (ImageView) bindings[1] : null
                , bindings[3] != null ? (ImageButton) bindings[3] : null
                , bindings[2] != null ? (TextView) bindings[2] : null
        );
        // Clears the tags that located the avatar, card and name views, then setRootTag attaches
        // this binding to the root.
        this.avatarView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes the superclass's user field and follows the same dirty, notify and rebind path as
     * setVariable with id 5.
     */
    public void setUser(UserEntity User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Same id 5 that setVariable checks, so listeners learn of the new user before the rebind
        // runs.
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
        // Reading and resetting in one locked block keeps a setUser that arrives mid-pass from
        // being lost; it sets a new bit for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userAvatarUrl = null;
        String userName = null;
        // Read once into a local so the URL and name come from the same user even if setUser runs
        // during the pass.
        UserEntity user = this.user;

        // Example: with the initial 0x2 and no user, 0x2 & 0x3 is non-zero, so the image load gets
        // a null URL and the name view gets null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                userAvatarUrl = user.getAvatar_url();
                userName = user.getUsername();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The round default avatar drawable is resolved from the avatar view's context with
            // AppCompatResources on each pass.
            ImageLoader.loadImage(this.avatarView, userAvatarUrl, Boolean.TRUE, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.def_avatar_round), null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, userName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false to report no such variable; a non-UserEntity value for id 5
        // throws at the cast.
        if (5 == variableId) {
            setUser((UserEntity) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
