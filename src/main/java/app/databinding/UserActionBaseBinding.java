/*
 * Base for bindings of a user action dialog, holding its avatar, buttons and text views together
 * with the user being shown. Subclasses pass the views in parameter order and implement setUser;
 * DialogUnlockChatBinding stores the user in mUser and schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.entity.UserEntity;

public abstract class UserActionBaseBinding extends ViewDataBinding {
    @Nullable
    public final android.widget.ImageView avatar;
    @Nullable
    public final android.widget.ImageButton closeButton;
    @Nullable
    public final android.widget.Button goVipButton;
    @Nullable
    public final android.widget.ImageView iconView;
    @Nullable
    public final android.widget.Button startChatButton;
    @Nullable
    public final android.widget.TextView textView;
    @Nullable
    public final android.widget.TextView tipView;
    @Nullable
    public final android.widget.TextView vipPermissionView;
    @Nullable
    public final android.widget.TextView vipTipView;
    @Nullable
    public final android.widget.Button unlockNormalButton;
    @Nullable
    public final android.widget.Button unlockVipButton;
    /**
     * In DialogUnlockChatBinding this is read once per rebind for the avatar url; null gives a
     * null url and only the default avatar drawable.
     */
    @Nullable
    public UserEntity mUser;
    /**
     * Several parameters share a type, such as the four text views and the four plain buttons, so
     * passing them in the wrong order compiles and fails no cast; it just wires the wrong views to
     * the fields.
     */
    public UserActionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatar
        , android.widget.ImageButton closeButton
        , android.widget.Button goVipButton
        , android.widget.ImageView iconView
        , android.widget.LinearLayout llBefore
        , android.widget.LinearLayout llNext
        , android.widget.Button startChatButton
        , android.widget.TextView textView
        , android.widget.TextView tipView
        , android.widget.TextView vipPermissionView
        , android.widget.TextView vipTipView
        , android.widget.Button unlockNormalButton
        , android.widget.Button unlockVipButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.closeButton = closeButton;
        this.goVipButton = goVipButton;
        this.iconView = iconView;
        this.startChatButton = startChatButton;
        this.textView = textView;
        this.tipView = tipView;
        this.vipPermissionView = vipPermissionView;
        this.vipTipView = vipTipView;
        this.unlockNormalButton = unlockNormalButton;
        this.unlockVipButton = unlockVipButton;
    }
    public abstract void setUser(@Nullable UserEntity User);
}
