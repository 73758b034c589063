/*
 * Abstract binding that keeps final references to a card list row's views: five image views, a
 * CardView, two linear layouts, a progress bar and seven text views. Each constructor argument is
 * stored in the field of the same name, and no binding logic lives here. A subclass must therefore
 * call this constructor with its views in the listed order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseCardListBinding extends ViewDataBinding {
    public final android.widget.ImageView ivCardIcon;
    public final androidx.cardview.widget.CardView moreCard;
    public final android.widget.ImageView ivMore;
    public final android.widget.ImageView ivStep1;
    public final android.widget.ImageView ivStep2;
    public final android.widget.ImageView ivStep3;
    public final android.widget.LinearLayout pgOne;
    public final android.widget.TextView tvCardName;
    public final android.widget.LinearLayout layoutTwo;
    public final android.widget.ProgressBar pgThree;
    public final android.widget.TextView tvEndDate;
    public final android.widget.TextView tvLiveOn;
    public final android.widget.TextView tvStep1;
    public final android.widget.TextView tvStep2;
    public final android.widget.TextView tvStep3;
    public final android.widget.TextView tvTitle;

    /**
     * The three step ImageViews and the three step TextViews share types, so mixing up ivStep1 and
     * ivStep2, or tvStep1 and tvStep2, compiles silently. Argument order is the only guard.
     */
    public BaseCardListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCardIcon
        , androidx.cardview.widget.CardView moreCard
        , android.widget.ImageView ivMore
        , android.widget.ImageView ivStep1
        , android.widget.ImageView ivStep2
        , android.widget.ImageView ivStep3
        , android.widget.LinearLayout pgOne
        , android.widget.TextView tvCardName
        , android.widget.LinearLayout layoutTwo
        , android.widget.ProgressBar pgThree
        , android.widget.TextView tvEndDate
        , android.widget.TextView tvLiveOn
        , android.widget.TextView tvStep1
        , android.widget.TextView tvStep2
        , android.widget.TextView tvStep3
        , android.widget.TextView tvTitle
        ) {
        // Passes the observed-field count through unchanged; this class observes nothing itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCardIcon = ivCardIcon;
        this.moreCard = moreCard;
        this.ivMore = ivMore;
        this.ivStep1 = ivStep1;
        this.ivStep2 = ivStep2;
        this.ivStep3 = ivStep3;
        this.pgOne = pgOne;
        this.tvCardName = tvCardName;
        this.layoutTwo = layoutTwo;
        this.pgThree = pgThree;
        this.tvEndDate = tvEndDate;
        this.tvLiveOn = tvLiveOn;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
        this.tvTitle = tvTitle;
    }
}
