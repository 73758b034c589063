/*
 * Binds a UserEntity to an unlock dialog. setUser stores the user, marks it dirty and schedules a
 * rebind, and executeBindings loads the user's avatar, shows the hidden_wx text and builds a tip
 * whose wording depends on gender. Dirty bits are read and cleared under the object's lock at the
 * start of each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.UserEntity;

import app.ui.imageloader.ImageLoader;

public class VipUnlockBinding extends AbstractUserActionBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // No includes; the six views found by id take slots 4 to 9 of the 10-slot bindings array,
        // and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_vip_permission, 5);
        sViewsWithIds.put(R.id.unlock_normal, 6);
        sViewsWithIds.put(R.id.unlock_vip, 7);
        sViewsWithIds.put(R.id.tv_vip_tip, 8);
        sViewsWithIds.put(R.id.btn_close, 9);
    }
    /**
     * Bit 0x1 means the user was set and 0x2 a full invalidate; the constructor's invalidateAll
     * narrows the starting -1 to 0x2.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout root;

    public VipUnlockBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public VipUnlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 ,(android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            );
        // Clears the layout tags on the three views the binding writes to and on the root.
        this.avatar.setTag(null);
        this.wechat.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.nonVipTip.setTag(null);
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

    /**
     * Sets bit 0x1 and announces property id 2, the same id setVariable maps to the user.
     */
    @Override
    public void setUser(UserEntity User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserEntity user = this.user;
        String userAvatarUrl = null;
        // Nonzero when the user was set or everything was invalidated; only then are the values
        // recomputed and the views written.
        long userDirtyFlags = dirtyFlags & 0x3L;
        String userHiddenWx;
        String tipText;

        if (userDirtyFlags != 0) {
                boolean isMale = false;
                int userGender;
                // A null user gives a null avatar URL, null WeChat text and gender 0, and still
                // produces a tip.
                if (user != null) {
                    userGender = user.getGender();
                    userAvatarUrl = user.getAvatar_url();
                    userHiddenWx = user.getHidden_wx();
                } else {
                    userHiddenWx = null;
                    userGender = 0;
                }
                // Only gender 1 counts as male; 0, 2 or any other value picks the other wording.
                if (userGender == 1) {
                    isMale = true;
                }
            // Records the gender branch as 0x8 or 0x4 in the local copy; neither bit is read
            // afterwards.
            if (userDirtyFlags != 0) {
                if(isMale) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // For example, gender 1 gives 为保证男士不被骚扰，需消耗钻石解锁, while a null user (gender 0)
                // gives the same sentence with 女生.
                String tipPrefix = "为保证" + (isMale ? "男士" : "女生");
                tipText = tipPrefix + "不被骚扰，需消耗钻石解锁";
        } else {
            userHiddenWx = null;
            userAvatarUrl = null;
            tipText = null;
        }
        // Uses the same mask as userDirtyFlags, so the rounded avatar load (with the default round
        // avatar as placeholder) and both text writes happen exactly when the values above were
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageView avatarView = this.avatar;
            ImageLoader.loadImage(avatarView, userAvatarUrl, Boolean.TRUE,
                    AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.def_avatar_round),
                    null, null, null);
            TextViewBindingAdapter.setText(this.wechat, userHiddenWx);
            TextViewBindingAdapter.setText(this.nonVipTip, tipText);
        }
    }

    /**
     * Id 2 routes to setUser with a cast to UserEntity; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            setUser((UserEntity) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
