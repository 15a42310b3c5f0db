/*
 * Abstract binding for a RecyclerView with an empty view and a message text, plus five bindable
 * values: an ItemAdapter of ProductDetailViewModel, a title, a subtitle, a count and a loading
 * flag.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.selection.ItemAdapter;
import ui.product.viewmodel.ProductDetailViewModel;

public abstract class ListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final View emptyView;
  @NonNull
  public final TextView messageText;
  @Bindable
  protected ItemAdapter<ProductDetailViewModel> items;
  @Bindable
  protected String title;
  @Bindable
  protected String subtitle;
  /**
   * count is a boxed Integer, so unlike loading it can be null; code reading it must check before
   * unboxing.
   */
  @Bindable
  protected Integer count;
  @Bindable
  protected boolean loading;

  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View emptyView, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.messageText = messageText;
  }
}
