/*
 * Abstract base for a notification prompt layout. It holds the image, relative layout and title
 * text views, each set once by the constructor. OpenNotifyBinding supplies these views from its
 * mapped view array and passes the observed-field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NotifyBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TextView titleText;

    public NotifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , RelativeLayout relativeLayout
        , ConstraintLayout titleLayout
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.titleText = titleText;
    }

}
