/*
 * Base data binding for a layout with an EditText and a RecyclerView. A subclass locates the views
 * and passes them in, and the constructor hands the root to ViewDataBinding and then keeps those
 * two views as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractEditBinding extends ViewDataBinding {
    public final EditText edittext;
    public final RecyclerView recyclerView;

    public AbstractEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edittext
        , RecyclerView recyclerView
        , Button onNext
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edittext = edittext;
        this.recyclerView = recyclerView;
    }
}
