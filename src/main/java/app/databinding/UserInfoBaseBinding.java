/*
 * Base for bindings that show a user's avatar, name, subtitle and info text; subclasses pass the
 * four views in parameter order, and the user field holds the entity being shown.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.entity.UserEntity;

public abstract class UserInfoBaseBinding extends ViewDataBinding {
    @Nullable
    public final android.widget.ImageView avatar;
    @Nullable
    public final android.widget.TextView nameText;
    @Nullable
    public final android.widget.TextView subtitleText;
    @Nullable
    public final android.widget.TextView infoText;
    @Nullable
    public UserEntity user;
    public UserInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatar
        , android.widget.TextView nameText
        , android.widget.TextView subtitleText
        , android.widget.TextView infoText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
    }
    /**
     * Left to subclasses; writing the public user field directly does not mark the binding dirty.
     */
    public abstract void setUser(@Nullable UserEntity User);
}
