/*
 * Abstract binding that keeps four of the views it is given as final fields. The constructor
 * leaves the m-prefixed footer, header, corner tag and label fields null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseCornerBinding extends ViewDataBinding {
    public android.widget.LinearLayout mFooterLayout;
    public android.widget.FrameLayout mHeaderLayout;
    public com.galreria.xiaoqu.widget.CornerTextView mCornerTag;
    public android.widget.TextView mLabel;
    public final android.widget.LinearLayout vContent;
    public final android.widget.LinearLayout relativeCardLayout;
    public final com.galreria.xiaoqu.widget.CornerTextView cornerTag;
    public final android.widget.TextView tvCardName;

    public BaseCornerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView userIcon
        , android.widget.LinearLayout vContent
        , android.widget.ImageView imageView11
        , android.widget.LinearLayout vFirst
        , android.widget.LinearLayout relativeCardLayout
        , com.galreria.xiaoqu.widget.CornerTextView cornerTag
        , android.widget.TextView tvCardName
        ) {
        // Forwards only the component, root and observed-field count. No view is registered or
        // tagged here.
        super(_bindingComponent, _root, _localFieldCount);
        this.vContent = vContent;
        this.relativeCardLayout = relativeCardLayout;
        this.cornerTag = cornerTag;
        this.tvCardName = tvCardName;
    }
}
