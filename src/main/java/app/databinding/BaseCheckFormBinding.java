/*
 * Abstract binding for a checkable card form that stores six views as final fields and declares
 * setChecked for subclasses to implement. The constructor does not touch its non-final fields,
 * from mImage to mChecked, so they stay null until other code assigns them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseCheckFormBinding extends ViewDataBinding {
    public android.widget.ImageView mImage;
    public android.widget.EditText etName;
    public android.widget.TextView tvBirthday;
    public android.widget.TextView mCaption;
    public android.widget.TextView mTitle;
    public app.im.conversation.UserInfoViewModel mViewModel;
    public Boolean mChecked;
    public final android.widget.CheckBox checkBox;
    public final android.widget.EditText cvvCodeText;
    public final com.galreria.xiaoqu.ui.view.SquareImageView picIcon;
    public final android.widget.TextView tvCardName;
    public final android.widget.TextView tvCardNum;
    public final android.widget.TextView tvCardType;

    /**
     * Fifteen views arrive by position, and each kept one goes to the field of the same name, so
     * argument order decides which view each field holds.
     */
    public BaseCheckFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , android.widget.EditText cvvCodeText
        , android.widget.FrameLayout frameLayout
        , com.galreria.xiaoqu.ui.view.SquareImageView picIcon
        , android.widget.ImageView iconDown
        , android.widget.ImageView iconLeft
        , android.widget.ImageView iconRight
        , com.galreria.xiaoqu.ui.view.SquareImageView userAvatar
        , android.widget.TextView tvCardName
        , android.widget.TextView tvCardNum
        , android.widget.TextView tvCardType
        , com.galreria.xiaoqu.ui.view.SquareTextView userSex
        , com.galreria.xiaoqu.ui.view.SquareTextView userVip
        , com.galreria.xiaoqu.ui.view.SquareTextView userVipAuth
        , com.galreria.xiaoqu.ui.view.SquareTextView userVipNum
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.cvvCodeText = cvvCodeText;
        this.picIcon = picIcon;
        this.tvCardName = tvCardName;
        this.tvCardNum = tvCardNum;
        this.tvCardType = tvCardType;
    }

    /**
     * Subclasses decide where the value is stored and when a rebind is scheduled. The argument is
     * a Boolean object and may be null.
     */
    public abstract void setChecked(Boolean Checked);
}
