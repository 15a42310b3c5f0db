/*
 * Holds a RecyclerView and a TextView for an empty state, bound to a VariantAdapter that a
 * subclass applies to the list.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productvariants.VariantAdapter;

public abstract class RecyclerListBinding extends ViewDataBinding {
  /**
   * The slot holds the adapter itself rather than a view model, and is null until set.
   */
  @Bindable
  protected VariantAdapter listModel;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView emptyText;

  /**
   * The list comes first and the empty-state text second.
   */
  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
    this.emptyText = emptyText;
  }
}
