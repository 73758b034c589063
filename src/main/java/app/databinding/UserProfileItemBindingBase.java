/*
 * Abstract base for a profile item binding. It keeps thirteen views that a subclass constructor
 * hands in, along with a user and a selected flag. Subclasses implement the two setters, and the
 * getters only read back the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.entity.UserEntity;
import com.galreria.xiaoqu.ui.view.WrapperRecyclerView;
import com.google.android.flexbox.FlexboxLayout;

public abstract class UserProfileItemBindingBase extends ViewDataBinding {
    public final TextView age;
    public final WrapperRecyclerView mAgeText;
    public final FrameLayout avatarLayout;
    public final TextView carrier;
    public final TextView mDistanceText;
    public final FlexboxLayout flexLayout;
    public final TextView height;
    public final ImageView mAvatarLayout;
    public final TextView mLastSeenText;
    public final Space space;
    public final TextView mUsernameText;
    public final ImageView mFlexLayout;
    public final TextView weight;
    /**
     * This field has no initializer, so it is null until something assigns it. getUser returns
     * only this field.
     */
    protected UserEntity mUser;
    /**
     * This is a boxed Boolean, so it can be null, and a caller that unboxes it must allow for
     * that.
     */
    protected Boolean mSelected;

    /**
     * Arguments land in fields by position. Many share the type TextView, so passing two of them
     * swapped still compiles but binds the wrong views.
     */
    public UserProfileItemBindingBase(Object bindingComponent, View root, int localFieldCount, TextView age, WrapperRecyclerView mAgeText, FrameLayout avatarLayout, TextView carrier, TextView mDistanceText, FlexboxLayout flexLayout, TextView height, ImageView mAvatarLayout, TextView mLastSeenText, Space space, TextView mUsernameText, ImageView mFlexLayout, TextView weight) {
        super(bindingComponent, root, localFieldCount);
        this.age = age;
        this.mAgeText = mAgeText;
        this.avatarLayout = avatarLayout;
        this.carrier = carrier;
        this.mDistanceText = mDistanceText;
        this.flexLayout = flexLayout;
        this.height = height;
        this.mAvatarLayout = mAvatarLayout;
        this.mLastSeenText = mLastSeenText;
        this.space = space;
        this.mUsernameText = mUsernameText;
        this.mFlexLayout = mFlexLayout;
        this.weight = weight;
    }

    public UserEntity getUser() {
        return mUser;
    }

    public Boolean getSelected() {
        return mSelected;
    }

    /**
     * getUser reads mUser, so an implementation has to store the value there for getUser to return
     * it.
     */
    public abstract void setUser(UserEntity user);

    public abstract void setSelected(Boolean selected);
}
