/*
 * Abstract data-binding base for a layout with one RecyclerView grid. Its bindable variable is a
 * BranchListFragment rather than a view model, held for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.branches.BranchListFragment;

public abstract class GridBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView grid;

  @Bindable
  protected BranchListFragment gridModel;

  protected GridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView grid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grid = grid;
  }
}
