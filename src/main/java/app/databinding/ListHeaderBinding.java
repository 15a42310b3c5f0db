/*
 * Abstract data-binding base for a list section. It stores a RecyclerView, a divider View and a
 * TextView from the constructor. It also holds four bindable variables for a subclass to set and
 * apply: an ItemAdapter of ProductAdditionalInfoItem, a LayoutTypeMapper orientation, and title
 * and subtitle strings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.selection.ItemAdapter;
import app.product.details.ProductAdditionalInfoItem;
import app.ui.widgets.LayoutTypeMapper;

public abstract class ListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  @Bindable
  protected ItemAdapter<ProductAdditionalInfoItem> items;

  @Bindable
  protected LayoutTypeMapper.Orientation orientation;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  protected ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, View divider, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.divider = divider;
    this.emptyText = emptyText;
  }
}
