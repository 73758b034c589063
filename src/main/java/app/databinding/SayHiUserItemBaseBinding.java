/*
 * Base for bindings of a say-hi user row, holding its avatar, name, subtitle and time views plus
 * the row's entity; subclasses supply the views in parameter order and implement setSayHiUser.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.entity.SayHiUserItemEntity;

public abstract class SayHiUserItemBaseBinding extends ViewDataBinding {
    @Nullable
    public final android.widget.ImageView avatar;
    @Nullable
    public final android.widget.TextView nameText;
    @Nullable
    public final android.widget.TextView subtitleText;
    @Nullable
    public final android.widget.TextView timeText;
    /**
     * Null until a subclass stores an entity; it is public and not final, so a direct write from
     * outside marks nothing dirty and schedules no rebind.
     */
    @Nullable
    public SayHiUserItemEntity sayHiUser;
    public SayHiUserItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatar
        , android.widget.ImageView ivNewFlag
        , android.widget.TextView nameText
        , android.widget.TextView subtitleText
        , android.widget.TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }
    public abstract void setSayHiUser(@Nullable SayHiUserItemEntity SayHiUser);
}
