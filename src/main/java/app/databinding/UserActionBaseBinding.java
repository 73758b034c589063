package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.entity.UserEntity;

/**
 * Holds the unlock and chat action views plus the bound user. Fields take their constructor
 * arguments in parameter order, with no null check.
 */
public abstract class UserActionBaseBinding extends ViewDataBinding {
    @Nullable
    public final android.widget.ImageView avatar;
    @Nullable
    public final android.widget.ImageButton btnClose;
    @Nullable
    public final android.widget.Button btnGoVip;
    @Nullable
    public final android.widget.ImageView ivIcon;
    @Nullable
    public final android.widget.Button startChat;
    @Nullable
    public final android.widget.TextView text;
    @Nullable
    public final android.widget.TextView tip;
    @Nullable
    public final android.widget.TextView tvVipPermission;
    @Nullable
    public final android.widget.TextView tvVipTip;
    @Nullable
    public final android.widget.Button unlockNormal;
    @Nullable
    public final android.widget.Button unlockVip;
    /**
     * Written by setUser and read when bindings execute. It may be null.
     */
    @Nullable
    public UserEntity mUser;
    public UserActionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatar
        , android.widget.ImageButton btnClose
        , android.widget.Button btnGoVip
        , android.widget.ImageView ivIcon
        , android.widget.LinearLayout llBefore
        , android.widget.LinearLayout llNext
        , android.widget.Button startChat
        , android.widget.TextView text
        , android.widget.TextView tip
        , android.widget.TextView tvVipPermission
        , android.widget.TextView tvVipTip
        , android.widget.Button unlockNormal
        , android.widget.Button unlockVip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.btnClose = btnClose;
        this.btnGoVip = btnGoVip;
        this.ivIcon = ivIcon;
        this.startChat = startChat;
        this.text = text;
        this.tip = tip;
        this.tvVipPermission = tvVipPermission;
        this.tvVipTip = tvVipTip;
        this.unlockNormal = unlockNormal;
        this.unlockVip = unlockVip;
    }
    /**
     * Must accept null. The subclass shown turns a null user into a null avatar url.
     */
    public abstract void setUser(@Nullable UserEntity User);
}
