package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.entity.UserEntity;

/**
 * Base for a user-action layout. It has nine views, each kept under its parameter name, and one
 * variable, user.
 */
public abstract class AbstractUserActionBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final ImageButton close;
    public final TextView nameText;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView infoText;
    public final Button leftButton;
    public final Button rightButton;

    /**
     * Arguments are positional, so subclasses must pass them in exactly this order.
     */
    public AbstractUserActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar
        , ImageButton close
        , TextView nameText
        , ImageView imageView
        , TextView titleText
        , TextView subtitleText
        , TextView infoText
        , Button leftButton
        , Button rightButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.close = close;
        this.nameText = nameText;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    /**
     * Value of the user variable, paired with the abstract setter below.
     */
    public UserEntity user;

    public abstract void setUser(UserEntity User);
}
