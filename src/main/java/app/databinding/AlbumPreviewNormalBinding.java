/*
 * Abstract holder for the same photo view and play button as AlbumPreviewBinding, but with no
 * status text. Both views are stored in public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AlbumPreviewNormalBinding extends ViewDataBinding {
    public final com.github.chrisbanes.photoview.PhotoView photoView;
    public final android.widget.ImageView playButton;

    public AlbumPreviewNormalBinding(Object bindingComponent, View root, int localFieldCount, com.github.chrisbanes.photoview.PhotoView photoView, android.widget.ImageView playButton) {
        super(bindingComponent, root, localFieldCount);
        this.photoView = photoView;
        this.playButton = playButton;
    }
}
