/*
 * Holds a filter row's views: a constraint root, two radio buttons, a list, a divider and five
 * labels. Alongside them it declares fourteen bindable values and abstract setters that accept
 * null. Every abstract setter must be implemented before the binding can be instantiated, and the
 * constructor leaves all bindable values null.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionCallback;
import app.callbacks.ToggleListener;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import app.ui.selection.ItemAdapter;
import ui.product.viewmodel.ProductFeatureTagViewModel;

public abstract class ProductFilterBinding extends ViewDataBinding {

  protected ProductFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, RadioButton radioAsc, RadioButton radioDesc, RecyclerView recyclerView,
      View divider, TextView labelPrice, TextView labelCount, TextView labelBrand,
      TextView labelSize, TextView labelTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.radioAsc = radioAsc;
    this.radioDesc = radioDesc;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.labelPrice = labelPrice;
    this.labelCount = labelCount;
    this.labelBrand = labelBrand;
    this.labelSize = labelSize;
    this.labelTotal = labelTotal;
  }

  /**
   * Boxed Boolean, so null is possible alongside true and false; the same holds for featured and
   * onSale.
   */
  @Bindable
  protected Boolean inStock;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String description;

  @Bindable
  protected String price;

  @Bindable
  protected Boolean featured;

  @Bindable
  protected String currency;

  @Bindable
  protected String imageUrl;

  @Bindable
  protected String brand;

  @Bindable
  protected ActionCallback sortOption;

  /**
   * An adapter typed to ProductFeatureTagViewModel. It is bound as a value like the others and is
   * not attached to recyclerView in this class.
   */
  @Bindable
  protected ItemAdapter<ProductFeatureTagViewModel> items;

  /**
   * Holds a ProductItem beside the separate title, price and brand strings. Nothing in this class
   * keeps them consistent with each other.
   */
  @Bindable
  protected ProductItem product;

  @Bindable
  protected ToggleListener filter;

  @Bindable
  protected Boolean onSale;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RadioButton radioAsc;

  @NonNull
  public final RadioButton radioDesc;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelPrice;

  @NonNull
  public final TextView labelCount;

  @NonNull
  public final TextView labelBrand;

  @NonNull
  public final TextView labelSize;

  @NonNull
  public final TextView labelTotal;

  public abstract void setTitle(@Nullable String title);

  public abstract void setFilter(@Nullable ToggleListener filter);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setInStock(@Nullable Boolean inStock);

  /**
   * The generic type must match the field, ItemAdapter of ProductFeatureTagViewModel, so an
   * adapter of another item type will not compile here.
   */
  public abstract void setItems(
      @Nullable ItemAdapter<ProductFeatureTagViewModel> items);

  public abstract void setDescription(@Nullable String description);

  public abstract void setFeatured(@Nullable Boolean featured);

  public abstract void setOnSale(@Nullable Boolean onSale);

  public abstract void setProduct(@Nullable ProductItem product);

  public abstract void setPrice(@Nullable String price);

  public abstract void setCurrency(@Nullable String currency);

  public abstract void setSortOption(@Nullable ActionCallback sortOption);

  public abstract void setImageUrl(@Nullable String imageUrl);
}
