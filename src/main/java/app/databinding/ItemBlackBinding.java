/*
 * Binds a UserEntity to an item layout. The constructor maps five slots, passes four views to
 * UserInfoBaseBinding, clears the tags of the bound views and marks everything dirty. setUser, or
 * setVariable with id 5, stores the user, sets a dirty bit and asks for a rebind. executeBindings
 * then reads the avatar url and username and pushes them into the avatar image and infoText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.imageloader.ImageLoader;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.UserEntity;

public class ItemBlackBinding extends UserInfoBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvUserInfo, 3);
        sViewsWithIds.put(R.id.btn_delete, 4);
    }

    /**
     * Bit 0x1 marks a new user and bit 0x2 a full invalidation. executeBindings tests them
     * together with mask 0x3, so either one refreshes both views.
     */
    public long mDirtyFlags = -1L;

    public final RelativeLayout root;

    public ItemBlackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemBlackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.avatar.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.infoText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUser(UserEntity User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 5 that setVariable accepts, so observers of that property hear about
        // the new user.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a setUser that arrives during the binding
            // pass sets a fresh bit and triggers another rebind, instead of being wiped by a late
            // reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userAvatar_url = null;
        UserEntity user = this.user;
        java.lang.String userUsername = null;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so both views
        // are filled; with no user set, both strings are null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                // read user.avatar_url
                userAvatar_url = user.getAvatar_url();
                // read user.username
                userUsername = user.getUsername();
            }
        }


        if ((dirtyFlags & 0x3L) != 0) {

            ImageLoader.loadImage(this.avatar, userAvatar_url, Boolean.TRUE, AppCompatResources.getDrawable(avatar.getContext(), R.drawable.def_avatar_round), null, null, null);

            TextViewBindingAdapter.setText(this.infoText, userUsername);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for id 5, after routing the cast value through setUser; any other id
        // returns false.
        if (5 == variableId) {
            setUser((UserEntity) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
