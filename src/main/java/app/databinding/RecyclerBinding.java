/*
 * Declares a binding whose only @Bindable variable, mViewModel, has the type BranchListFragment
 * and whose only view is a RecyclerView. The view is stored after ViewDataBinding is initialised.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class RecyclerBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected app.branches.BranchListFragment mViewModel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
  protected RecyclerBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
      super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

}
