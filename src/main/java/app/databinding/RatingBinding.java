/*
 * Declares a data-binding base for a rating row, holding a rating bar and its tip text in final
 * fields that the constructor sets once.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RatingBinding extends ViewDataBinding {

    public final android.widget.TextView ratingTip;
    public final android.widget.RatingBar ratingview;
    public RatingBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView ratingTip
        , android.widget.RatingBar ratingview
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ratingTip = ratingTip;
        this.ratingview = ratingview;
    }

}
