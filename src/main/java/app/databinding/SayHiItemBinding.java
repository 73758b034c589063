/*
 * Binds a SayHiUserItemEntity to an item layout. setSayHiUser, or setVariable with id 5, stores
 * the entity and requests a rebind. executeBindings then reads its content, created_on time and
 * to_user and fills the avatar image and three text views. The time goes through
 * TimeUtils.formatTime, and the avatar is loaded with ImageLoader, passing the def_avatar_round
 * drawable. Dirty bits in mDirtyFlags decide whether a pass touches the views at all.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.imageloader.ImageLoader;
import app.util.TimeUtils;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.SayHiUserItemEntity;
import com.galreria.xiaoqu.entity.UserEntity;

public class SayHiItemBinding extends SayHiUserItemBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only iv_verify is found by id, in slot 5; the constructor clears the tags of four other
        // views and the root.
        sViewsWithIds.put(R.id.iv_verify, 5);
    }
    // views
    public final ConstraintLayout root;

    public long mDirtyFlags = -1L;

    public SayHiItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 for the root and 1 to 5 for the views passed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SayHiItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.avatar.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation and 0x1 a new sayHiUser; executeBindings checks
                // both under mask 0x3.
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
    public void setSayHiUser(SayHiUserItemEntity SayHiUser) {
        this.sayHiUser = SayHiUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts, so observers of that property are notified.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and resetting in one locked step means a setSayHiUser arriving mid-pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String toUserAvatar_url = null;
        SayHiUserItemEntity sayHiUser = this.sayHiUser;
        java.lang.String sayHiUserContent = null;
        boolean starContent1 = false;
        java.lang.String stringDateFormatMMddStringValueOfDoublereplaceAllsayHiUserCreatedOnReplaceValueToM = null;
        UserEntity sayHiUserTo_user = null;
        java.lang.String sayHiUserCreated_on = null;
        java.lang.String toUserUsername = null;

        // Example: calling setSayHiUser before the first pass runs leaves the flags at 0x3. Since
        // 0x3 & 0x3 is nonzero, values are read and all four views are set.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null sayHiUser these three values stay null, and the formatting and to_user
            // reads below still run on those nulls.
            if (sayHiUser != null) {
                // read sayHiUser.content
                sayHiUserContent = sayHiUser.getContent();
                // read sayHiUser.created_on
                sayHiUserCreated_on = sayHiUser.getCreated_on();
                // read sayHiUser.to_user
                sayHiUserTo_user = sayHiUser.getTo_user();
            }

            // format sayHiUser.created_on for display
            stringDateFormatMMddStringValueOfDoublereplaceAllsayHiUserCreatedOnReplaceValueToM = TimeUtils.formatTime(sayHiUserCreated_on);

            // read sayHiUser.to_user.username
            toUserUsername = (sayHiUserTo_user != null) ? sayHiUserTo_user.getUsername() : null;
            // read sayHiUser.to_user.avatar_url
            toUserAvatar_url = (sayHiUserTo_user != null) ? sayHiUserTo_user.getAvatar_url() : null;

            // read sayHiUser.to_user.avatar_url == null
            starContent1 = (toUserAvatar_url == null);
            if((dirtyFlags & 0x3L) != 0) {
                if(starContent1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // a missing avatar url is passed on as an empty string
        toUserAvatar_url = (starContent1) ? "" : toUserAvatar_url;


        if ((dirtyFlags & 0x3L) != 0) {

            // Loads to_user's avatar url into avatar, passing def_avatar_round resolved through
            // AppCompatResources from the view's own context.
            ImageLoader.loadImage(this.avatar, toUserAvatar_url, Boolean.TRUE, AppCompatResources.getDrawable(avatar.getContext(), R.drawable.def_avatar_round), null, null, null);

            TextViewBindingAdapter.setText(this.nameText, sayHiUserContent);
            TextViewBindingAdapter.setText(this.subtitleText, stringDateFormatMMddStringValueOfDoublereplaceAllsayHiUserCreatedOnReplaceValueToM);
            TextViewBindingAdapter.setText(this.timeText, toUserUsername);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is handled, by casting to SayHiUserItemEntity; a non-null value of another
        // type there would throw ClassCastException.
        if (5 == variableId) {
            setSayHiUser((SayHiUserItemEntity) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
