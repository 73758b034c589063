/*
 * Base data binding for a user action layout. The constructor keeps nine views (avatar, close
 * button, texts, tips and two unlock buttons) as public final fields, and the abstract setUser
 * lets a subclass accept a UserEntity as its binding variable.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.entity.UserEntity;

public abstract class AbstractUserActionBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final ImageButton closeButton;
    public final TextView wechat;
    public final ImageView vipTip;
    public final TextView nonVipTip;
    public final TextView vipUsageText;
    public final TextView nonVipHint;
    public final Button diamondUnlockButton;
    public final Button vipUnlockButton;

    /**
     * Four TextViews, two ImageViews and two Buttons share types here, so callers must keep this
     * exact order; a swap compiles but binds the wrong view.
     */
    public AbstractUserActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar
        , ImageButton closeButton
        , TextView wechat
        , ImageView vipTip
        , TextView nonVipTip
        , TextView vipUsageText
        , TextView nonVipHint
        , Button diamondUnlockButton
        , Button vipUnlockButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.closeButton = closeButton;
        this.wechat = wechat;
        this.vipTip = vipTip;
        this.nonVipTip = nonVipTip;
        this.vipUsageText = vipUsageText;
        this.nonVipHint = nonVipHint;
        this.diamondUnlockButton = diamondUnlockButton;
        this.vipUnlockButton = vipUnlockButton;
    }

    /**
     * Assignment of this field is left to the subclass's setUser body.
     */
    public UserEntity user;

    public abstract void setUser(UserEntity User);
}
