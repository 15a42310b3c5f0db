/*
 * Holds a divider, a list and a text view, plus a bindable DetailModel. The constructor stores the
 * three views and leaves the model null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import detail.DetailModel;

public abstract class EmptyListBinding extends ViewDataBinding {

  /**
   * The divider is typed as plain View, so a view of any kind can fill that slot.
   */
  protected EmptyListBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
      RecyclerView recycler, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.recycler = recycler;
    this.emptyText = emptyText;
  }

  @Bindable
  protected DetailModel detailModel;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView emptyText;
}
