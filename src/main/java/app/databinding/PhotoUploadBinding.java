/*
 * Abstract base that stores a TextView and a RecyclerView passed in by a subclass. It forwards the
 * other arguments to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PhotoUploadBinding extends ViewDataBinding {
    public final android.widget.TextView countText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public PhotoUploadBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView countText, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.countText = countText;
        this.recyclerView = recyclerView;
    }
}
