/*
 * Abstract base for a score layout. It holds the close button and list views, set once by the
 * constructor, and a nullable Float score that subclasses render. setScore is abstract, so each
 * subclass decides how a new score triggers a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScoreBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageButton btnClose;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    public Float score;

    public ScoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnClose
        , RecyclerView recyclerView
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.recyclerView = recyclerView;
    }

    /**
     * ScoreDetailBinding implements this by storing the value, setting dirty bit 0x1, notifying
     * property id 7 and requesting a rebind.
     */
    public abstract void setScore(Float score);

}
