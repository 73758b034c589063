/*
 * Abstract binding for a searchable list screen that exposes a back button, a search EditText, a
 * RecyclerView and a SideIndexBar as final fields. The constructor forwards the binding component,
 * root and local field count to ViewDataBinding before storing the views, so subclasses decide
 * which layout view fills each field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galreria.xiaoqu.ui.view.SideIndexBar;

public abstract class SearchListBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final EditText etSearch;

  public final RecyclerView recyclerView;

  public final SideIndexBar sideIndexBar;

  /**
   * backButton, etSearch, recyclerView and sideIndexBar are all stored. Their order must match
   * the subclass's argument list.
   */
  public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, EditText etSearch, RecyclerView recyclerView,
      SideIndexBar sideIndexBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.sideIndexBar = sideIndexBar;
  }
}
