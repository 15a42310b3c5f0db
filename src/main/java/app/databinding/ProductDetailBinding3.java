/*
 * Describes a product detail screen. Final fields reference its images, rating views, radio
 * buttons, review list and text labels, and bindable slots hold the product, its texts, flags,
 * counts, click handler and a feature-tag adapter. Every setter is abstract, so a concrete
 * subclass decides how each value is stored and pushed to the views. The constructor only records
 * the views after the base binding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ToggleListener;
import app.ui.selection.ItemAdapter;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import ui.product.viewmodel.ProductFeatureTagViewModel;

public abstract class ProductDetailBinding3 extends ViewDataBinding {
  /**
   * Float, Integer and Boolean slots are boxed, so null is a possible state separate from 0 or
   * false.
   */
  @Bindable
  protected Float ratingValue;

  @Bindable
  protected Integer quantityValue;

  @Bindable
  protected ProductItem productModel;

  /**
   * Declared as a ToggleListener even though it is named as a model; setPriceModel takes the same
   * type.
   */
  @Bindable
  protected ToggleListener priceModel;

  @Bindable
  protected Boolean inStockFlag;

  @Bindable
  protected Boolean favoriteFlag;

  @Bindable
  protected String subtitleText;

  @Bindable
  protected String priceText;

  @Bindable
  protected String descriptionText;

  @Bindable
  protected String brandText;

  @Bindable
  protected String skuText;

  @Bindable
  protected String currencyText;

  @Bindable
  protected String unitText;

  @Bindable
  protected String promoText;

  /**
   * countValue and quantityValue are separate Integer slots, each set through its own abstract
   * setter.
   */
  @Bindable
  protected Integer countValue;

  @Bindable
  protected View.OnClickListener clickHandler;

  /**
   * The adapter is typed to ProductFeatureTagViewModel, so only an adapter over that item type can
   * be bound.
   */
  @Bindable
  protected ItemAdapter<ProductFeatureTagViewModel> itemsModel;

  /**
   * rootLayout and detailLayout are both ConstraintLayouts and are told apart only by argument
   * position.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Two radio buttons are exposed directly so callers can read or change their checked state
   * outside the bound values.
   */
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RecyclerView reviewList;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView stockLabel;

  @NonNull
  public final TextView brandLabel;

  @NonNull
  public final TextView skuLabel;

  @NonNull
  public final TextView promoLabel;

  /**
   * Fifteen views are assigned in parameter order. Many share a type, such as the two
   * ConstraintLayouts, the two RadioButtons and six TextViews, so a misordered argument compiles
   * but wires the wrong view.
   */
  protected ProductDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout detailLayout, ImageView productImage,
      LinearLayout ratingContainer, RatingBar ratingBar, RadioButton firstRadio,
      RadioButton secondRadio, RecyclerView reviewList, View dividerView, TextView titleText,
      TextView priceLabel, TextView stockLabel, TextView brandLabel, TextView skuLabel,
      TextView promoLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.detailLayout = detailLayout;
    this.productImage = productImage;
    this.ratingContainer = ratingContainer;
    this.ratingBar = ratingBar;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.reviewList = reviewList;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.priceLabel = priceLabel;
    this.stockLabel = stockLabel;
    this.brandLabel = brandLabel;
    this.skuLabel = skuLabel;
    this.promoLabel = promoLabel;
  }

  /**
   * Each abstract setter accepts null. Its implementation decides which slot, if any, receives the
   * value and whether a rebind is requested.
   */
  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setPriceModel(@Nullable ToggleListener priceModel);

  public abstract void setDescription(@Nullable String description);

  public abstract void setFavorite(@Nullable Boolean favorite);

  public abstract void setItems(
      @Nullable ItemAdapter<ProductFeatureTagViewModel> items);

  public abstract void setBrand(@Nullable String brand);

  public abstract void setInStock(@Nullable Boolean inStock);

  public abstract void setProduct(@Nullable ProductItem product);

  public abstract void setUnit(@Nullable String unit);

  public abstract void setCurrency(@Nullable String currency);

  public abstract void setSku(@Nullable String sku);

  public abstract void setRating(@Nullable Float rating);

  public abstract void setQuantity(@Nullable Integer quantity);

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  public abstract void setPromoText(@Nullable String promoText);

  /**
   * No slot here is named after label, so where this value lands is set by the implementing
   * subclass.
   */
  public abstract void setLabel(@Nullable String label);

  /**
   * Count and quantity have separate setters, so updating one leaves the other's slot unchanged.
   */
  public abstract void setCount(@Nullable Integer count);
}
