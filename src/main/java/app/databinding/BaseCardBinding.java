/*
 * Abstract binding that holds final references to a card layout's views: two image views, two
 * constraint layouts, a linear layout and seven text views. It adds no binding logic. A subclass
 * supplies the views through the constructor, and dirty tracking and rebinding are left to
 * ViewDataBinding and that subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseCardBinding extends ViewDataBinding {
    public final android.widget.ImageView bgIcon;
    public final android.widget.ImageView picIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout bellCon;
    public final androidx.constraintlayout.widget.ConstraintLayout goLive;
    public final android.widget.LinearLayout llChatLayout;
    public final android.widget.TextView tvCardName;
    public final android.widget.TextView tvChatOne;
    public final android.widget.TextView tvChatTwo;
    public final android.widget.TextView tvChatThree;
    public final android.widget.TextView tvRollOut;
    public final android.widget.TextView tvRollStay;
    public final android.widget.TextView tvVipNum;

    /**
     * Parameters are positional and many share a type, so a subclass that swaps two ImageView or
     * TextView arguments still compiles but puts the wrong view in a field.
     */
    public BaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bgIcon
        , android.widget.ImageView picIcon
        , androidx.constraintlayout.widget.ConstraintLayout bellCon
        , androidx.constraintlayout.widget.ConstraintLayout goLive
        , android.widget.ImageView goLiveLeft
        , android.widget.ImageView goLiveRight
        , android.widget.LinearLayout llChatLayout
        , android.widget.TextView tvCardName
        , android.widget.TextView tvChatOne
        , android.widget.TextView tvChatTwo
        , android.widget.TextView tvChatThree
        , android.widget.TextView tvRollOut
        , android.widget.TextView tvGoLive
        , android.widget.TextView tvRollStay
        , android.widget.TextView tvVipNum
        ) {
        // The local field count sizes the table of observed local fields that updateRegistration
        // indexes into.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgIcon = bgIcon;
        this.picIcon = picIcon;
        this.bellCon = bellCon;
        this.goLive = goLive;
        this.llChatLayout = llChatLayout;
        this.tvCardName = tvCardName;
        this.tvChatOne = tvChatOne;
        this.tvChatTwo = tvChatTwo;
        this.tvChatThree = tvChatThree;
        this.tvRollOut = tvRollOut;
        this.tvRollStay = tvRollStay;
        this.tvVipNum = tvVipNum;
    }
}
