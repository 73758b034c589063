/*
 * Declares a data-binding base for an album item with a square photo, two icons and a value label;
 * subclasses implement setAlbum to take the AlbumEntity they bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AlbumBinding extends ViewDataBinding {
    public android.widget.ImageView avatarImage;
    public android.widget.ImageView vipImage;
    public com.galreria.xiaoqu.ui.view.SquareImageView photoImage;
    public android.widget.TextView infoText;

    public com.galreria.xiaoqu.entity.AlbumEntity album;
    public final android.widget.ImageView bottomImage;
    public final android.widget.ImageView priImage;
    public final com.galreria.xiaoqu.ui.view.SquareImageView titleImage;
    public final android.widget.TextView valueText;
    /**
     * Hands the binding component, root and local field count to ViewDataBinding and keeps the
     * four views passed in; the album field is not set here.
     */
    public AlbumBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView bottomImage
        , android.widget.ImageView priImage
        , com.galreria.xiaoqu.ui.view.SquareImageView titleImage
        , android.widget.TextView valueText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomImage = bottomImage;
        this.priImage = priImage;
        this.titleImage = titleImage;
        this.valueText = valueText;
    }
    public abstract void setAlbum(com.galreria.xiaoqu.entity.AlbumEntity album);
}
