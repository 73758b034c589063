/*
 * Abstract base that stores four views a subclass hands in after mapping its layout: an EditText,
 * a RecyclerView, a TextView and a ProgressBar. It has no flag or binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LocationBindingBase extends ViewDataBinding {
    public final android.widget.EditText edittext;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView tvLocation;
    public final android.widget.ProgressBar progressLocation;

    /**
     * localFieldCount goes to ViewDataBinding unchanged, and PublishLocationBinding passes 0.
     */
    public LocationBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.EditText edittext, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvLocation, android.widget.ProgressBar progressLocation) {
        super(bindingComponent, root, localFieldCount);
        this.edittext = edittext;
        this.recyclerView = recyclerView;
        this.tvLocation = tvLocation;
        this.progressLocation = progressLocation;
    }
}
