/*
 * Base data binding for a square item layout with an avatar, a badge image and two text views,
 * each kept as a public final field set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.ui.view.SquareImageView;

public abstract class AbstractSquareItemBinding extends ViewDataBinding {
    public final SquareImageView avatar;
    public final ImageView vipBadge;
    public final TextView cityText;
    public final TextView nameText;

    /**
     * Both TextView parameters share a type, so a subclass that passes them in the wrong order
     * still compiles but fills the wrong views.
     */
    public AbstractSquareItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SquareImageView avatar
        , ImageView vipBadge
        , TextView cityText
        , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.vipBadge = vipBadge;
        this.cityText = cityText;
        this.nameText = nameText;
    }
}
