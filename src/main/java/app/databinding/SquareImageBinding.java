/*
 * Abstract data-binding base that keeps a square image view and a text view; the button argument
 * is accepted but not stored, and only the first three arguments reach ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.ui.view.SquareImageView;

public abstract class SquareImageBinding extends ViewDataBinding {

    public final SquareImageView imageView;
    public final TextView textView;

    public SquareImageBinding(final Object bindingComponent, final View root, final int localFieldCount, final Button button, final SquareImageView imageView, final TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
}
