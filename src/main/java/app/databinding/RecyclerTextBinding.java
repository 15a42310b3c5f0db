/*
 * Pairs a RecyclerView with a TextView and holds one bindable ColorVariantAdapter for a subclass
 * to bind into them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productvariants.ColorVariantAdapter;

public abstract class RecyclerTextBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  /**
   * Named viewModel but typed as ColorVariantAdapter; it stays null until assigned.
   */
  @Bindable
  protected ColorVariantAdapter viewModel;

  /**
   * Keeps both views in the fields of the same name.
   */
  protected RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.emptyText = emptyText;
  }
}
