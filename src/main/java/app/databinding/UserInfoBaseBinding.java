package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.entity.UserEntity;

/**
 * Holds a user row's avatar, name, subtitle and time views, each assigned from its constructor
 * argument as passed.
 */
public abstract class UserInfoBaseBinding extends ViewDataBinding {
    @Nullable
    public final android.widget.ImageView ivAvatar;
    @Nullable
    public final android.widget.TextView nameText;
    @Nullable
    public final android.widget.TextView subtitleText;
    @Nullable
    public final android.widget.TextView tvTime;
    /**
     * Set through setUser. It may be null, so readers must check it first.
     */
    @Nullable
    public UserEntity mUser;
    public UserInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAvatar
        , android.widget.TextView nameText
        , android.widget.TextView subtitleText
        , android.widget.TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.tvTime = tvTime;
    }
    public abstract void setUser(@Nullable UserEntity User);
}
