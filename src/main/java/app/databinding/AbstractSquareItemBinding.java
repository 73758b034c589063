package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.ui.view.SquareImageView;

/**
 * Base for a square item. It has four views and no variables, so it declares no setter.
 */
public abstract class AbstractSquareItemBinding extends ViewDataBinding {
    public final SquareImageView image;
    public final ImageView space;
    public final TextView textView;
    public final TextView textView2;

    /**
     * Arguments are positional, and each one is stored under its own name.
     */
    public AbstractSquareItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SquareImageView image
        , ImageView space
        , TextView textView
        , TextView textView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.space = space;
        this.textView = textView;
        this.textView2 = textView2;
    }
}
