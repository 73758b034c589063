package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.entity.SayHiUserItemEntity;

/**
 * Holds a say-hi list item's avatar, name, subtitle and time views, plus the entity bound to them.
 */
public abstract class SayHiUserItemBaseBinding extends ViewDataBinding {
    @Nullable
    public final android.widget.ImageView ivAvatar;
    @Nullable
    public final android.widget.TextView nameText;
    @Nullable
    public final android.widget.TextView subtitleText;
    @Nullable
    public final android.widget.TextView timeText;
    /**
     * The entity bound to the row. It may be null.
     */
    @Nullable
    public SayHiUserItemEntity mSayHiUser;
    public SayHiUserItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAvatar
        , android.widget.ImageView ivNewFlag
        , android.widget.TextView nameText
        , android.widget.TextView subtitleText
        , android.widget.TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }
    public abstract void setSayHiUser(@Nullable SayHiUserItemEntity SayHiUser);
}
