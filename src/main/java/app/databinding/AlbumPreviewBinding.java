/*
 * Abstract holder for a preview's views: a photo view, a play button and a status text. A subclass
 * passes them in, and they are kept in public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AlbumPreviewBinding extends ViewDataBinding {
    public final com.github.chrisbanes.photoview.PhotoView photoView;
    public final android.widget.ImageView playButton;
    public final android.widget.TextView statusText;

    public AlbumPreviewBinding(Object bindingComponent, View root, int localFieldCount, com.github.chrisbanes.photoview.PhotoView photoView, android.widget.ImageView playButton, android.widget.TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.photoView = photoView;
        this.playButton = playButton;
        this.statusText = statusText;
    }
}
