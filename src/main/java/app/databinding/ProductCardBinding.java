/*
 * Binds a product card layout to a ProductDetailViewModel: fourteen observables on the view model
 * and its theme drive the card's text, visibility, colors, product image and two lists. Each
 * observable owns one bit in mDirtyFlags. onFieldChange sets that bit, while setViewModel and
 * invalidateAll set bits that stand for every value. executeBindings snapshots and clears the
 * flags, reads only the values whose bits are set, moves its listeners to the observables it just
 * read, then writes only the affected views. Higher bits, set on the local copy during a pass,
 * record derived branches so the theme's primary color is fetched even when only the discount or
 * favourite state changed.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;
import app.productvariants.VariantValueItem;
import app.ui.selection.ItemAdapter;
import app.util.ViewBindingAdapters;
import app.settings2.ThemeColors;
import com.valnelio.retailakbase.data.model.product.ProductBase;
import com.valnelio.retailakbase.R;
import ui.product.viewmodel.ProductDetailViewModel;
import ui.product.viewmodel.ProductFeatureTagViewModel;

/**
 * Holds one view model in mViewModel and a long of dirty bits. Bits 0x1 through 0x2000 each follow
 * one observable, in the order of onFieldChange's cases. 0x4000 marks a new view model and 0x8000
 * a full invalidation. Bits from 0x10000 upward are set only on the local copy inside
 * executeBindings.
 */
public class ProductCardBinding extends ProductCardBindingBase  {

    /**
     * No included layouts, so mapBindings has nothing to resolve through this table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id rather than by a binding tag, mapped to their slots in the
     * bindings array; slots 15 to 17 reach the base class but are not written by executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_product_info, 15);
        sViewsWithIds.put(R.id.emptySpace, 16);
        sViewsWithIds.put(R.id.cons_price, 17);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x8000; after construction it is read and written only inside
     * synchronized(this) blocks.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout of the card; its margin and width percent follow the view model's span
     * count.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Progress bar whose visibility follows showShareButton and whose tint is the theme's primary
     * color.
     */
    @NonNull
    private final ProgressBar mboundView4;
    /**
     * Horizontal list fed with the view model's featureTagItems adapter.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView7;
    /**
     * mapBindings walks the inflated root and fills an 18-slot array, one slot per view, using
     * binding tags and the sViewsWithIds table.
     */
    public ProductCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the fourteen observable slots and the views held by the base class to super, then
     * keeps the three views only this class writes to. The slot numbers cast here must match the
     * indices mapBindings produced; a mismatch surfaces as a ClassCastException, or as the wrong
     * view being bound when two views share a type.
     */
    private ProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Tags used to locate bound views are cleared once the views have been captured in fields.
        this.imgTint.setTag(null);
        this.imgfavourite.setTag(null);
        this.imgproduct.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        this.mboundView7.setTag(null);
        this.recyclerAction.setTag(null);
        this.txtNoDiscountLeft.setTag(null);
        this.txtNoDiscountRight.setTag(null);
        this.txtOfferValidity.setTag(null);
        this.txtProductDiscountLabel.setTag(null);
        this.txtProductBrand.setTag(null);
        this.txtProductDiscountValue.setTag(null);
        this.txtProductName.setTag(null);
        this.txtProductValue.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind; no view shows model data until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * Assigns the full-invalidation bit instead of OR-ing it in. This works because every group
     * mask tested while reading values includes 0x8000, and the derived bits follow from those
     * reads, so any bits already pending are covered.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including changes that have not been bound yet; the lock
     * keeps the read consistent with writers on other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; other ids return false so the caller can tell the variable
     * does not belong to this layout. A value of the wrong type throws ClassCastException from the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted: the next bind treats every observable as missing, so booleans read false,
     * numbers 0 and most texts null. Bit 0x4000 alone reaches every read group in executeBindings,
     * so all values are re-read from the new model and listeners move to its observables.
     */
    public void setViewModel(@Nullable ProductDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateRegistration in executeBindings, so the case
     * numbers here and the slot numbers there must stay in step, and each case casts to the
     * observable type registered in that slot. The result tells the caller whether a rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDiscountValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHasDiscount((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPaletteAccentColor((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelListShowAdd((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelListSpanCount((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelProductValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPalettePrimaryColor((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelDiscountLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelUpdateProductWish((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelOfferValidity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelPaletteBrandColor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelWishlistStatus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelMainImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelPaletteHeaderColor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, this reacts only to BR._all, which ObservableField,
     * ObservableBoolean and ObservableInt report when their value is set; any other property id
     * returns false. Bit 0x1 drives the discount text, its visibility, the price strikethrough and
     * the price color.
     */
    private boolean onChangeViewModelDiscountValue(androidx.databinding.ObservableField<java.lang.String> ViewModelDiscountValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 toggles the two no-discount texts and the offer-validity text.
     */
    private boolean onChangeViewModelHasDiscount(androidx.databinding.ObservableBoolean ViewModelHasDiscount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 only affects the discount label's background.
     */
    private boolean onChangeViewModelPaletteAccentColor(androidx.databinding.ObservableInt ViewModelPaletteAccentColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 switches imgfavourite and the progress bar.
     */
    private boolean onChangeViewModelListShowAdd(androidx.databinding.ObservableBoolean ViewModelListShowAdd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the root's margin and width percent.
     */
    private boolean onChangeViewModelListSpanCount(androidx.databinding.ObservableInt ViewModelListSpanCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 only rewrites the price text.
     */
    private boolean onChangeViewModelProductValue(androidx.databinding.ObservableField<java.lang.String> ViewModelProductValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 tints imgTint and the progress bar, colors the offer background and the discount
     * value text, and also feeds the price color and the favourite tint.
     */
    private boolean onChangeViewModelPalettePrimaryColor(androidx.databinding.ObservableInt ViewModelPalettePrimaryColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 rewrites the discount label's text and visibility.
     */
    private boolean onChangeViewModelDiscountLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelDiscountLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 re-runs the animation binding on imgTint.
     */
    private boolean onChangeViewModelUpdateProductWish(androidx.databinding.ObservableBoolean ViewModelUpdateProductWish, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 rebuilds the offer-validity text.
     */
    private boolean onChangeViewModelOfferValidity(androidx.databinding.ObservableField<java.lang.String> ViewModelOfferValidity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 recolors the brand text.
     */
    private boolean onChangeViewModelPaletteBrandColor(androidx.databinding.ObservableField<java.lang.String> ViewModelPaletteBrandColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 swaps the favourite drawable and its tint.
     */
    private boolean onChangeViewModelWishlistStatus(androidx.databinding.ObservableBoolean ViewModelWishlistStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 reloads the product image.
     */
    private boolean onChangeViewModelMainImage(androidx.databinding.ObservableField<java.lang.String> ViewModelMainImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 recolors the product name.
     */
    private boolean onChangeViewModelPaletteHeaderColor(androidx.databinding.ObservableField<java.lang.String> ViewModelPaletteHeaderColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First, for each group whose bits are set, it reads the matching
     * observables, registers listeners on them and derives values. Then it writes only the views
     * whose bits are set, so an untouched view keeps what it showed before.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being written sets a new bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductDetailViewModel viewModel = mViewModel;
        boolean viewModelListShowAddGet;
        boolean viewModelWishlistStatusGet;
        java.lang.String viewModelProductValueGet;
        java.lang.String viewModelProductName;
        java.lang.String viewModelMainImageGet;
        ItemAdapter<VariantValueItem> viewModelRecyclerActions;
        java.lang.String viewModelPaletteHeaderColorGet;
        java.lang.String viewModelDiscountLabelGet;
        androidx.databinding.ObservableBoolean viewModelUpdateProductWish;
        ItemAdapter<ProductFeatureTagViewModel> viewModelListAdapter;
        boolean viewModelDiscountLabelNotEmpty;
        int viewModelPaletteAccentColorGet;
        java.lang.String viewModelPaletteBrandColorGet;
        int viewModelListSpanCountGet;
        java.lang.String viewModelOfferValidityText;
        Drawable viewModelWishlistStatusDrawable;
        boolean viewModelHasDiscountGet;
        float viewModelListSpanCountMargin;
        boolean viewModelRecyclerActionsNull;
        java.lang.String viewModelDiscountValueGet;
        ThemeColors viewModelPalette;
        androidx.databinding.ObservableInt viewModelPalettePrimaryColor;
        java.lang.String viewModelProductBrand;
        int viewModelPalettePrimaryColorGet;
        java.lang.String viewModelTableConfigFont;
        boolean viewModelNoDiscount;
        boolean viewModelDiscountValueNotEmpty;

        // 0xffff covers every observable bit plus 0x4000 and 0x8000. When none is set there is
        // nothing to read, and the else branch gives every local a neutral value.
        if ((dirtyFlags & 0xffffL) != 0) {
            // The mask includes the primary color bit 0x40 because the price color chosen later
            // falls back to the primary color when there is no discount, so a primary color change
            // needs the discount state too.
            if ((dirtyFlags & 0xc041L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelDiscountValue;
                    if (viewModel != null) {
                        // read viewModel.discountValue
                        viewModelDiscountValue = viewModel.discountValue;
                    } else {
                        viewModelDiscountValue = null;
                    }
                    // Re-registering on each read moves the slot 0 listener to whatever observable
                    // the current model holds, so a replaced model no longer notifies this binding
                    // through its old field.
                    updateRegistration(0, viewModelDiscountValue);
                    if (viewModelDiscountValue != null) {
                        viewModelDiscountValueGet = viewModelDiscountValue.get();
                    } else {
                        viewModelDiscountValueGet = null;
                    }
                    // a missing value counts as not empty
                    viewModelDiscountValueNotEmpty = !(viewModelDiscountValueGet != null ? viewModelDiscountValueGet.isEmpty() : false);
                // Bit 0x40000 (empty discount) joins the later mask 0x840000, which makes sure the
                // primary color is read even when only slot 0 changed.
                if((dirtyFlags & 0xc041L) != 0) {
                    if(viewModelDiscountValueNotEmpty) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                viewModelDiscountValueGet = null;
                viewModelDiscountValueNotEmpty = false;
            }
            // Example: hasDiscount false gives viewModelNoDiscount true, so both no-discount texts
            // show and the offer-validity text is hidden; a missing observable reads as false and
            // behaves the same way.
            if ((dirtyFlags & 0xc002L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelHasDiscount;
                    if (viewModel != null) {
                        // read viewModel.hasDiscount
                        viewModelHasDiscount = viewModel.hasDiscount;
                    } else {
                        viewModelHasDiscount = null;
                    }
                    updateRegistration(1, viewModelHasDiscount);
                    if (viewModelHasDiscount != null) {
                        viewModelHasDiscountGet = viewModelHasDiscount.get();
                    } else {
                        viewModelHasDiscountGet = false;
                    }
                    viewModelNoDiscount = !viewModelHasDiscountGet;
            } else {
                viewModelHasDiscountGet = false;
                viewModelNoDiscount = false;
            }
            // The observable read here is showShareButton; its value decides the state of the
            // favourite icon and the progress bar.
            if ((dirtyFlags & 0xc008L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelListShowAdd;
                    if (viewModel != null) {
                        // read viewModel.showShareButton
                        viewModelListShowAdd = viewModel.showShareButton;
                    } else {
                        viewModelListShowAdd = null;
                    }
                    updateRegistration(3, viewModelListShowAdd);
                    if (viewModelListShowAdd != null) {
                        viewModelListShowAddGet = viewModelListShowAdd.get();
                    } else {
                        viewModelListShowAddGet = false;
                    }
            } else {
                viewModelListShowAddGet = false;
            }
            // A missing spanCount observable reads as 0, which counts as not positive.
            if ((dirtyFlags & 0xc010L) != 0) {
                    androidx.databinding.ObservableInt viewModelListSpanCount;
                    if (viewModel != null) {
                        // read viewModel.spanCount
                        viewModelListSpanCount = viewModel.spanCount;
                    } else {
                        viewModelListSpanCount = null;
                    }
                    updateRegistration(4, viewModelListSpanCount);
                    if (viewModelListSpanCount != null) {
                        viewModelListSpanCountGet = viewModelListSpanCount.get();
                    } else {
                        viewModelListSpanCountGet = 0;
                    }
                    boolean viewModelListSpanCountPositive = viewModelListSpanCountGet > 0;
                if((dirtyFlags & 0xc010L) != 0) {
                    if(viewModelListSpanCountPositive) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // Example: spanCount 3 is positive, so the margin is
                    // R.dimen.dim_cell_item_mrgn converted to pixels by getDimension; spanCount 0,
                    // a negative value or a missing observable picks R.dimen._0dp.
                    viewModelListSpanCountMargin = mboundView0.getResources().getDimension(viewModelListSpanCountPositive ? R.dimen.dim_cell_item_mrgn : R.dimen._0dp);
            } else {
                viewModelListSpanCountMargin = 0.0F;
                viewModelListSpanCountGet = 0;
            }
            // The priceText string is shown as it is; its color and strikethrough come from the
            // discount value instead.
            if ((dirtyFlags & 0xc020L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelProductValue;
                    if (viewModel != null) {
                        // read viewModel.priceText
                        viewModelProductValue = viewModel.priceText;
                    } else {
                        viewModelProductValue = null;
                    }
                    updateRegistration(5, viewModelProductValue);
                    if (viewModelProductValue != null) {
                        viewModelProductValueGet = viewModelProductValue.get();
                    } else {
                        viewModelProductValueGet = null;
                    }
            } else {
                viewModelProductValueGet = null;
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelDiscountLabel;
                    if (viewModel != null) {
                        // read viewModel.discountLabel
                        viewModelDiscountLabel = viewModel.discountLabel;
                    } else {
                        viewModelDiscountLabel = null;
                    }
                    updateRegistration(7, viewModelDiscountLabel);
                    if (viewModelDiscountLabel != null) {
                        viewModelDiscountLabelGet = viewModelDiscountLabel.get();
                    } else {
                        viewModelDiscountLabelGet = null;
                    }
                    // Uses the same rule as the discount value, so only an empty string marks the
                    // label as empty and hides it.
                    viewModelDiscountLabelNotEmpty = !(viewModelDiscountLabelGet != null ? viewModelDiscountLabelGet.isEmpty() : false);
            } else {
                viewModelDiscountLabelGet = null;
                viewModelDiscountLabelNotEmpty = false;
            }
            // For showWishlist the observable itself is kept rather than its value, because the
            // animation adapter receives the observable.
            if ((dirtyFlags & 0xc100L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showWishlist
                        viewModelUpdateProductWish = viewModel.showWishlist;
                    } else {
                        viewModelUpdateProductWish = null;
                    }
                    updateRegistration(8, viewModelUpdateProductWish);
                    if (viewModelUpdateProductWish != null) {
                        viewModelUpdateProductWish.get();
                    }
            } else {
                viewModelUpdateProductWish = null;
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelOfferValidity;
                    if (viewModel != null) {
                        // read viewModel.countdownText
                        viewModelOfferValidity = viewModel.countdownText;
                    } else {
                        viewModelOfferValidity = null;
                    }
                    updateRegistration(9, viewModelOfferValidity);
                    java.lang.String viewModelOfferValidityGet = viewModelOfferValidity != null ? viewModelOfferValidity.get() : null;
                    // read @string/str_offer_will_end + " " + viewModel.countdownText.get()
                    viewModelOfferValidityText = txtOfferValidity.getResources().getString(R.string.str_offer_will_end)
                        + " "
                        + viewModelOfferValidityGet;
            } else {
                viewModelOfferValidityText = null;
            }
            // These four values are plain fields or a getter, not observables. They are read only
            // when a new model is set or everything is invalidated, so changing them on the same
            // model does not refresh the card until one of those happens.
            if ((dirtyFlags & 0xc000L) != 0) {
                    ProductBase viewModelProduct;
                    if (viewModel != null) {
                        viewModelTableConfigFont = viewModel.mediumFont;
                        viewModelRecyclerActions = viewModel.actionItems;
                        viewModelProduct = viewModel.getProduct();
                        viewModelListAdapter = viewModel.featureTagItems;
                    } else {
                        viewModelListAdapter = null;
                        viewModelTableConfigFont = null;
                        viewModelRecyclerActions = null;
                        viewModelProduct = null;
                    }
                    // When the model has no actionItems adapter, recyclerAction is made invisible.
                    viewModelRecyclerActionsNull = viewModelRecyclerActions == null;
                    // A missing product leaves brand and name null, which the TextViews show as
                    // empty.
                    if (viewModelProduct != null) {
                        viewModelProductName = viewModelProduct.getName();
                        viewModelProductBrand = viewModelProduct.getBrandName();
                    } else {
                        viewModelProductBrand = null;
                        viewModelProductName = null;
                    }
            } else {
                viewModelListAdapter = null;
                viewModelTableConfigFont = null;
                viewModelRecyclerActions = null;
                viewModelProductBrand = null;
                viewModelRecyclerActionsNull = false;
                viewModelProductName = null;
            }
            // The mask includes the primary color bit 0x40 because a favourite item is tinted with
            // the primary color.
            if ((dirtyFlags & 0xc840L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelWishlistStatus;
                    if (viewModel != null) {
                        // read viewModel.isFavourite
                        viewModelWishlistStatus = viewModel.isFavourite;
                    } else {
                        viewModelWishlistStatus = null;
                    }
                    updateRegistration(11, viewModelWishlistStatus);
                    if (viewModelWishlistStatus != null) {
                        viewModelWishlistStatusGet = viewModelWishlistStatus.get();
                    } else {
                        viewModelWishlistStatusGet = false;
                    }
                if((dirtyFlags & 0xc800L) != 0) {
                    if(viewModelWishlistStatusGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // Bit 0x800000 (favourite) joins the later mask 0x840000, so the primary color is
                // fetched even when only the favourite state changed.
                if((dirtyFlags & 0xc840L) != 0) {
                    if(viewModelWishlistStatusGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // The drawable depends only on the favourite state, so it is loaded under 0xc800
                // and not when only the primary color changed.
                if((dirtyFlags & 0xc800L) != 0) {
                    if(viewModelWishlistStatusGet) {
                            viewModelWishlistStatusDrawable = AppCompatResources.getDrawable(imgfavourite.getContext(), R.drawable.ic_favourite_on);
                    }
                    else {
                            viewModelWishlistStatusDrawable = AppCompatResources.getDrawable(imgfavourite.getContext(), R.drawable.ic_favourite_off);
                    }
                } else {
                    viewModelWishlistStatusDrawable = null;
                }
            } else {
                viewModelWishlistStatusDrawable = null;
                viewModelWishlistStatusGet = false;
            }
            // Only the image bit or a model-level change reloads the image; color or text changes
            // never trigger a reload.
            if ((dirtyFlags & 0xd000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelMainImage;
                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelMainImage = viewModel.imageUrl;
                    } else {
                        viewModelMainImage = null;
                    }
                    updateRegistration(12, viewModelMainImage);
                    if (viewModelMainImage != null) {
                        viewModelMainImageGet = viewModelMainImage.get();
                    } else {
                        viewModelMainImageGet = null;
                    }
            } else {
                viewModelMainImageGet = null;
            }
            // 0xe444 combines the four palette observable bits with 0xc000. The theme object
            // itself is a plain field, read again whenever any of its observables or the model
            // changed.
            if ((dirtyFlags & 0xe444L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.theme
                        viewModelPalette = viewModel.theme;
                    } else {
                        viewModelPalette = null;
                    }
                // Each palette observable is re-read only under its own bit, so, for example, an
                // accent color change does not refresh the brand or name colors.
                if ((dirtyFlags & 0xc004L) != 0) {
                    androidx.databinding.ObservableInt viewModelPaletteAccentColor;
                    if (viewModelPalette != null) {
                        viewModelPaletteAccentColor = viewModelPalette.accentColor;
                    } else {
                        viewModelPaletteAccentColor = null;
                    }
                    updateRegistration(2, viewModelPaletteAccentColor);
                    if (viewModelPaletteAccentColor != null) {
                        viewModelPaletteAccentColorGet = viewModelPaletteAccentColor.get();
                    } else {
                        viewModelPaletteAccentColorGet = 0;
                    }
                } else {
                    viewModelPaletteAccentColorGet = 0;
                }
                if ((dirtyFlags & 0xc040L) != 0) {
                    if (viewModelPalette != null) {
                        viewModelPalettePrimaryColor = viewModelPalette.primaryColor;
                    } else {
                        viewModelPalettePrimaryColor = null;
                    }
                    updateRegistration(6, viewModelPalettePrimaryColor);
                    // A missing theme or a missing observable gives color 0.
                    viewModelPalettePrimaryColorGet = viewModelPalettePrimaryColor != null ? viewModelPalettePrimaryColor.get() : 0;
                } else {
                    viewModelPalettePrimaryColorGet = 0;
                    viewModelPalettePrimaryColor = null;
                }
                if ((dirtyFlags & 0xc400L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelPaletteBrandColor;
                    if (viewModelPalette != null) {
                        viewModelPaletteBrandColor = viewModelPalette.secondaryTextColor;
                    } else {
                        viewModelPaletteBrandColor = null;
                    }
                    updateRegistration(10, viewModelPaletteBrandColor);
                    if (viewModelPaletteBrandColor != null) {
                        viewModelPaletteBrandColorGet = viewModelPaletteBrandColor.get();
                    } else {
                        viewModelPaletteBrandColorGet = null;
                    }
                } else {
                    viewModelPaletteBrandColorGet = null;
                }
                if ((dirtyFlags & 0xe000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelPaletteHeaderColor;
                    if (viewModelPalette != null) {
                        viewModelPaletteHeaderColor = viewModelPalette.headerTextColor;
                    } else {
                        viewModelPaletteHeaderColor = null;
                    }
                    updateRegistration(13, viewModelPaletteHeaderColor);
                    if (viewModelPaletteHeaderColor != null) {
                        viewModelPaletteHeaderColorGet = viewModelPaletteHeaderColor.get();
                    } else {
                        viewModelPaletteHeaderColorGet = null;
                    }
                } else {
                    viewModelPaletteHeaderColorGet = null;
                }
            } else {
                // No palette bit is set, so colors fall back to 0 and texts to null; the primary
                // color may still be filled in by the block after the groups.
                viewModelPalettePrimaryColorGet = 0;
                viewModelPalettePrimaryColor = null;
                viewModelPalette = null;
                viewModelPaletteHeaderColorGet = null;
                viewModelPaletteBrandColorGet = null;
                viewModelPaletteAccentColorGet = 0;
            }
        } else {
            // Nothing is dirty at the observable or model level. Every local gets a neutral value
            // so Java's definite-assignment rule holds, and no view write below runs because all
            // their masks are clear.
            viewModelListSpanCountGet = 0;
            viewModelWishlistStatusDrawable = null;
            viewModelMainImageGet = null;
            viewModelListAdapter = null;
            viewModelListShowAddGet = false;
            viewModelRecyclerActionsNull = false;
            viewModelListSpanCountMargin = 0.0F;
            viewModelProductBrand = null;
            viewModelTableConfigFont = null;
            viewModelRecyclerActions = null;
            viewModelUpdateProductWish = null;
            viewModelDiscountValueNotEmpty = false;
            viewModelPalette = null;
            viewModelPaletteHeaderColorGet = null;
            viewModelDiscountValueGet = null;
            viewModelPaletteBrandColorGet = null;
            viewModelPaletteAccentColorGet = 0;
            viewModelDiscountLabelGet = null;
            viewModelDiscountLabelNotEmpty = false;
            viewModelOfferValidityText = null;
            viewModelHasDiscountGet = false;
            viewModelWishlistStatusGet = false;
            viewModelNoDiscount = false;
            viewModelPalettePrimaryColorGet = 0;
            viewModelPalettePrimaryColor = null;
            viewModelProductValueGet = null;
            viewModelProductName = null;
        }
        // the primary color is also needed when the discount is empty or the product is wished
        if ((dirtyFlags & 0x840000L) != 0) {
                // Example: only the discount value changed to an empty string, so the flags are
                // 0x1. The palette group was skipped and left the primary color at 0, but 0x40000
                // was set, so this block reads theme.primaryColor and the price gets the real
                // primary color instead of 0.
                if (viewModel != null) {
                    viewModelPalette = viewModel.theme;
                }
                if (viewModelPalette != null) {
                    viewModelPalettePrimaryColor = viewModelPalette.primaryColor;
                }
                // Registering slot 6 here keeps the listener on the current primary color
                // observable even when the palette group did not run.
                updateRegistration(6, viewModelPalettePrimaryColor);
                if (viewModelPalettePrimaryColor != null) {
                    viewModelPalettePrimaryColorGet = viewModelPalettePrimaryColor.get();
                }
        }
        // Price color is colorPriceDiscount while the discount value counts as not empty,
        // otherwise the primary color; the discount value text itself always takes the primary
        // color under bit 0x40.
        long discountColorFlags = dirtyFlags & 0xc041L;
        int viewModelDiscountTextColor;
        if (discountColorFlags != 0) {
                if(viewModelDiscountValueNotEmpty) {
                        viewModelDiscountTextColor = ViewDataBinding.getColorFromResource(txtProductValue, R.color.colorPriceDiscount);
                }
                else {
                        viewModelDiscountTextColor = viewModelPalettePrimaryColorGet;
                }
        } else {
            viewModelDiscountTextColor = 0;
        }
        // Favourite tint is the primary color when isFavourite is true, and colorFavOff when it is
        // false or missing.
        long wishlistColorFlags = dirtyFlags & 0xc840L;
        int viewModelWishlistStatusColor;
        if (wishlistColorFlags != 0) {
                if(viewModelWishlistStatusGet) {
                        viewModelWishlistStatusColor = viewModelPalettePrimaryColorGet;
                }
                else {
                        viewModelWishlistStatusColor = ViewDataBinding.getColorFromResource(imgfavourite, R.color.colorFavOff);
                }
        } else {
            viewModelWishlistStatusColor = 0;
        }
        // Runs when showWishlist is replaced or the model changes; bindAnimateView receives the
        // observable, which is null when the model is missing.
        if ((dirtyFlags & 0xc100L) != 0) {
                ViewBindingAdapters.bindAnimateView(this.imgTint, viewModelUpdateProductWish);
        }
        // All four primary-color writes share bit 0x40, so one color change repaints them
        // together.
        if ((dirtyFlags & 0xc040L) != 0) {
                ViewBindingAdapters.bindImageTintColor(this.imgTint, viewModelPalettePrimaryColorGet);
                ViewBindingAdapters.bindProgressBarTint(this.mboundView4, viewModelPalettePrimaryColorGet);
                ViewBindingAdapters.bindBackground(this.txtOfferValidity, viewModelPalettePrimaryColorGet, 0);
                ViewBindingAdapters.bindTextColor(this.txtProductDiscountValue, viewModelPalettePrimaryColorGet);
        }
        // The same showShareButton value drives both views, so they always change in the same
        // pass.
        if ((dirtyFlags & 0xc008L) != 0) {
                ViewBindingAdapters.bindInvisibleIf(this.imgfavourite, viewModelListShowAddGet);
                ViewBindingAdapters.bindVisibleIf(this.mboundView4, viewModelListShowAddGet);
        }
        // Tint and drawable are written separately: the tint under 0xc840 also follows primary
        // color changes, while the drawable below changes only under 0xc800.
        if (wishlistColorFlags != 0) {
                ViewBindingAdapters.bindImageTintColor(this.imgfavourite, viewModelWishlistStatusColor);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
                this.imgfavourite.setImageDrawable(viewModelWishlistStatusDrawable);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
                ViewBindingAdapters.bindImageUrl(this.imgproduct, viewModelMainImageGet, 0);
        }
        // Margin and width percent are written together, so the root's layout reflects a single
        // span count; bindWidthPercent receives the raw count, for example 0 when spanCount is
        // missing.
        if ((dirtyFlags & 0xc010L) != 0) {
                ViewBindingAdapters.bindLayoutMargin(this.mboundView0, viewModelListSpanCountMargin);
                ViewBindingAdapters.bindWidthPercent(this.mboundView0, viewModelListSpanCountGet);
        }
        // Everything in this group comes from plain model fields, so it runs only for a new model
        // or a full invalidation.
        if ((dirtyFlags & 0xc000L) != 0) {
                ViewBindingAdapters.bindHorizontalAdapter(this.mboundView7, viewModelListAdapter, null, 0);
                ViewBindingAdapters.bindInvisibleIf(this.recyclerAction, viewModelRecyclerActionsNull);
                ViewBindingAdapters.bindGridAdapter(this.recyclerAction, viewModelRecyclerActions, 6);
                ViewBindingAdapters.bindFont(this.txtOfferValidity, viewModelTableConfigFont);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtProductBrand, viewModelProductBrand);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtProductName, viewModelProductName);
        }
        // The offer-validity text takes its visibility from hasDiscount, while its text follows
        // bit 0x200 further down.
        if ((dirtyFlags & 0xc002L) != 0) {
                ViewBindingAdapters.bindVisibleIf(this.txtNoDiscountLeft, viewModelNoDiscount);
                ViewBindingAdapters.bindVisibleIf(this.txtNoDiscountRight, viewModelNoDiscount);
                ViewBindingAdapters.bindVisibleIf(this.txtOfferValidity, viewModelHasDiscountGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOfferValidity, viewModelOfferValidityText);
        }
        // The label's visibility and text change together under 0x80, while its background follows
        // the accent bit separately.
        if ((dirtyFlags & 0xc080L) != 0) {
                ViewBindingAdapters.bindVisibleIf(this.txtProductDiscountLabel, viewModelDiscountLabelNotEmpty);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtProductDiscountLabel, viewModelDiscountLabelGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
                ViewBindingAdapters.bindBackground(this.txtProductDiscountLabel, viewModelPaletteAccentColorGet, 0);
        }
        // The brand color arrives as a string from theme.secondaryTextColor; a missing theme or
        // observable passes null.
        if ((dirtyFlags & 0xc400L) != 0) {
                ViewBindingAdapters.bindTextColorString(this.txtProductBrand, viewModelPaletteBrandColorGet);
        }
        // Discount value visibility, its text and the price strikethrough all follow
        // viewModelDiscountValueNotEmpty, so a shown discount always comes with a struck-through
        // price. The mask omits 0x40 because none of these writes depends on the primary color.
        if ((dirtyFlags & 0xc001L) != 0) {
                ViewBindingAdapters.bindVisibleIf(this.txtProductDiscountValue, viewModelDiscountValueNotEmpty);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtProductDiscountValue, viewModelDiscountValueGet);
                ViewBindingAdapters.bindStrikeThrough(this.txtProductValue, viewModelDiscountValueNotEmpty);
        }
        // The product name's color follows theme.headerTextColor.
        if ((dirtyFlags & 0xe000L) != 0) {
                ViewBindingAdapters.bindTextColorString(this.txtProductName, viewModelPaletteHeaderColorGet);
        }
        // Uses the same mask as the discount read, so the price color is rewritten whenever the
        // discount value, the primary color or the model changes.
        if (discountColorFlags != 0) {
                ViewBindingAdapters.bindTextColor(this.txtProductValue, viewModelDiscountTextColor);
        }
        // Only bit 0x20 or a model-level change rewrites the price text; the color writes above
        // leave it untouched.
        if ((dirtyFlags & 0xc020L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtProductValue, viewModelProductValueGet);
        }
    }
}
