/*
 * Binds the unlock-chat dialog and shows the user's avatar in it. setUser, reached directly or
 * through setVariable with id 2, stores the user, sets bit 0x1 and schedules a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock and, when
 * either bit is set, loads the user's avatar url into the avatar view, passing the round default
 * avatar as the drawable argument.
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

public class DialogUnlockChatBinding extends UserActionBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root layout and slot 1 the avatar, neither listed here, so the array needs 14
     * entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_before, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.tip, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.tv_vip_permission, 6);
        sViewsWithIds.put(R.id.unlock_normal, 7);
        sViewsWithIds.put(R.id.unlock_vip, 8);
        sViewsWithIds.put(R.id.ll_next, 9);
        sViewsWithIds.put(R.id.start_chat, 10);
        sViewsWithIds.put(R.id.btn_go_vip, 11);
        sViewsWithIds.put(R.id.tv_vip_tip, 12);
        sViewsWithIds.put(R.id.btn_close, 13);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public long dirtyFlags = -1;
    public DialogUnlockChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public DialogUnlockChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, not slot order; the two
        // linear layouts, the buttons and the text views each share a type, so a swap among them
        // would not fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            );
        this.avatar.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public void setUser(@Nullable com.galreria.xiaoqu.entity.UserEntity User) {
        this.mUser = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 2 matches the id that setVariable maps to setUser.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String userAvatar_url = null;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The user is read once into a local, so a setUser running during this pass cannot change
        // it halfway; that call sets a new bit and brings another pass.
        com.galreria.xiaoqu.entity.UserEntity user = mUser;
        // For example, setUser(null) leaves the flags at 0x1; 0x1 & 0x3 is non-zero, the url is
        // null, and the load still runs with the default drawable.
        if ((dirtyFlags & 0x3L) != 0) {
                // read user != null ? user.avatar_url : null
                userAvatar_url = user != null ? user.getAvatar_url() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoader.loadImage(this.avatar, userAvatar_url, java.lang.Boolean.TRUE, AppCompatResources.getDrawable(avatar.getContext(), R.drawable.def_avatar_round), null, null, null);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false; a value that is not a user entity throws ClassCastException.
        if (2 == variableId) {
            setUser((com.galreria.xiaoqu.entity.UserEntity) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
