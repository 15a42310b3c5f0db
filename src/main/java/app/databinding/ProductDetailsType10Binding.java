/*
 * Binds a ProductDetailsViewModel to a product-details screen made of three included layouts, four
 * view stubs, add-to-cart, buy-now and share buttons, a search field, tabs and several text views.
 * Setting the view model or changing one of its registered observables sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits, reads the values they
 * guard, registers the observables it reads, and pushes the results into views, includes and
 * inflated stubs. Bits 0 to 37 belong to observable slots, bit 38 to a new view model and bit 39
 * to a full invalidate, while bits 40 to 47 chain decisions inside one pass. Clicks, tab
 * selections and search edits go back to the view model through onIndexedClick, onIndexedValue and
 * the inverse listener.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.base.edittext.EditText;
import com.valnelio.retailakbase.ui.view.comman.product_variants.ProductVariantSelector;
import com.valnelio.retailakbase.ui.view.product_details.ProductDetailsViewModel;
import app.binding.EditTextBindings;
import app.callbacks.PageSelectListener;
import app.callbacks.ToggleListener;
import app.util.ViewBindingAdapters;
import app.gallery.ImagePagerAdapter;
import com.valnelio.retailakbase.app.BR;
import listener.IndexedClickListener;
import listener.IndexedValueListener;
import model.Topping;
import app.review.ProductReviewsViewModel;
import app.ui.selection.ChoiceGroupAdapter;
import app.ui.selection.ItemAdapter;
import app.settings2.ThemeColors;
import app.util.ViewBindingAdapters;
import app.variants.ExpandableVariantAdapter;
import ui.product.viewmodel.ProductDetailViewModel;
import ui.product.viewmodel.ProductFeatureTagViewModel;

/**
 * Serves as its own click and value callback: the listener objects made in the constructor are
 * given this binding and an integer id, and onIndexedClick and onIndexedValue use that id to reach
 * the current view model.
 */
public class ProductDetailsType10Binding extends ProductDetailsBinding6 implements IndexedClickListener.ClickCallback, IndexedValueListener.ValueCallback {

  /**
   * Tells mapBindings which views host an included layout and at which bindings-array index each
   * include's binding is stored; three views host one include each.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  /**
   * Maps resource ids to bindings-array indexes for views that mapBindings finds by id: 8, 9, 17
   * and 19 are the ViewStubs wrapped in proxies, 24 is the FrameLayout and 25 the cl_basket
   * ConstraintLayout.
   */
  @Nullable
  private static final SparseIntArray viewIdToIndex;

  static {
    // The 26 matches the array size the public constructor asks mapBindings for. Each setIncludes
    // call says that the view at the first index holds the named layout, whose binding goes into
    // the given slot: index 2 holds the slider include stored at 21, index 3 the toolbar include
    // at 22, and index 5 the description include at 23.
    includedLayouts = new ViewDataBinding.IncludedLayouts(26);
    includedLayouts.setIncludes(2, new String[]{"product_details_slider_type_10_layout"}, new int[]{21}, new  int[]{R.layout.product_details_slider_type_10_layout});
    includedLayouts.setIncludes(3, new String[]{"product_details_toolbar_type_10_layout"}, new int[]{22}, new  int[]{R.layout.product_details_toolbar_type_10_layout});
    includedLayouts.setIncludes(5, new String[]{"product_details_description_type_10_layout"}, new int[]{23}, new  int[]{R.layout.product_details_description_type_10_layout});
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(R.id.product_variants_view, 8);
    viewIdToIndex.put(R.id.product_toppings_view, 9);
    viewIdToIndex.put(R.id.product_reviews_layout, 17);
    viewIdToIndex.put(R.id.similar_products_layout, 19);
    viewIdToIndex.put(R.id.tab_content_container, 24);
    viewIdToIndex.put(R.id.cl_basket, 25);
  }

  /**
   * Pushes edits in searchInput back into viewModel.searchText, which makes the search field
   * two-way together with setEditText in executeBindings; executeBindings attaches it once, in the
   * block guarded by bit 39.
   */
  private InverseBindingListener inverseBindingListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.searchText
      String searchTextVal = EditTextBindings.getEditTextValue(searchInput);
      // viewModel
      ProductDetailsViewModel productDetailModel = mProductDetailModel;
      // viewModel.searchText != null
      boolean productDetailModelSearchTextJavaLangObjectNull = false;
      // viewModel != null
      boolean productDetailModelJavaLangObjectNull = false;
      // viewModel.searchText
      androidx.databinding.ObservableField<java.lang.String> productDetailModelSearchText = null;

      // An edit made before a view model is set, or while its searchText field is null, is dropped
      // rather than stored.
      productDetailModelJavaLangObjectNull = (productDetailModel) != (null);
      if (productDetailModelJavaLangObjectNull) {

        productDetailModelSearchText = productDetailModel.searchText;

        productDetailModelSearchTextJavaLangObjectNull = (productDetailModelSearchText) != (null);
        if (productDetailModelSearchTextJavaLangObjectNull) {

          productDetailModelSearchText.set(((java.lang.String) (searchTextVal)));
        }
      }
    }
  };
  /**
   * Pending-change bits: 0 to 37 match the observable slots of updateRegistration and
   * onFieldChange, 38 means a new view model, 39 a full invalidate. It starts as -1L, all bits
   * set, until the constructor's invalidateAll replaces it with bit 39 alone. Every read and write
   * is under synchronized(this), so a change reported while executeBindings is copying the bits is
   * not lost.
   */
  private long mDirtyFlags = -1L;
  /**
   * The ImageView from bindings index 18: it shows viewModel.imageUrl, is visible only in
   * DisplayMode.PRIMARY, and its clicks go through mboundView17.
   */
  @NonNull
  private final android.widget.ImageView mboundView1;
  /**
   * Host of the toolbar include stored at index 22; this binding only clears its tag.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView3;
  /**
   * Host of the description include stored at index 23; this binding only clears its tag.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
  /**
   * Click listener with id 4, attached to mboundView1; onIndexedClick turns it into onImageClick
   * with the current imageUrl.
   */
  @Nullable
  private final android.view.View.OnClickListener mboundView17;
  /**
   * Click listener with id 5 for addToCartButton, routed to onAddToBasketClicked.
   */
  @Nullable
  private final android.view.View.OnClickListener mboundView26;
  /**
   * Click listener with id 2 for buyNowButton, routed to onBuyNowClick.
   */
  @Nullable
  private final android.view.View.OnClickListener mboundView16;
  /**
   * Value listener with id 3 attached to tabs; its values reach onIndexedValue and then
   * onTabSelected.
   */
  @Nullable
  private final PageSelectListener mboundView31;
  /**
   * Click listener with id 1 for shareButton, routed to onShareClick.
   */
  @Nullable
  private final android.view.View.OnClickListener mboundView11;

  /**
   * mapBindings walks the inflated root once and fills a 26-slot array using the layout tags,
   * includedLayouts and viewIdToIndex; the private constructor then casts each slot to its view or
   * binding type.
   */
  public ProductDetailsType10Binding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includedLayouts, viewIdToIndex));
  }
  /**
   * The 38 passed to super is the number of observable slots, 0 to 37, that onFieldChange
   * dispatches on.
   */
  private ProductDetailsType10Binding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 38
        , (LoadingButton) bindings[20]
        , (LoadingButton) bindings[14]
        , (LoadingButton) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
        , (EditText) bindings[13]
        , (ProductDetailBinding3) bindings[23]
        , (ProgressImageBinding) bindings[22]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[17])
        , (PagerBinding) bindings[21]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
        , (android.widget.FrameLayout) bindings[24]
        , (com.google.android.material.tabs.TabLayout) bindings[15]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[7]
        );
    // executeBindings calls mBindingComponent.getViewBindings(), so construction fails early when
    // no binding component providing ViewBindingAdapters was supplied.
    ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
    // Clearing each tag removes the marker mapBindings read to place the view in the bindings
    // array.
    addToCartButton.setTag(null);
    this.buyNowButton.setTag(null);
    this.shareButton.setTag(null);
    this.headerLayout.setTag(null);
    this.footerLayout.setTag(null);
    this.toolbarLayout.setTag(null);
    this.searchInput.setTag(null);
    // Index 18 holds the ImageView kept as mboundView1.
    this.mboundView1 = (android.widget.ImageView) bindings[18];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
    this.mboundView5.setTag(null);
    // Registering the includes as contained bindings ties their rebinds to this binding;
    // executeBindings runs each of them at the end of every pass.
    setContainedBinding(this.includedHeader);
    setContainedBinding(this.includedBanner);
    // Each ViewStubProxy gets this binding as its container so its binding is attached here once
    // the stub inflates; until then every setVariable on a stub is skipped behind isInflated.
    this.stubReviews.setContainingBinding(this);
    setContainedBinding(this.includedGallery);
    this.stubRelated.setContainingBinding(this);
    this.stubOffers.setContainingBinding(this);
    this.stubSpecs.setContainingBinding(this);
    this.tabs.setTag(null);
    this.titleText.setTag(null);
    this.priceText.setTag(null);
    this.brandText.setTag(null);
    this.ratingText.setTag(null);
    this.stockText.setTag(null);
    this.descriptionText.setTag(null);
    // setRootTag links this binding to the root view so it can be looked up from that view later.
    setRootTag(root);
    // listeners
    mboundView17 = new IndexedClickListener(this, 4);
    mboundView26 = new IndexedClickListener(this, 5);
    mboundView16 = new IndexedClickListener(this, 2);
    mboundView31 = new IndexedValueListener(this, 3);
    mboundView11 = new IndexedClickListener(this, 1);
    // Schedules the first full pass; without it nothing would be bound until some observable
    // changed.
    invalidateAll();
  }

  /**
   * Marks everything for refresh, here and in the three includes, and asks for a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 39 is set, yet every value block in executeBindings tests a mask containing
        // bits 38 and 39, so one invalidate refreshes all values and also runs the listener wiring
        // that tests bit 39 alone.
        mDirtyFlags = 0x8000000000L;
    }
    includedGallery.invalidateAll();
    includedBanner.invalidateAll();
    includedHeader.invalidateAll();
    requestRebind();
  }

  /**
   * Returns true while this binding has dirty bits or any of the three includes still has pending
   * work; the stubs are not consulted.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includedGallery.hasPendingBindings()) {
        return true;
    }
    if (includedBanner.hasPendingBindings()) {
        return true;
    }
    if (includedHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Accepts only BR.viewModel; any other id returns false so the caller knows this layout has no
   * such variable, and an object of the wrong type fails in the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setProductDetailModel((ProductDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model, marks bit 38, notifies BR.viewModel observers and requests a rebind. Bit 38
   * is in every value mask, so the next pass reads every observable again and re-registers it
   * against the new model, while the one-time listener wiring guarded by bit 39 does not rerun. A
   * null model makes every value fall back to false, null or 0.
   */
  public void setProductDetailModel(@Nullable ProductDetailsViewModel ProductDetailModel) {
    this.mProductDetailModel = ProductDetailModel;
    synchronized(this) {
        mDirtyFlags |= 0x4000000000L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Passes the same lifecycle owner to the three includes so they follow the same lifecycle as
   * this binding.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.includedGallery.setLifecycleOwner(lifecycleOwner);
    this.includedBanner.setLifecycleOwner(lifecycleOwner);
    this.includedHeader.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Routes clicks by listener id: 1 share, 2 buy now, 4 image, 5 add to basket. Each case does
   * nothing while no view model is set, so a click arriving before setProductDetailModel is
   * ignored.
   */
  @Override
  public final void onIndexedClick(int sourceId, View view) {
    ProductDetailsViewModel viewModel = mProductDetailModel;
    switch (sourceId) {
      case 1:
        if (viewModel != null) {
          viewModel.onShareClick();
        }
        break;
      case 2:
        if (viewModel != null) {
          viewModel.onBuyNowClick();
        }
        break;
      case 4:
        if (viewModel != null) {
          // The url is read at click time rather than taken from the last bind, so the image click
          // reports whatever imageUrl holds now, and nothing happens if the field itself is null.
          ObservableField<String> imageUrlField = viewModel.imageUrl;
          if (imageUrlField != null) {
            viewModel.onImageClick(imageUrlField.get());
          }
        }
        break;
      case 5:
        if (viewModel != null) {
          viewModel.onAddToBasketClicked();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Only one value listener exists, id 3 on tabs, so sourceId is ignored and every value is passed
   * straight to onTabSelected.
   */
  @Override
  public final void onIndexedValue(int sourceId, int value) {
    ProductDetailsViewModel viewModel = mProductDetailModel;
    if (viewModel != null) {
      viewModel.onTabSelected(value);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelActive((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeViewModelPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 6 :
        return onChangeViewModelExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
      case 7 :
        return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
      case 8 :
        return onChangeViewModelCategory((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 9 :
        return onChangeViewModelDescriptionLayout((PagerBinding) object, fieldId);
      case 10 :
        return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 11 :
        return onChangeViewModelLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 12 :
        return onChangeViewModelQuantity((androidx.databinding.ObservableInt) object, fieldId);
      case 13 :
        return onChangeViewModelMivelia((androidx.databinding.ObservableBoolean) object, fieldId);
      case 14 :
        return onChangeViewModelBadge((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 15 :
        return onChangeViewModelInStockFlag((androidx.databinding.ObservableBoolean) object, fieldId);
      case 16 :
        return onChangeViewModelProduct((androidx.databinding.ObservableField<ProductItem>) object, fieldId);
      case 17 :
        return onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
      case 18 :
        return onChangeViewModelFavorite((androidx.databinding.ObservableBoolean) object, fieldId);
      case 19 :
        return onChangeViewModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 20 :
        return onChangeViewModelCount((androidx.databinding.ObservableInt) object, fieldId);
      case 21 :
        return onChangeViewModelOffer((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 22 :
        return onChangeViewModelSlider((ProductDetailBinding3) object, fieldId);
      case 23 :
        return onChangeViewModelAddEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
      case 24 :
        return onChangeViewModelShipping((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 25 :
        return onChangeViewModelPromoVisible((androidx.databinding.ObservableBoolean) object, fieldId);
      case 26 :
        return onChangeViewModelStock((androidx.databinding.ObservableInt) object, fieldId);
      case 27 :
        return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 28 :
        return onChangeViewModelPoints((androidx.databinding.ObservableInt) object, fieldId);
      case 29 :
        return onChangeViewModelSubscribed((androidx.databinding.ObservableBoolean) object, fieldId);
      case 30 :
        return onChangeViewModelCurrency((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 31 :
        return onChangeViewModelCart((androidx.databinding.ObservableField<ImagePagerAdapter>) object, fieldId);
      case 32 :
        return onChangeViewModelToolbar((ProgressImageBinding) object, fieldId);
      case 33 :
        return onChangeViewModelImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 34 :
        return onChangeViewModelState((androidx.databinding.ObservableField<ProductDetailsViewModel.DisplayMode>) object, fieldId);
      case 35 :
        return onChangeViewModelRating((androidx.databinding.ObservableFloat) object, fieldId);
      case 36 :
        return onChangeViewModelBrand((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 37 :
        return onChangeViewModelRatingCount((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  /**
   * Slot 13, which executeBindings fills with viewModel.isLoading. Like every handler below it
   * reacts only to fieldId BR._all, the id an ObservableField or ObservableBoolean reports from
   * set; it then sets bit 13 (0x2000) so the next pass refreshes includedBanner.setLoading, and
   * returns true to request that pass. Any other id returns false.
   */
  private boolean onChangeViewModelMivelia(androidx.databinding.ObservableBoolean ViewModelMivelia, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 10, viewModel.imageUrl: sets bit 10 (0x400) so the next pass reloads the image in
   * mboundView1.
   */
  private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 31, viewModel.imagePagerAdapter: sets bit 31 (0x80000000) so the next pass gives the new
   * adapter to includedGallery.
   */
  private boolean onChangeViewModelCart(androidx.databinding.ObservableField<ImagePagerAdapter> ViewModelCart, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x80000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 15, viewModel.showToolbarActions: sets bit 15 (0x8000) to refresh
   * includedBanner.setVisible.
   */
  private boolean onChangeViewModelInStockFlag(androidx.databinding.ObservableBoolean ViewModelInStockFlag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 29, viewModel.isLoading again: sets bit 29 (0x20000000) to refresh the loading state of
   * addToCartButton.
   */
  private boolean onChangeViewModelSubscribed(androidx.databinding.ObservableBoolean ViewModelSubscribed, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 18, viewModel.outOfStock: sets bit 18 (0x40000) so the visibility of searchInput and
   * brandText is recomputed.
   */
  private boolean onChangeViewModelFavorite(androidx.databinding.ObservableBoolean ViewModelFavorite, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1, viewModel.isLoading: sets bit 1 (0x2) for the buyNowButton loading state.
   */
  private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 3, viewModel.outOfStock: sets bit 3 (0x8), which reaches the footer visibility, the
   * add-to-cart label and its enabled state.
   */
  private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 25, viewModel.useVariant: sets bit 25 (0x2000000) for the share button, descriptionText
   * visibility and the add-to-cart enabled state.
   */
  private boolean onChangeViewModelPromoVisible(androidx.databinding.ObservableBoolean ViewModelPromoVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 16, viewModel.product: sets bit 16 (0x10000); besides the header, the banner label and
   * the points text, this bit makes the next pass re-check specialOffer for the points line.
   */
  private boolean onChangeViewModelProduct(androidx.databinding.ObservableField<ProductItem> ViewModelProduct, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 5, viewModel.unit: sets bit 5 (0x20) for includedHeader and stockText.
   */
  private boolean onChangeViewModelPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelPrice, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 19, viewModel.description: sets bit 19 (0x80000) for includedHeader.setDescription.
   */
  private boolean onChangeViewModelDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x80000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4, viewModel.sku: sets bit 4 (0x10) for includedHeader.setSku.
   */
  private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 35, reviewsViewModel.averageRating: sets bit 35 (0x800000000) for
   * includedHeader.setRating.
   */
  private boolean onChangeViewModelRating(androidx.databinding.ObservableFloat ViewModelRating, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x800000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 12, reviewsViewModel.reviewCount: sets bit 12 (0x1000) for includedHeader.setCount.
   */
  private boolean onChangeViewModelQuantity(androidx.databinding.ObservableInt ViewModelQuantity, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2, viewModel.showOffer: sets bit 2 (0x4) for titleText visibility.
   */
  private boolean onChangeViewModelVisible(androidx.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 20, viewModel.spanCount: sets bit 20 (0x100000); the value reaches only an inflated
   * stubSpecs.
   */
  private boolean onChangeViewModelCount(androidx.databinding.ObservableInt ViewModelCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x100000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 27, viewModel.currency: sets bit 27 (0x8000000) for includedHeader.setCurrency.
   */
  private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 14, viewModel.searchText: sets bit 14 (0x4000) so searchInput text is set from the model;
   * values written back by the inverse listener also arrive here.
   */
  private boolean onChangeViewModelBadge(androidx.databinding.ObservableField<java.lang.String> ViewModelBadge, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 8, viewModel.message: sets bit 8 (0x100) for the message shown by searchInput.
   */
  private boolean onChangeViewModelCategory(androidx.databinding.ObservableField<java.lang.String> ViewModelCategory, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 17, viewModel.selected: sets bit 17 (0x20000) for the success state of searchInput.
   */
  private boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSlider(ProductDetailBinding3 ViewModelSlider, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x400000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelToolbar(ProgressImageBinding ViewModelToolbar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x100000000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDescriptionLayout(PagerBinding ViewModelDescriptionLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 21, viewModel.subtitle: sets bit 21 (0x200000) for includedHeader.setSubtitle.
   */
  private boolean onChangeViewModelOffer(androidx.databinding.ObservableField<java.lang.String> ViewModelOffer, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x200000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 23, viewModel.mivelia: sets bit 23 (0x800000) for includedHeader.setInStock and for the
   * add-to-cart label, because bit 23 is part of the label mask.
   */
  private boolean onChangeViewModelAddEnabled(androidx.databinding.ObservableBoolean ViewModelAddEnabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x800000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 37, viewModel.backgroundColor: sets bit 37 (0x2000000000) for the headerLayout background
   * and the gallery's current page.
   */
  private boolean onChangeViewModelRatingCount(androidx.databinding.ObservableInt ViewModelRatingCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2000000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 26, themeManager.accentColor: sets bit 26 (0x4000000) for includedHeader.setQuantity.
   */
  private boolean onChangeViewModelStock(androidx.databinding.ObservableInt ViewModelStock, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 24, viewModel.basketButtonSuffix: sets bit 24 (0x1000000), which makes the next pass
   * rebuild the add-to-cart label.
   */
  private boolean onChangeViewModelShipping(androidx.databinding.ObservableField<java.lang.String> ViewModelShipping, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 28, themeManager.primaryColor: sets bit 28 (0x10000000) for banner progress, gallery page
   * count, tab colors and titleText background.
   */
  private boolean onChangeViewModelPoints(androidx.databinding.ObservableInt ViewModelPoints, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 33, themeManager.secondaryTextColor: sets bit 33 (0x200000000) for
   * includedHeader.setPromoText and the stockText color.
   */
  private boolean onChangeViewModelImage(androidx.databinding.ObservableField<java.lang.String> ViewModelImage, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x200000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 34, viewModel.displayMode: sets bit 34 (0x400000000) for the visibility of mboundView1,
   * stockText and stubReviews.
   */
  private boolean onChangeViewModelState(androidx.databinding.ObservableField<ProductDetailsViewModel.DisplayMode> ViewModelState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x400000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 11, viewModel.offer: sets bit 11 (0x800) to rebuild the offer-end text in titleText.
   */
  private boolean onChangeViewModelLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 36, themeManager.headerTextColor: sets bit 36 (0x1000000000) for includedHeader.setBrand,
   * the stubSpecs text color and the descriptionText color.
   */
  private boolean onChangeViewModelBrand(androidx.databinding.ObservableField<java.lang.String> ViewModelBrand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1000000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 30, viewModel.sliderText: sets bit 30 (0x40000000) for the gallery page title.
   */
  private boolean onChangeViewModelCurrency(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrency, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40000000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 7, viewModel.productInWishList: sets bit 7 (0x80) for includedHeader.setFavorite.
   */
  private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 6, viewModel.specialOffer: sets bit 6 (0x40) so the visibility of the points line is
   * recomputed.
   */
  private boolean onChangeViewModelExpanded(androidx.databinding.ObservableBoolean ViewModelExpanded, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 0, viewModel.showWishList: sets bit 0 (0x1) for includedBanner.setEnabled.
   */
  private boolean onChangeViewModelActive(androidx.databinding.ObservableBoolean ViewModelActive, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Runs one bind pass in two phases. The first phase reads each observable whose own bit, or bit
   * 38 or 39, is dirty and re-registers it in its slot; on the way it sets internal bits 40 to 47
   * to mark which label, enabled-state and points checks still need values. The second phase
   * fetches those values, then pushes results to views, includes and inflated stubs under the same
   * masks, and finally runs the includes' and stubs' own bindings.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared under the lock, so a change reported while this pass runs
    // sets a fresh bit and triggers a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // The view model is read once and every read below uses this local, so a model swapped
    // mid-pass is picked up by the next pass through bit 38.
    ProductDetailsViewModel viewModel = mProductDetailModel;
    // averageRating is the one value given a default up front, because the reviews block assigns
    // it only when its field is present.
    float averageRating = 0.0F;
    boolean favorite;
    boolean visibleFlag;
    boolean loadingFlag;
    int reviewsCount;
    int spanCount;
    boolean inStock;
    boolean displayModeNotHidden;
    int accentColor;
    ProductVariantSelector variantSelector;
    boolean visible;
    String productName;
    String searchText;
    ItemAdapter<ProductDetailViewModel> itemAdapter;
    ChoiceGroupAdapter<ExpandableVariantAdapter<Topping>> variantGroups;
    String currency;
    View.OnClickListener primaryClickListener;
    boolean notHidden;
    View.OnClickListener basketClickListener;
    boolean mivelia;
    boolean basketLoading;
    ItemAdapter<ProductFeatureTagViewModel> tagAdapter;
    String sku;
    int backgroundColor;
    boolean loading;
    boolean active;
    String offerEndText;
    String description;
    View.OnClickListener secondaryClickListener;
    Spanned pointsText;
    boolean available;
    ImagePagerAdapter cart;
    Integer points;
    String titleFontName;
    ProductReviewsViewModel reviews;
    ToggleListener toggleListener;
    boolean noStock;
    String title;
    String subtitle;
    ObservableField<ProductItem> productField;
    String imageUrl;
    ObservableBoolean inStockField;
    boolean displayModeSelected;
    ObservableBoolean shareEnabledField;
    boolean shareButtonEnabled;
    boolean shareEnabled;
    ProductItem product;
    boolean displayModeActive;
    String message;
    boolean selected;
    String fontName;
    String unit;
    String headerTextColor;
    String secondaryTextColor;
    int primaryColor;

    // 0xfeffbffdff covers bits 0 to 39 except 9, 22 and 32, the three slots no updateRegistration
    // call here uses.
    if ((dirtyFlags & 0xfeffbffdffL) != 0L) {
      // These are plain references, not observables, so they are refreshed only when the model is
      // set or everything is invalidated (bits 38 and 39); fontName and titleFontName both come
      // from textStyle.
      if ((dirtyFlags & 0xc000000000L) != 0L && viewModel != null) {
        variantGroups = viewModel.toppingsAdapter;
        secondaryClickListener = viewModel.wishListClickListener;
        fontName = viewModel.textStyle;
        tagAdapter = viewModel.featuresAdapter;
        titleFontName = viewModel.textStyle;
        toggleListener = viewModel.toggleListener;
        basketClickListener = viewModel.basketClickListener;
        variantSelector = viewModel.variantsViewModel;
        itemAdapter = viewModel.similarProductsAdapter;
        primaryClickListener = viewModel.toolbarClickListener;
      } else {
        variantGroups = null;
        secondaryClickListener = null;
        fontName = null;
        tagAdapter = null;
        primaryClickListener = null;
        itemAdapter = null;
        titleFontName = null;
        toggleListener = null;
        basketClickListener = null;
        variantSelector = null;
      }
      // Pattern for each block below: run when its slot bit or bit 38 or 39 is dirty, fetch the
      // observable or null, register it in its slot (null unregisters the previous one), and use
      // false, null or 0 when the model or the field is null. Slot 0 holds showWishList.
      if ((dirtyFlags & 0xc000000001L) != 0L) {
        ObservableBoolean activeField = viewModel != null ? viewModel.showWishList : null;
        updateRegistration(0, activeField);
        active = activeField != null ? activeField.get() : false;
      } else {
        active = false;
      }
      if ((dirtyFlags & 0xc000000002L) != 0L) {
        ObservableBoolean loadingField = viewModel != null ? viewModel.isLoading : null;
        updateRegistration(1, loadingField);
        loading = loadingField != null ? loadingField.get() : false;
      } else {
        loading = false;
      }
      if ((dirtyFlags & 0xc000000004L) != 0L) {
        ObservableBoolean visibleField = viewModel != null ? viewModel.showOffer : null;
        updateRegistration(2, visibleField);
        visible = visibleField != null ? visibleField.get() : false;
      } else {
        visible = false;
      }
      // Mask 0xc003800008 is bits 3, 23, 24 and 25 plus 38 and 39: outOfStock is read not only
      // when it changes but whenever the mivelia, basketButtonSuffix or useVariant slot changes,
      // because the add-to-cart label and enabled state both depend on it.
      if ((dirtyFlags & 0xc003800008L) != 0L) {
        ObservableBoolean noStockField = viewModel != null ? viewModel.outOfStock : null;
        updateRegistration(3, noStockField);
        noStock = noStockField != null ? noStockField.get() : false;
        // Bits 3, 23 and 24 feed the label. Out of stock sets bit 47, which only records that
        // path; in stock sets bit 46, which makes the code below read viewModel.mivelia and choose
        // the label.
        if ((dirtyFlags & 0xc001800008L) != 0L) {
          if (noStock) {
            dirtyFlags |= 0x800000000000L;
          } else {
            dirtyFlags |= 0x400000000000L;
          }
        }
        // Bits 3 and 25 feed the enabled state. In stock sets bit 43, which makes the second phase
        // read useVariant; out of stock sets bit 42 and the button ends up disabled.
        long availableFlags = dirtyFlags & 0xc002000008L;
        if (availableFlags != 0L) {
          available = !noStock;
          if (available) {
            dirtyFlags |= 0x80000000000L;
          } else {
            dirtyFlags |= 0x40000000000L;
          }
        } else {
          available = false;
        }
      } else {
        noStock = false;
        available = false;
      }
      if ((dirtyFlags & 0xc000000010L) != 0L) {
        ObservableField<String> skuField = viewModel != null ? viewModel.sku : null;
        updateRegistration(4, skuField);
        sku = skuField != null ? skuField.get() : null;
      } else {
        sku = null;
      }
      if ((dirtyFlags & 0xc000000020L) != 0L) {
        ObservableField<String> unitField = viewModel != null ? viewModel.unit : null;
        updateRegistration(5, unitField);
        unit = unitField != null ? unitField.get() : null;
      } else {
        unit = null;
      }
      // Covers bits 6 and 16. Bit 45 means mivelia is on, so the later phase must evaluate
      // points. Bit 44 means it is off.
      long miveliaFlags = dirtyFlags & 0xc000010040L;
      if (miveliaFlags != 0L) {
        // specialOffer is the observable in slot 6; because bit 16 is in the mask as well, a new
        // product also re-reads it for the points line.
        ObservableBoolean miveliaField = viewModel != null ? viewModel.specialOffer : null;
        updateRegistration(6, miveliaField);
        mivelia = miveliaField != null ? miveliaField.get() : false;
        if (mivelia) {
          dirtyFlags |= 0x200000000000L;
        } else {
          dirtyFlags |= 0x100000000000L;
        }
      } else {
        mivelia = false;
      }
      if ((dirtyFlags & 0xc000000080L) != 0L) {
        ObservableBoolean favoriteField = viewModel != null ? viewModel.productInWishList : null;
        updateRegistration(7, favoriteField);
        favorite = favoriteField != null ? favoriteField.get() : false;
      } else {
        favorite = false;
      }
      if ((dirtyFlags & 0xc000000100L) != 0L) {
        ObservableField<String> messageField = viewModel != null ? viewModel.message : null;
        updateRegistration(8, messageField);
        message = messageField != null ? messageField.get() : null;
      } else {
        message = null;
      }
      if ((dirtyFlags & 0xc000000400L) != 0L) {
        ObservableField<String> imageUrlField = viewModel != null ? viewModel.imageUrl : null;
        updateRegistration(10, imageUrlField);
        imageUrl = imageUrlField != null ? imageUrlField.get() : null;
      } else {
        imageUrl = null;
      }
      if ((dirtyFlags & 0xc000000800L) != 0L) {
        ObservableField<String> offerTextField = viewModel != null ? viewModel.offer : null;
        updateRegistration(11, offerTextField);
        String offerText = offerTextField != null ? offerTextField.get() : null;
        // Example: with offer holding "2 days", the text becomes the str_offer_will_end string, a
        // space, then "2 days"; the result goes to titleText.
        offerEndText = titleText.getResources().getString(R.string.str_offer_will_end) + " " + offerText;
      } else {
        offerEndText = null;
      }
      // viewModel.isLoading is registered in three slots, 1, 13 and 29, each with its own bit, so
      // the loading states of buyNowButton, includedBanner and addToCartButton are each refreshed
      // under their own guard.
      if ((dirtyFlags & 0xc000002000L) != 0L) {
        ObservableBoolean loadingFlagField = viewModel != null ? viewModel.isLoading : null;
        updateRegistration(13, loadingFlagField);
        loadingFlag = loadingFlagField != null ? loadingFlagField.get() : false;
      } else {
        loadingFlag = false;
      }
      if ((dirtyFlags & 0xc000004000L) != 0L) {
        // searchText feeds setEditText; the inverse listener writes the same field, so a user edit
        // comes back here as a slot 14 change.
        ObservableField<String> searchTextField = viewModel != null ? viewModel.searchText : null;
        updateRegistration(14, searchTextField);
        searchText = searchTextField != null ? searchTextField.get() : null;
      } else {
        searchText = null;
      }
      if ((dirtyFlags & 0xc000008000L) != 0L) {
        ObservableBoolean visibleFlagField = viewModel != null ? viewModel.showToolbarActions : null;
        updateRegistration(15, visibleFlagField);
        visibleFlag = visibleFlagField != null ? visibleFlagField.get() : false;
      } else {
        visibleFlag = false;
      }
      // Slot 16 is the product. Its points and name are read here, and pointsText formats the
      // points into collect_item_points and parses the result as HTML for priceText; a null
      // product leaves points and name null.
      if ((dirtyFlags & 0xc000010000L) != 0L) {
        productField = viewModel != null ? viewModel.product : null;
        updateRegistration(16, productField);
        product = productField != null ? productField.get() : null;
        if (product != null) {
          points = product.getPoints();
          productName = product.getName();
        } else {
          points = null;
          productName = null;
        }
        pointsText = Html.fromHtml(priceText.getResources().getString(R.string.collect_item_points, points));
      } else {
        pointsText = null;
        productField = null;
        points = null;
        productName = null;
        product = null;
      }
      if ((dirtyFlags & 0xc000020000L) != 0L) {
        ObservableBoolean selectedField = viewModel != null ? viewModel.selected : null;
        updateRegistration(17, selectedField);
        selected = selectedField != null ? selectedField.get() : false;
      } else {
        selected = false;
      }
      // outOfStock is also registered in slot 18 and inverted here, so searchInput and brandText
      // show only while the product is not out of stock.
      if ((dirtyFlags & 0xc000040000L) != 0L) {
        ObservableBoolean hiddenField = viewModel != null ? viewModel.outOfStock : null;
        updateRegistration(18, hiddenField);
        notHidden = !(hiddenField != null ? hiddenField.get() : false);
      } else {
        notHidden = false;
      }
      // reviewsViewModel is a plain reference; its reviewCount (slot 12) and averageRating (slot
      // 35) are read only when their own bits or 38 and 39 are dirty, and mask 0xc800001000 is the
      // union of those two.
      if ((dirtyFlags & 0xc800001000L) != 0L) {
        reviews = viewModel != null ? viewModel.reviewsViewModel : null;
        if ((dirtyFlags & 0xc000001000L) != 0L) {
          ObservableInt reviewsCountField = reviews != null ? reviews.reviewCount : null;
          updateRegistration(12, reviewsCountField);
          reviewsCount = reviewsCountField != null ? reviewsCountField.get() : 0;
        } else {
          reviewsCount = 0;
        }
        if ((dirtyFlags & 0xc800000000L) != 0L) {
          ObservableFloat averageRatingField = reviews != null ? reviews.averageRating : null;
          updateRegistration(35, averageRatingField);
          if (averageRatingField != null) {
            averageRating = averageRatingField.get();
          }
        }
      } else {
        reviews = null;
        reviewsCount = 0;
      }
      if ((dirtyFlags & 0xc000080000L) != 0L) {
        ObservableField<String> descriptionField = viewModel != null ? viewModel.description : null;
        updateRegistration(19, descriptionField);
        description = descriptionField != null ? descriptionField.get() : null;
      } else {
        description = null;
      }
      if ((dirtyFlags & 0xc000100000L) != 0L) {
        ObservableInt spanCountField = viewModel != null ? viewModel.spanCount : null;
        updateRegistration(20, spanCountField);
        spanCount = spanCountField != null ? spanCountField.get() : 0;
      } else {
        spanCount = 0;
      }
      if ((dirtyFlags & 0xc000200000L) != 0L) {
        ObservableField<String> subtitleField = viewModel != null ? viewModel.subtitle : null;
        updateRegistration(21, subtitleField);
        subtitle = subtitleField != null ? subtitleField.get() : null;
      } else {
        subtitle = null;
      }
      // Slot 23 holds viewModel.mivelia, stored as inStock. When bit 46 is already set in this
      // pass it picks bit 41 (use the add_to_mivelia label) or bit 40 (build the basket label with
      // the suffix); that works only because the outOfStock block above runs first.
      if ((dirtyFlags & 0xc000800000L) != 0L) {
        inStockField = viewModel != null ? viewModel.mivelia : null;
        updateRegistration(23, inStockField);
        inStock = inStockField != null ? inStockField.get() : false;
        if ((dirtyFlags & 0x400000000000L) != 0L) {
          if (inStock) {
            dirtyFlags |= 0x20000000000L;
          } else {
            dirtyFlags |= 0x10000000000L;
          }
        }
      } else {
        inStockField = null;
        inStock = false;
      }
      // Slot 25 holds useVariant: the share button is enabled only while it is false, and
      // descriptionText is visible only while it is true.
      if ((dirtyFlags & 0xc002000000L) != 0L) {
        shareEnabledField = viewModel != null ? viewModel.useVariant : null;
        updateRegistration(25, shareEnabledField);
        shareEnabled = shareEnabledField != null ? shareEnabledField.get() : false;
        shareButtonEnabled = !shareEnabled;
      } else {
        shareEnabledField = null;
        shareEnabled = false;
        shareButtonEnabled = false;
      }
      if ((dirtyFlags & 0xc008000000L) != 0L) {
        ObservableField<String> currencyField = viewModel != null ? viewModel.currency : null;
        updateRegistration(27, currencyField);
        currency = currencyField != null ? currencyField.get() : null;
      } else {
        currency = null;
      }
      if ((dirtyFlags & 0xc020000000L) != 0L) {
        ObservableBoolean basketLoadingField = viewModel != null ? viewModel.isLoading : null;
        updateRegistration(29, basketLoadingField);
        basketLoading = basketLoadingField != null ? basketLoadingField.get() : false;
      } else {
        basketLoading = false;
      }
      if ((dirtyFlags & 0xc040000000L) != 0L) {
        ObservableField<String> titleField = viewModel != null ? viewModel.sliderText : null;
        updateRegistration(30, titleField);
        title = titleField != null ? titleField.get() : null;
      } else {
        title = null;
      }
      if ((dirtyFlags & 0xc080000000L) != 0L) {
        ObservableField<ImagePagerAdapter> cartField = viewModel != null ? viewModel.imagePagerAdapter : null;
        updateRegistration(31, cartField);
        cart = cartField != null ? cartField.get() : null;
      } else {
        cart = null;
      }
      // Example: PRIMARY shows mboundView1 and keeps stubReviews visible; SECONDARY shows
      // stockText and keeps stubReviews visible; TERTIARY turns all three off. A null mode counts
      // as not TERTIARY, so only stubReviews is visible.
      if ((dirtyFlags & 0xc400000000L) != 0L) {
        ObservableField<ProductDetailsViewModel.DisplayMode> displayModeField = viewModel != null ? viewModel.displayMode : null;
        updateRegistration(34, displayModeField);
        ProductDetailsViewModel.DisplayMode displayMode = displayModeField != null ? displayModeField.get() : null;
        displayModeNotHidden = displayMode != ProductDetailsViewModel.DisplayMode.TERTIARY;
        displayModeActive = displayMode == ProductDetailsViewModel.DisplayMode.PRIMARY;
        displayModeSelected = displayMode == ProductDetailsViewModel.DisplayMode.SECONDARY;
      } else {
        displayModeSelected = false;
        displayModeNotHidden = false;
        displayModeActive = false;
      }
      // 0xd214000000 joins bits 26, 28, 33 and 36, the four themeManager colors; themeManager is a
      // plain reference and each color below has its own slot and guard.
      if ((dirtyFlags & 0xd214000000L) != 0L) {
        ThemeColors themeColors = viewModel != null ? viewModel.themeManager : null;
        if ((dirtyFlags & 0xc004000000L) != 0L) {
          ObservableInt accentColorField = themeColors != null ? themeColors.accentColor : null;
          updateRegistration(26, accentColorField);
          accentColor = accentColorField != null ? accentColorField.get() : 0;
        } else {
          accentColor = 0;
        }
        if ((dirtyFlags & 0xc010000000L) != 0L) {
          ObservableInt primaryColorField = themeColors != null ? themeColors.primaryColor : null;
          updateRegistration(28, primaryColorField);
          primaryColor = primaryColorField != null ? primaryColorField.get() : 0;
        } else {
          primaryColor = 0;
        }
        if ((dirtyFlags & 0xc200000000L) != 0L) {
          ObservableField<String> secondaryTextColorField = themeColors != null ? themeColors.secondaryTextColor : null;
          updateRegistration(33, secondaryTextColorField);
          secondaryTextColor = secondaryTextColorField != null ? secondaryTextColorField.get() : null;
        } else {
          secondaryTextColor = null;
        }
        if ((dirtyFlags & 0xd000000000L) != 0L) {
          ObservableField<String> headerTextColorField = themeColors != null ? themeColors.headerTextColor : null;
          updateRegistration(36, headerTextColorField);
          headerTextColor = headerTextColorField != null ? headerTextColorField.get() : null;
        } else {
          headerTextColor = null;
        }
      } else {
        secondaryTextColor = null;
        headerTextColor = null;
        accentColor = 0;
        primaryColor = 0;
      }
      // Slot 37 holds viewModel.backgroundColor under bits 37 to 39, with 0 when the model or
      // field is null.
      if ((dirtyFlags & 0xe000000000L) != 0L) {
        ObservableInt backgroundColorField = viewModel != null ? viewModel.backgroundColor : null;
        updateRegistration(37, backgroundColorField);
        backgroundColor = backgroundColorField != null ? backgroundColorField.get() : 0;
      } else {
        backgroundColor = 0;
      }
    } else {
      // Reached when only bits 9, 22 or 32 were dirty: every value takes its default, and since no
      // apply guard below tests those bits, only the includes and inflated stubs run their own
      // bindings.
      message = null;
      imageUrl = null;
      subtitle = null;
      searchText = null;
      shareEnabledField = null;
      offerEndText = null;
      cart = null;
      title = null;
      secondaryTextColor = null;
      productField = null;
      headerTextColor = null;
      sku = null;
      currency = null;
      unit = null;
      pointsText = null;
      description = null;
      titleFontName = null;
      itemAdapter = null;
      variantGroups = null;
      reviews = null;
      secondaryClickListener = null;
      primaryClickListener = null;
      inStockField = null;
      basketClickListener = null;
      fontName = null;
      tagAdapter = null;
      toggleListener = null;
      points = null;
      product = null;
      variantSelector = null;
      productName = null;
      loading = false;
      displayModeSelected = false;
      backgroundColor = 0;
      notHidden = false;
      displayModeActive = false;
      selected = false;
      noStock = false;
      basketLoading = false;
      active = false;
      primaryColor = 0;
      favorite = false;
      visibleFlag = false;
      averageRating = 0.0F;
      loadingFlag = false;
      available = false;
      mivelia = false;
      reviewsCount = 0;
      spanCount = 0;
      inStock = false;
      shareButtonEnabled = false;
      shareEnabled = false;
      displayModeNotHidden = false;
      accentColor = 0;
      visible = false;
    }
    // Second phase: a value the first phase skipped because its own bit was clean is fetched here
    // when a derived bit asks for it; bit 45 needs the product's points, bit 46 the mivelia flag
    // and bit 43 useVariant.
    boolean hasPoints;
    if ((dirtyFlags & 0x680000000000L) != 0L) {
      // hasPoints is true only for more than 0 points; safeUnbox turns a null Integer into 0, so a
      // product without points, or no product at all, gives false.
      if ((dirtyFlags & 0x200000000000L) != 0L) {
        if (viewModel != null) {
          productField = viewModel.product;
        }
        updateRegistration(16, productField);
        if (productField != null) {
          product = productField.get();
        }
        hasPoints = ViewDataBinding.safeUnbox(product != null ? product.getPoints() : points) > 0;
      } else {
        hasPoints = false;
      }
      // Example: outOfStock turns false while viewModel.mivelia is unchanged; the first phase
      // skipped slot 23, so inStock is read here and bit 40 or 41 is set for the label below.
      if ((dirtyFlags & 0x400000000000L) != 0L) {
        if (viewModel != null) {
          inStockField = viewModel.mivelia;
        }
        updateRegistration(23, inStockField);
        if (inStockField != null) {
          inStock = inStockField.get();
        }
        if (inStock) {
          dirtyFlags |= 0x20000000000L;
        } else {
          dirtyFlags |= 0x10000000000L;
        }
      }
      // Bit 43 is set only in stock, so shareButtonEnabled is recomputed here for the enabled
      // state even when useVariant itself did not change.
      if ((dirtyFlags & 0x80000000000L) != 0L) {
        if (viewModel != null) {
          shareEnabledField = viewModel.useVariant;
        }
        updateRegistration(25, shareEnabledField);
        if (shareEnabledField != null) {
          shareEnabled = shareEnabledField.get();
        }
        shareButtonEnabled = !shareEnabled;
      }
    } else {
      hasPoints = false;
    }
    // The button is enabled only when in stock and useVariant is false. Example: outOfStock false
    // and useVariant true give available true but shareButtonEnabled false, so the button is
    // disabled.
    long enabledFlags = dirtyFlags & 0xc002000008L;
    boolean addToCartEnabled = enabledFlags != 0L ? (available ? shareButtonEnabled : false) : false;
    // The points line shows only when mivelia is on and the product has more than 0 points.
    long pointsFlags = dirtyFlags & 0xc000010040L;
    boolean pointsVisible = pointsFlags != 0L ? (mivelia ? hasPoints : false) : false;
    // add-to-cart label: the basket text with the shipping value, or the mivelia text when in stock
    String addToCartText;
    if ((dirtyFlags & 0x10000000000L) != 0L) {
      // Slot 24 holds basketButtonSuffix; it is read only on bit 40, in stock without the mivelia
      // flag, and appended directly after the add_to_basket string.
      ObservableField<String> shippingField = viewModel != null ? viewModel.basketButtonSuffix : null;
      updateRegistration(24, shippingField);
      String shipping = shippingField != null ? shippingField.get() : null;
      addToCartText = addToCartButton.getResources().getString(R.string.add_to_basket) + shipping;
    } else {
      addToCartText = null;
    }
    // On the not-out-of-stock path, inStock replaces the label with the mivelia text. Without bit
    // 46, there is no label.
    if ((dirtyFlags & 0x400000000000L) != 0L) {
      if (inStock) {
        addToCartText = addToCartButton.getResources().getString(R.string.add_to_mivelia);
      }
    } else {
      addToCartText = null;
    }
    // Final label: out_of_stock when out of stock, else the text chosen above. Example: in stock,
    // mivelia false and a suffix of " (2)" give add_to_basket followed by " (2)"; with mivelia
    // true it is add_to_mivelia. The guard uses the same bits 3, 23 and 24 that drove the choice,
    // so the label is written only on passes that computed it.
    long buttonTextFlags = dirtyFlags & 0xc001800008L;
    String buttonText = buttonTextFlags != 0L ? (noStock ? addToCartButton.getResources().getString(R.string.out_of_stock) : addToCartText) : null;
    if (buttonTextFlags != 0L) {
      addToCartButton.setBtnText(buttonText);
    }
    // Listener wiring runs only when bit 39 is set, that is after invalidateAll; a new view model
    // does not repeat it, and the listeners read mProductDetailModel at event time, so they need
    // no rebinding.
    if ((0x8000000000L & dirtyFlags) != 0L) {
      addToCartButton.setClickListener(mboundView26);
      buyNowButton.setClickListener(mboundView16);
      shareButton.setClickListener(mboundView11);
      // Attaches the inverse listener so typing updates viewModel.searchText; the model-to-view
      // direction is the setEditText call guarded by bit 14.
      EditTextBindings.bindTextChangedListener(searchInput, inverseBindingListener);
      // This adapter is reached through the binding component instance, which is why the
      // constructor requires the component to be present.
      mBindingComponent.getViewBindings().bindClickListener(mboundView1, mboundView17);
      includedGallery.setSelected(Boolean.TRUE);
      // showTitle is set on stubSpecs only if it has already inflated when this block runs.
      if (stubSpecs.isInflated()) {
        stubSpecs.getBinding().setVariable(BR.showTitle, Boolean.FALSE);
      }
      ViewBindingAdapters.bindTabListener(tabs, mboundView31);
    }
    if (enabledFlags != 0L) {
      addToCartButton.setIsEnabled(addToCartEnabled);
    }
    if ((0xc020000000L & dirtyFlags) != 0L) {
      addToCartButton.setIsLoading(basketLoading);
    }
    if ((dirtyFlags & 0xc000000002L) != 0L) {
      buyNowButton.setIsLoading(loading);
    }
    if ((0xc002000000L & dirtyFlags) != 0L) {
      shareButton.setIsEnabled(shareButtonEnabled);
      ViewBindingAdapters.bindVisibleIf(descriptionText, shareEnabled);
    }
    // backgroundColor serves both as the headerLayout background and as the gallery's current
    // page, so both update together on bits 37 to 39.
    if ((0xe000000000L & dirtyFlags) != 0L) {
      ViewBindingAdapters.bindBackground(headerLayout, backgroundColor, 0);
      includedGallery.setCurrentPage(backgroundColor);
    }
    // footerLayout is visible only while the product is out of stock.
    if ((0xc000000008L & dirtyFlags) != 0L) {
      ViewBindingAdapters.bindVisibleIf(footerLayout, noStock);
    }
    if ((0xc000040000L & dirtyFlags) != 0L) {
      ViewBindingAdapters.bindVisibleIf(searchInput, notHidden);
      ViewBindingAdapters.bindVisibleIf(brandText, notHidden);
    }
    if ((0xc000004000L & dirtyFlags) != 0L) {
      EditTextBindings.setEditText(searchInput, searchText);
    }
    if ((0xc000020000L & dirtyFlags) != 0L) {
      EditTextBindings.setIsSuccess(searchInput, selected);
    }
    if ((0xc000000100L & dirtyFlags) != 0L) {
      EditTextBindings.setMessage(searchInput, message);
    }
    if ((0xc400000000L & dirtyFlags) != 0L) {
      ViewBindingAdapters.bindVisibleIf(mboundView1, displayModeActive);
      if (stubReviews.isInflated()) {
        stubReviews.getBinding().setVariable(BR.visible, displayModeNotHidden);
      }
      ViewBindingAdapters.bindVisibleIf(stockText, displayModeSelected);
    }
    if ((0xc000000400L & dirtyFlags) != 0L) {
      ViewBindingAdapters.bindImageUrl(mboundView1, imageUrl, 0);
    }
    if ((0xc000200000L & dirtyFlags) != 0L) {
      includedHeader.setSubtitle(subtitle);
    }
    // Plain references reach the includes and inflated stubs only on bit 38 or 39 passes; a stub
    // inflated after such a pass gets them on the next one.
    if ((dirtyFlags & 0xc000000000L) != 0L) {
      includedHeader.setPriceModel(toggleListener);
      includedHeader.setItems(tagAdapter);
      includedHeader.setLabel(fontName);
      includedHeader.setClickHandler(basketClickListener);
      includedBanner.setClickListener(primaryClickListener);
      includedBanner.setSecondaryClickListener(secondaryClickListener);
      if (stubReviews.isInflated()) {
        stubReviews.getBinding().setVariable(BR.viewModel, reviews);
      }
      if (stubRelated.isInflated()) {
        stubRelated.getBinding().setVariable(BR.adapter, variantGroups);
      }
      if (stubOffers.isInflated()) {
        stubOffers.getBinding().setVariable(BR.viewModel, variantSelector);
      }
      if (stubSpecs.isInflated()) {
        stubSpecs.getBinding().setVariable(BR.adapter, itemAdapter);
      }
      if (stubSpecs.isInflated()) {
        stubSpecs.getBinding().setVariable(BR.fontName, fontName);
      }
      ViewBindingAdapters.bindFont(titleText, titleFontName);
      ViewBindingAdapters.bindFont(ratingText, fontName);
    }
    if ((0xc000080000L & dirtyFlags) != 0L) {
      includedHeader.setDescription(description);
    }
    if ((0xc000000080L & dirtyFlags) != 0L) {
      includedHeader.setFavorite(favorite);
    }
    if ((0xc000800000L & dirtyFlags) != 0L) {
      includedHeader.setInStock(inStock);
    }
    // A product change updates the header, the banner label with the product name, and priceText
    // with the formatted points text; whether priceText is visible is decided separately by the
    // points check.
    if ((0xc000010000L & dirtyFlags) != 0L) {
      includedHeader.setProduct(product);
      includedBanner.setLabel(productName);
      TextViewBindingAdapter.setText(priceText, pointsText);
    }
    if ((0xc000000020L & dirtyFlags) != 0L) {
      includedHeader.setUnit(unit);
      TextViewBindingAdapter.setText(stockText, unit);
    }
    if ((0xc008000000L & dirtyFlags) != 0L) {
      includedHeader.setCurrency(currency);
    }
    if ((0xc000000010L & dirtyFlags) != 0L) {
      includedHeader.setSku(sku);
    }
    if ((0xc800000000L & dirtyFlags) != 0L) {
      includedHeader.setRating(averageRating);
    }
    if ((0xc000001000L & dirtyFlags) != 0L) {
      includedHeader.setCount(reviewsCount);
    }
    // headerTextColor goes to includedHeader.setBrand, to stubSpecs when inflated, and to the text
    // color of descriptionText.
    if ((0xd000000000L & dirtyFlags) != 0L) {
      includedHeader.setBrand(headerTextColor);
      if (stubSpecs.isInflated()) {
        stubSpecs.getBinding().setVariable(BR.textColor, headerTextColor);
      }
      ViewBindingAdapters.bindTextColorString(descriptionText, headerTextColor);
    }
    if ((0xc200000000L & dirtyFlags) != 0L) {
      includedHeader.setPromoText(secondaryTextColor);
      ViewBindingAdapters.bindTextColorString(stockText, secondaryTextColor);
    }
    if ((0xc004000000L & dirtyFlags) != 0L) {
      includedHeader.setQuantity(accentColor);
    }
    if ((0xc000002000L & dirtyFlags) != 0L) {
      includedBanner.setLoading(loadingFlag);
    }
    if ((0xc000008000L & dirtyFlags) != 0L) {
      includedBanner.setVisible(visibleFlag);
    }
    if ((dirtyFlags & 0xc000000001L) != 0L) {
      includedBanner.setEnabled(active);
    }
    // primaryColor feeds four targets at once: banner progress, gallery page count, tab colors and
    // titleText background.
    if ((0xc010000000L & dirtyFlags) != 0L) {
      includedBanner.setProgress(primaryColor);
      includedGallery.setPageCount(primaryColor);
      ViewBindingAdapters.bindTabColors(tabs, primaryColor, 1);
      ViewBindingAdapters.bindBackground(titleText, primaryColor, 0);
    }
    if ((0xc040000000L & dirtyFlags) != 0L) {
      includedGallery.setPageTitle(title);
    }
    if ((0xc080000000L & dirtyFlags) != 0L) {
      includedGallery.setViewModel(cart);
    }
    // spanCount reaches stubSpecs only when it is inflated.
    if ((0xc000100000L & dirtyFlags) != 0L && stubSpecs.isInflated()) {
      stubSpecs.getBinding().setVariable(BR.spanCount, spanCount);
    }
    if ((dirtyFlags & 0xc000000004L) != 0L) {
      ViewBindingAdapters.bindVisibleIf(titleText, visible);
    }
    if ((dirtyFlags & 0xc000000800L) != 0L) {
      TextViewBindingAdapter.setText(titleText, offerEndText);
    }
    if (pointsFlags != 0L) {
      ViewBindingAdapters.bindVisibleIf(priceText, pointsVisible);
    }
    // The includes run their own bindings after this binding has set their variables, so they show
    // this pass's values in the same pass.
    ViewDataBinding.executeBindingsOn(includedGallery);
    ViewDataBinding.executeBindingsOn(includedBanner);
    ViewDataBinding.executeBindingsOn(includedHeader);
    // A stub's binding exists only after inflation, so each is run only when getBinding is
    // non-null.
    if (stubReviews.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(stubReviews.getBinding());
    }
    if (stubRelated.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(stubRelated.getBinding());
    }
    if (stubOffers.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(stubOffers.getBinding());
    }
    if (stubSpecs.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(stubSpecs.getBinding());
    }
  }
}
