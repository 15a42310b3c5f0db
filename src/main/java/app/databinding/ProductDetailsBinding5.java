/*
 * Binds a ProductDetailsViewModel to a product details screen made of three included bindings
 * (slider, toolbar, description), six view-stub sections, the offer, points and description text
 * views and an add-to-basket LoadingButton. Each observable the model exposes is registered under
 * a local id from 0 to 26, and a change reaches onFieldChange, which sets bit 1<<id in
 * mDirtyFlags; setViewModel sets bit 27 and invalidateAll bit 28. executeBindings takes and clears
 * those bits under the lock, re-reads only the fields whose bit (or bit 27 or 28) is set, derives
 * branch bits 29 to 36 on a local copy, then writes the affected views and runs the child
 * bindings. A click on the basket button ends in onIndexedClick, which forwards to the model.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.view.comman.product_variants.ProductVariantSelector;
import com.valnelio.retailakbase.ui.view.product_details.ProductDetailsViewModel;
import com.valnelio.retailakbase.app.BR;
import app.gallery.ImagePagerAdapter;
import app.variants.ExpandableVariantAdapter;
import app.review.ProductReviewsViewModel;
import app.settings2.ThemeColors;
import app.ui.selection.ChoiceGroupAdapter;
import app.ui.selection.ItemAdapter;
import app.ui.widgets.LayoutTypeMapper;
import app.util.ViewBindingAdapters;
import app.callbacks.ActionCallback;
import app.callbacks.ToggleListener;
import listener.IndexedClickListener;
import app.product.details.ProductAdditionalInfoItem;
import ui.product.viewmodel.ProductDetailViewModel;
import ui.product.viewmodel.ProductFeatureTagViewModel;
import model.Topping;

/**
 * View references live in ProductDetailsBaseBinding and are filled by the private constructor
 * below; this class also implements the click callback, so the basket button's clicks come back
 * through onIndexedClick instead of a separate listener object.
 */
public class ProductDetailsBinding5 extends ProductDetailsBaseBinding implements IndexedClickListener.ClickCallback {

    /**
     * Describes the three include tags: the views at binding indices 2, 3 and 5 each host one
     * included layout (slider, toolbar, description), whose child bindings are stored at indices
     * 14, 15 and 16.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by tag: the six view stubs at indices 7 to 12 and
     * the basket container at 17. Together with the tagged views and the includes they fill the 18
     * slots mapBindings allocates.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Kept in this class rather than the base; it comes from index 3, the same view that hosts the
     * toolbar include, and only its tag is touched.
     */
    @NonNull
    private final Toolbar toolbar;
    /**
     * Index 5, the container that hosts the description include; no data is bound to it directly.
     */
    @NonNull
    private final ConstraintLayout detailsLayout;
    /**
     * Built once in the constructor with source id 1 and attached to the basket button only on
     * passes where bit 28 is dirty, so replacing the view model does not re-attach it.
     */
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    /**
     * Pending-change bits, always read and written under synchronized(this). Bits 0 to 26 mirror
     * local ids 0 to 26, bit 27 means a new view model and bit 28 a full invalidate; the
     * constructor's invalidateAll call replaces the initial -1 with bit 28 alone. Bits 29 to 36
     * are only set on the local copy inside executeBindings and never stored here.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sized to the same 18 binding slots that mapBindings receives in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(2, new String[] { "product_details_slider_layout" }, new int[] { 14 },
                new int[] { R.layout.product_details_slider_layout });
        sIncludes.setIncludes(3, new String[] { "product_details_toolbar_layout" }, new int[] { 15 },
                new int[] { R.layout.product_details_toolbar_layout });
        sIncludes.setIncludes(5, new String[] { "product_details_description_type_2_layout" }, new int[] { 16 },
                new int[] { R.layout.product_details_description_type_2_layout });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_variants_view, 7);
        sViewsWithIds.put(R.id.product_toppings_view, 8);
        sViewsWithIds.put(R.id.details_info_layout, 9);
        sViewsWithIds.put(R.id.product_reviews_layout, 10);
        sViewsWithIds.put(R.id.related_products_layout, 11);
        sViewsWithIds.put(R.id.similar_products_layout, 12);
        sViewsWithIds.put(R.id.cl_basket, 17);
    }

    public ProductDetailsBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, gathering tagged views, includes and id-mapped
        // views into an 18-element array that the private constructor casts into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Local id 20, registered in executeBindings to viewModel.isLoading. Like every handler here
     * it marks its bit only for a whole-object notification (BR._all), which observable fields
     * send when set; any other field id returns false and so asks for no rebind.
     */
    private boolean onChangeIsPromoted(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2, viewModel.outOfStock. Bit 2 is in both stock masks, so it drives the button text
     * and the button's enabled state as well as the description's out-of-stock flag.
     */
    private boolean onChangeIsInStock(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 17, viewModel.useVariant. Bit 17 belongs to the stock block's mask, so a change
     * first re-reads stock and then, only on the in-stock path, re-reads this field to compute
     * isEnabled.
     */
    private boolean onChangeIsBusy(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10, viewModel.product. Bit 10 refreshes the description's product, the toolbar
     * title and the points text, and it is also part of the points mask, so points visibility is
     * re-evaluated too.
     */
    private boolean onChangeProduct(final ObservableField<ProductItem> observableField, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 4, viewModel.description, which becomes tvDescription's text.
     */
    private boolean onChangeDescription(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 18, viewModel.basketCount, passed to the description layout as its status.
     */
    private boolean onChangeStatus(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3, viewModel.productName, passed to the description layout as the name.
     */
    private boolean onChangeName(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1, viewModel.showOffer, which toggles tvOffer's visibility.
     */
    private boolean onChangeIsOnSale(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 12, viewModel.quantity; its value only reaches the similar-products stub, and only
     * after that stub is inflated.
     */
    private boolean onChangeQuantity(final ObservableInt observableInt, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 16, viewModel.basketButtonSuffix, which is registered only on passes where bit 29
     * is set. Bit 16 sits in the button-text mask, so a new suffix rebuilds the whole button text.
     */
    private boolean onChangeLinkText(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 14, the description include. Bits 7, 14 and 23, the three include handlers, are
     * left out of the 0x1F7FBF7F read mask, so a change reported by an include never causes
     * view-model fields to be re-read.
     */
    private boolean onChangeDescriptionModel(final ProductDetailsDescriptionType2LayoutBinding binding, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 23, the toolbar include; like the other include bits it skips the read section of
     * executeBindings.
     */
    private boolean onChangeToolbarModel(final ProductDetailsToolbarLayoutBinding binding, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7, the slider include.
     */
    private boolean onChangeSliderModel(final ProductDetailsSliderLayoutBinding binding, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 13, viewModel.subtitle, forwarded to the description layout.
     */
    private boolean onChangeSubtitle(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 15, viewModel.mivelia. Bit 15 is in both stock masks, so a change re-reads stock
     * before choosing between the mivelia text and the price text.
     */
    private boolean onChangeIsFree(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 26, viewModel.backgroundColor, applied to clRoot and to the slider include.
     */
    private boolean onChangeMiveliaCount(final ObservableInt observableInt, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 25, themeManager.primaryColorText, pushed as the accent color to the description
     * include and to the inflated stubs.
     */
    private boolean onChangeBadgeText(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 19, themeManager.primaryColor, the int given to the toolbar, the slider and
     * tvOffer's background.
     */
    private boolean onChangeLimit(final ObservableInt observableInt, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 24, themeManager.secondaryTextColor, used as tvDescription's text color.
     */
    private boolean onChangeTitle(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8, viewModel.offer, from which the offer text is rebuilt.
     */
    private boolean onChangeOfferText(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 11, viewModel.rrp, passed to the description layout as the price label.
     */
    private boolean onChangePriceLabel(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 21, viewModel.sliderText, the slider's page title.
     */
    private boolean onChangeLabel(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6, viewModel.productInWishList, passed to the description layout as isLoaded.
     */
    private boolean onChangeIsLoaded(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5, viewModel.specialOffer, which gates whether the points line can appear at all.
     */
    private boolean onChangeIsWishlisted(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 0, viewModel.showWishList, sent to the toolbar include.
     */
    private boolean onChangeIsAvailable(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 22, viewModel.imagePagerAdapter, handed to the slider include.
     */
    private boolean onChangeImage(final ObservableField<ImagePagerAdapter> observableField, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9, viewModel.showToolbarActions, sent to the toolbar include.
     */
    private boolean onChangeIsVisible(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the model in the base-class field, sets bit 27 so every section re-reads its field
     * from the new model, notifies observers of this binding, then schedules a pass. A null model
     * is allowed: each section then falls back to null, false or 0.
     */
    public void setViewModel(@Nullable final ProductDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Phase one snapshots and clears the dirty bits under the lock, so changes arriving during the
     * pass set fresh bits and schedule another pass. Phase two re-reads each dirty observable and
     * re-registers it under its local id; phase three derives branch bits 29 to 36 on the local
     * copy; phase four writes only the views whose masks match and finally runs the child
     * bindings.
     */
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ProductDetailsViewModel viewModel = this.viewModel;
        // Stays null; it is the button text chosen when no stock-related bit is dirty, a case in
        // which setBtnText is not called at all.
        String noText = null;
        LayoutTypeMapper.Orientation orientation;
        boolean isAvailable;
        boolean isOnSale;
        boolean isOutOfStock;
        boolean isLoaded;
        boolean isVisible;
        int quantity;
        boolean isMivelia;
        ItemAdapter<ProductDetailViewModel> similarProductsAdapter;
        String productTitle;
        String subtitle;
        String textColor;
        ItemAdapter<ProductAdditionalInfoItem> detailsInfoAdapter;
        String descriptionText;
        boolean isInStock;
        Spanned pointsText;
        boolean isLoading;
        Boolean isSimilarListEnabled;
        ItemAdapter<ProductFeatureTagViewModel> featureAdapter;
        String description;
        ProductVariantSelector variantSelector;
        String offerText;
        String label;
        ToggleListener toggleListener;
        String name;
        Integer points;
        String priceLabel;
        ImagePagerAdapter imageAdapter;
        int backgroundColor;
        boolean showPoints;
        String status;
        ItemAdapter<ProductDetailViewModel> relatedProductsAdapter;
        int primaryColor;
        ChoiceGroupAdapter<ExpandableVariantAdapter<Topping>> toppingsAdapter;
        ObservableField<ProductItem> productField;
        ProductReviewsViewModel reviewsViewModel;
        ObservableBoolean miveliaField;
        View.OnClickListener toolbarActionListener;
        ProductItem product;
        View.OnClickListener toolbarClickListener;
        ActionCallback actionCallback;
        String accentColor;
        // 0x1F7FBF7F covers bits 0 to 28 except 7, 14 and 23, so only a view-model field change, a
        // new model or a full invalidate enters the read section; otherwise every local takes the
        // defaults in the else branch.
        if ((mDirtyFlags & 0x1F7FBF7FL) != 0x0L) {
            // Ordinary, non-observable fields of the model can only change with the model itself,
            // so they are read only when bit 27 or 28 is set; a null model leaves all of them
            // null.
            if ((mDirtyFlags & 0x18000000L) != 0x0L && viewModel != null) {
                toppingsAdapter = viewModel.toppingsAdapter;
                detailsInfoAdapter = viewModel.additionalInfoAdapter;
                orientation = viewModel.orientation;
                actionCallback = viewModel.actionCallback;
                descriptionText = viewModel.sharedText;
                isSimilarListEnabled = viewModel.similarOption;
                featureAdapter = viewModel.featuresAdapter;
                reviewsViewModel = viewModel.reviewsViewModel;
                toggleListener = viewModel.toggleListener;
                toolbarClickListener = viewModel.toolbarClickListener;
                relatedProductsAdapter = viewModel.relatedProductsAdapter;
                variantSelector = viewModel.variantsViewModel;
                similarProductsAdapter = viewModel.similarProductsAdapter;
                toolbarActionListener = viewModel.wishListClickListener;
            }
            else {
                relatedProductsAdapter = null;
                toolbarActionListener = null;
                variantSelector = null;
                toppingsAdapter = null;
                detailsInfoAdapter = null;
                orientation = null;
                actionCallback = null;
                descriptionText = null;
                isSimilarListEnabled = null;
                featureAdapter = null;
                reviewsViewModel = null;
                toggleListener = null;
                toolbarClickListener = null;
                similarProductsAdapter = null;
            }
            // Pattern shared by every observable below: the section runs when its own bit or bit
            // 27/28 is set, fetches the observable, registers it again under its local id so later
            // changes set the same bit, and unwraps it with null, false or 0 as the fallback.
            if ((mDirtyFlags & 0x18000001L) != 0x0L) {
                ObservableBoolean availableField;
                if (viewModel != null) {
                    availableField = viewModel.showWishList;
                }
                else {
                    availableField = null;
                }
                // Registering under id 0 again replaces whatever observable a previous model had
                // put under that id.
                this.updateRegistration(0, availableField);
                if (availableField != null) {
                    isAvailable = availableField.get();
                }
                else {
                    isAvailable = false;
                }
            }
            else {
                isAvailable = false;
            }
            if ((mDirtyFlags & 0x18000002L) != 0x0L) {
                ObservableBoolean onSaleField;
                if (viewModel != null) {
                    onSaleField = viewModel.showOffer;
                }
                else {
                    onSaleField = null;
                }
                this.updateRegistration(1, onSaleField);
                if (onSaleField != null) {
                    isOnSale = onSaleField.get();
                }
                else {
                    isOnSale = false;
                }
            }
            else {
                isOnSale = false;
            }
            // Mask 0x18038004 covers bits 2, 15, 16 and 17: stock itself plus the mivelia,
            // basket-suffix and useVariant fields whose use depends on stock, so a change to any
            // of them forces the stock value to be known on this pass.
            if ((mDirtyFlags & 0x18038004L) != 0x0L) {
                ObservableBoolean outOfStockField;
                if (viewModel != null) {
                    outOfStockField = viewModel.outOfStock;
                }
                else {
                    outOfStockField = null;
                }
                this.updateRegistration(2, outOfStockField);
                if (outOfStockField != null) {
                    isOutOfStock = outOfStockField.get();
                }
                else {
                    isOutOfStock = false;
                }
                // For the text-related bits 2, 15 and 16 this records the stock branch: bit 36 for
                // out of stock, bit 35 for in stock. For example, outOfStock false with only bit
                // 16 dirty sets bit 35, which later lets the price suffix into the button text.
                if ((mDirtyFlags & 0x18018004L) != 0x0L) {
                    if (isOutOfStock) {
                        mDirtyFlags |= 0x1000000000L;
                    }
                    else {
                        mDirtyFlags |= 0x800000000L;
                    }
                }
                // Mask 0x18020004 (bits 2 and 17) governs the enabled state: bit 32 records in
                // stock, the only case in which useVariant is read, and bit 31 records out of
                // stock.
                long enabledFlags = mDirtyFlags & 0x18020004L;
                if (enabledFlags != 0x0L) {
                    isInStock = !isOutOfStock;
                    if (enabledFlags != 0x0L) {
                        if (isInStock) {
                            mDirtyFlags |= 0x100000000L;
                        }
                        else {
                            mDirtyFlags |= 0x80000000L;
                        }
                    }
                }
                else {
                    isInStock = false;
                }
            }
            else {
                isOutOfStock = false;
                isInStock = false;
            }
            if ((mDirtyFlags & 0x18000008L) != 0x0L) {
                ObservableField<String> nameField;
                if (viewModel != null) {
                    nameField = viewModel.productName;
                }
                else {
                    nameField = null;
                }
                this.updateRegistration(3, nameField);
                if (nameField != null) {
                    name = nameField.get();
                }
                else {
                    name = null;
                }
            }
            else {
                name = null;
            }
            if ((mDirtyFlags & 0x18000010L) != 0x0L) {
                ObservableField<String> descriptionField;
                if (viewModel != null) {
                    descriptionField = viewModel.description;
                }
                else {
                    descriptionField = null;
                }
                this.updateRegistration(4, descriptionField);
                if (descriptionField != null) {
                    description = descriptionField.get();
                }
                else {
                    description = null;
                }
            }
            else {
                description = null;
            }
            // Mask 0x18000420 covers bits 5 and 10, so points visibility re-evaluates when
            // specialOffer or the product changes. Bit 34 records showPoints true, which later
            // reads the product's points; bit 33 records false.
            long pointsFlags = mDirtyFlags & 0x18000420L;
            if (pointsFlags != 0x0L) {
                ObservableBoolean showPointsField;
                if (viewModel != null) {
                    showPointsField = viewModel.specialOffer;
                }
                else {
                    showPointsField = null;
                }
                this.updateRegistration(5, showPointsField);
                if (showPointsField != null) {
                    showPoints = showPointsField.get();
                }
                else {
                    showPoints = false;
                }
                if (pointsFlags != 0x0L) {
                    if (showPoints) {
                        mDirtyFlags |= 0x400000000L;
                    }
                    else {
                        mDirtyFlags |= 0x200000000L;
                    }
                }
            }
            else {
                showPoints = false;
            }
            if ((mDirtyFlags & 0x18000040L) != 0x0L) {
                ObservableBoolean loadedField;
                if (viewModel != null) {
                    loadedField = viewModel.productInWishList;
                }
                else {
                    loadedField = null;
                }
                this.updateRegistration(6, loadedField);
                if (loadedField != null) {
                    isLoaded = loadedField.get();
                }
                else {
                    isLoaded = false;
                }
            }
            else {
                isLoaded = false;
            }
            if ((mDirtyFlags & 0x18000100L) != 0x0L) {
                ObservableField<String> offerEndTimeField;
                if (viewModel != null) {
                    offerEndTimeField = viewModel.offer;
                }
                else {
                    offerEndTimeField = null;
                }
                this.updateRegistration(8, offerEndTimeField);
                String offerEndTime = offerEndTimeField != null ? offerEndTimeField.get() : null;
                // The localized prefix, one space and the end-time string, resolved through
                // tvOffer's resources; the text is rebuilt whenever bit 8 is dirty even if the
                // offer field is absent.
                offerText = this.tvOffer.getResources().getString(R.string.str_offer_will_end) + " " + offerEndTime;
            }
            else {
                offerText = null;
            }
            if ((mDirtyFlags & 0x18000200L) != 0x0L) {
                ObservableBoolean visibleField;
                if (viewModel != null) {
                    visibleField = viewModel.showToolbarActions;
                }
                else {
                    visibleField = null;
                }
                this.updateRegistration(9, visibleField);
                if (visibleField != null) {
                    isVisible = visibleField.get();
                }
                else {
                    isVisible = false;
                }
            }
            else {
                isVisible = false;
            }
            // The product is read once and both the points number and the title come from it; with
            // a null product both stay null, but pointsText is still formatted on every pass that
            // runs this section.
            if ((mDirtyFlags & 0x18000400L) != 0x0L) {
                if (viewModel != null) {
                    productField = viewModel.product;
                }
                else {
                    productField = null;
                }
                this.updateRegistration(10, productField);
                if (productField != null) {
                    product = productField.get();
                }
                else {
                    product = null;
                }
                if (product != null) {
                    points = product.getPoints();
                    productTitle = product.getName();
                }
                else {
                    points = null;
                    productTitle = null;
                }
                // Html.fromHtml parses the formatted resource string so its markup renders as
                // styled text in tvPoints.
                pointsText = Html.fromHtml(this.tvPoints.getResources().getString(R.string.collect_item_points, points));
            }
            else {
                // With bit 10 clear, product and productField stay null here; the points branch
                // further down fetches them again if bit 34 needs them.
                pointsText = null;
                productField = null;
                product = null;
                points = null;
                productTitle = null;
            }
            if ((mDirtyFlags & 0x18000800L) != 0x0L) {
                ObservableField<String> priceLabelField;
                if (viewModel != null) {
                    priceLabelField = viewModel.rrp;
                }
                else {
                    priceLabelField = null;
                }
                this.updateRegistration(11, priceLabelField);
                if (priceLabelField != null) {
                    priceLabel = priceLabelField.get();
                }
                else {
                    priceLabel = null;
                }
            }
            else {
                priceLabel = null;
            }
            if ((mDirtyFlags & 0x18001000L) != 0x0L) {
                ObservableInt quantityField;
                if (viewModel != null) {
                    quantityField = viewModel.quantity;
                }
                else {
                    quantityField = null;
                }
                this.updateRegistration(12, quantityField);
                if (quantityField != null) {
                    quantity = quantityField.get();
                }
                else {
                    quantity = 0;
                }
            }
            else {
                quantity = 0;
            }
            if ((mDirtyFlags & 0x18002000L) != 0x0L) {
                ObservableField<String> subtitleField;
                if (viewModel != null) {
                    subtitleField = viewModel.subtitle;
                }
                else {
                    subtitleField = null;
                }
                this.updateRegistration(13, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                }
                else {
                    subtitle = null;
                }
            }
            else {
                subtitle = null;
            }
            // miveliaField is declared outside this block so the second-phase read can reuse the
            // same variable when this block is skipped.
            if ((mDirtyFlags & 0x18008000L) != 0x0L) {
                if (viewModel != null) {
                    miveliaField = viewModel.mivelia;
                }
                else {
                    miveliaField = null;
                }
                this.updateRegistration(15, miveliaField);
                if (miveliaField != null) {
                    isMivelia = miveliaField.get();
                }
                else {
                    isMivelia = false;
                }
                // Bit 35 means in stock. Only then does mivelia decide the add text, through bit
                // 30 (mivelia) or bit 29 (price).
                if ((mDirtyFlags & 0x800000000L) != 0x0L) {
                    if (isMivelia) {
                        mDirtyFlags |= 0x40000000L;
                    }
                    else {
                        mDirtyFlags |= 0x20000000L;
                    }
                }
            }
            else {
                miveliaField = null;
                isMivelia = false;
            }
            if ((mDirtyFlags & 0x18040000L) != 0x0L) {
                ObservableField<String> statusField;
                if (viewModel != null) {
                    statusField = viewModel.basketCount;
                }
                else {
                    statusField = null;
                }
                this.updateRegistration(18, statusField);
                if (statusField != null) {
                    status = statusField.get();
                }
                else {
                    status = null;
                }
            }
            else {
                status = null;
            }
            // Local id 20, viewModel.isLoading, which later sets the button's loading state.
            if ((mDirtyFlags & 0x18100000L) != 0x0L) {
                ObservableBoolean loadingField;
                if (viewModel != null) {
                    loadingField = viewModel.isLoading;
                }
                else {
                    loadingField = null;
                }
                this.updateRegistration(20, loadingField);
                if (loadingField != null) {
                    isLoading = loadingField.get();
                }
                else {
                    isLoading = false;
                }
            }
            else {
                isLoading = false;
            }
            if ((mDirtyFlags & 0x18200000L) != 0x0L) {
                ObservableField<String> labelField;
                if (viewModel != null) {
                    labelField = viewModel.sliderText;
                }
                else {
                    labelField = null;
                }
                this.updateRegistration(21, labelField);
                if (labelField != null) {
                    label = labelField.get();
                }
                else {
                    label = null;
                }
            }
            else {
                label = null;
            }
            if ((mDirtyFlags & 0x18400000L) != 0x0L) {
                ObservableField<ImagePagerAdapter> imageAdapterField;
                if (viewModel != null) {
                    imageAdapterField = viewModel.imagePagerAdapter;
                }
                else {
                    imageAdapterField = null;
                }
                this.updateRegistration(22, imageAdapterField);
                if (imageAdapterField != null) {
                    imageAdapter = imageAdapterField.get();
                }
                else {
                    imageAdapter = null;
                }
            }
            else {
                imageAdapter = null;
            }
            // Mask 0x1B080000 is the union of the three theme sections (bits 19, 24, 25).
            // themeManager is an ordinary field, so a new theme object is only picked up with bit
            // 27 or 28, while its three observables are registered under ids 19, 24 and 25.
            if ((mDirtyFlags & 0x1B080000L) != 0x0L) {
                ThemeColors themeColors;
                if (viewModel != null) {
                    themeColors = viewModel.themeManager;
                }
                else {
                    themeColors = null;
                }
                if ((mDirtyFlags & 0x18080000L) != 0x0L) {
                    ObservableInt primaryColorField;
                    if (themeColors != null) {
                        primaryColorField = themeColors.primaryColor;
                    }
                    else {
                        primaryColorField = null;
                    }
                    this.updateRegistration(19, primaryColorField);
                    if (primaryColorField != null) {
                        primaryColor = primaryColorField.get();
                    }
                    else {
                        primaryColor = 0;
                    }
                }
                else {
                    primaryColor = 0;
                }
                if ((mDirtyFlags & 0x19000000L) != 0x0L) {
                    ObservableField<String> textColorField;
                    if (themeColors != null) {
                        textColorField = themeColors.secondaryTextColor;
                    }
                    else {
                        textColorField = null;
                    }
                    this.updateRegistration(24, textColorField);
                    if (textColorField != null) {
                        textColor = textColorField.get();
                    }
                    else {
                        textColor = null;
                    }
                }
                else {
                    textColor = null;
                }
                if ((mDirtyFlags & 0x1A000000L) != 0x0L) {
                    ObservableField<String> accentColorField;
                    if (themeColors != null) {
                        accentColorField = themeColors.primaryColorText;
                    }
                    else {
                        accentColorField = null;
                    }
                    this.updateRegistration(25, accentColorField);
                    if (accentColorField != null) {
                        accentColor = accentColorField.get();
                    }
                    else {
                        accentColor = null;
                    }
                }
                else {
                    accentColor = null;
                }
            }
            else {
                textColor = null;
                accentColor = null;
                primaryColor = 0;
            }
            // viewModel.backgroundColor is an ObservableInt under id 26; 0 is used when the model
            // or the field is absent.
            if ((mDirtyFlags & 0x1C000000L) != 0x0L) {
                ObservableInt backgroundColorField;
                if (viewModel != null) {
                    backgroundColorField = viewModel.backgroundColor;
                }
                else {
                    backgroundColorField = null;
                }
                this.updateRegistration(26, backgroundColorField);
                if (backgroundColorField != null) {
                    backgroundColor = backgroundColorField.get();
                }
                else {
                    backgroundColor = 0;
                }
            }
            else {
                backgroundColor = 0;
            }
        }
        else {
            toggleListener = null;
            actionCallback = null;
            featureAdapter = null;
            descriptionText = null;
            orientation = null;
            detailsInfoAdapter = null;
            toppingsAdapter = null;
            toolbarClickListener = null;
            reviewsViewModel = null;
            toolbarActionListener = null;
            description = null;
            textColor = null;
            offerText = null;
            product = null;
            imageAdapter = null;
            label = null;
            name = null;
            status = null;
            pointsText = null;
            priceLabel = null;
            subtitle = null;
            accentColor = null;
            isSimilarListEnabled = null;
            miveliaField = null;
            relatedProductsAdapter = null;
            variantSelector = null;
            points = null;
            productField = null;
            similarProductsAdapter = null;
            productTitle = null;
            isLoading = false;
            backgroundColor = 0;
            primaryColor = 0;
            isAvailable = false;
            isOnSale = false;
            isOutOfStock = false;
            isLoaded = false;
            isVisible = false;
            showPoints = false;
            quantity = 0;
            isInStock = false;
            isMivelia = false;
        }
        boolean hasPoints;
        boolean isEnabled;
        // 0xD00000000 is bits 32, 34 and 35: in stock for enabling, showPoints true, and in stock
        // for the text. Each of them needs a value the first phase may not have read.
        if ((mDirtyFlags & 0xD00000000L) != 0x0L) {
            // Points matter only when specialOffer is true. The product is fetched again in case
            // bit 10 was clear, and safeUnbox turns a null points value into 0, so points null or
            // 0 give hasPoints false while 15 gives true.
            if ((mDirtyFlags & 0x400000000L) != 0x0L) {
                if (viewModel != null) {
                    productField = viewModel.product;
                }
                this.updateRegistration(10, productField);
                if (productField != null) {
                    product = productField.get();
                }
                if (ViewDataBinding.safeUnbox(product != null ? product.getPoints() : points) > 0) {
                    hasPoints = true;
                }
                else {
                    hasPoints = false;
                }
            }
            else {
                hasPoints = false;
            }
            // The mivelia section above runs only when its own bit or a full rebind is dirty. If
            // just the stock state flipped to in-stock, mivelia is read here instead, so the
            // branch bits 29 and 30 are still set.
            long miveliaFlags = mDirtyFlags & 0x800000000L;
            if (miveliaFlags != 0x0L) {
                if (viewModel != null) {
                    miveliaField = viewModel.mivelia;
                }
                this.updateRegistration(15, miveliaField);
                if (miveliaField != null) {
                    isMivelia = miveliaField.get();
                }
                if (miveliaFlags != 0x0L) {
                    if (isMivelia) {
                        mDirtyFlags |= 0x40000000L;
                    }
                    else {
                        mDirtyFlags |= 0x20000000L;
                    }
                }
            }
            // Bit 32 (in stock) is the only path that reads useVariant, under id 17; isEnabled is
            // its inverse, so useVariant true disables the button and a missing field leaves it
            // enabled.
            if ((mDirtyFlags & 0x100000000L) != 0x0L) {
                ObservableBoolean busyField;
                if (viewModel != null) {
                    busyField = viewModel.useVariant;
                }
                else {
                    busyField = null;
                }
                this.updateRegistration(17, busyField);
                isEnabled = !(busyField != null ? busyField.get() : false);
            }
            else {
                isEnabled = false;
            }
        }
        else {
            isEnabled = false;
            hasPoints = false;
        }
        // the basket button is enabled only while in stock and not busy
        long enabledFlags = mDirtyFlags & 0x18020004L;
        if (enabledFlags == 0x0L || !isInStock) {
            isEnabled = false;
        }
        // With bits 5 or 10 dirty, pointsVisible is showPoints and hasPoints together:
        // specialOffer true with 20 points shows tvPoints, while specialOffer false hides it
        // whatever the points.
        long pointsFlags = mDirtyFlags & 0x18000420L;
        boolean pointsVisible = pointsFlags != 0x0L ? !showPoints ? false : hasPoints : false;
        String addText;
        // Bit 29 is set only when the item is in stock and not on mivelia. Only then is the
        // basket price read, under local id 16, and appended to the add-to-basket text.
        if ((mDirtyFlags & 0x20000000L) != 0x0L) {
            ObservableField<String> basketPriceField;
            if (viewModel != null) {
                basketPriceField = viewModel.basketButtonSuffix;
            }
            else {
                basketPriceField = null;
            }
            this.updateRegistration(16, basketPriceField);
            String basketPrice = basketPriceField != null ? basketPriceField.get() : null;
            // The suffix string is appended directly, with no separator, to the localized
            // add-to-basket text.
            addText = this.btnAddToBasket.getResources().getString(R.string.add_to_basket) + basketPrice;
        }
        else {
            addText = null;
        }
        // If bit 35 is clear, the out-of-stock text wins below, so the add text is dropped. On
        // mivelia, the mivelia text replaces the price text.
        if ((mDirtyFlags & 0x800000000L) != 0x0L) {
            if (isMivelia) {
                addText = this.btnAddToBasket.getResources().getString(R.string.add_to_mivelia);
            }
        }
        else {
            addText = null;
        }
        // Mask 0x18018004 (bits 2, 15, 16). Out of stock shows the out-of-stock string regardless
        // of mivelia; otherwise the add text from above is used. Example: in stock, mivelia false
        // and suffix present gives add_to_basket plus the suffix; in stock with mivelia true gives
        // add_to_mivelia.
        long btnTextFlags = mDirtyFlags & 0x18018004L;
        String btnText = btnTextFlags != 0x0L ? isOutOfStock ? this.btnAddToBasket.getResources().getString(R.string.out_of_stock) : addText : noText;
        if (btnTextFlags != 0x0L) {
            this.btnAddToBasket.setBtnText(btnText);
        }
        // Bit 28 is set only by invalidateAll, including the constructor's call, so the click
        // listener and the slider's selected state are applied on full rebinds and not on
        // setViewModel.
        if ((mDirtyFlags & 0x10000000L) != 0x0L) {
            this.btnAddToBasket.setClickListener(this.clickCallback);
            this.sliderLayout.setSelected(Boolean.TRUE);
        }
        // Uses the enabled mask from the stock block; when it is dirty, isEnabled is true only for
        // in stock with useVariant false.
        if (enabledFlags != 0x0L) {
            this.btnAddToBasket.setIsEnabled(isEnabled);
        }
        if ((mDirtyFlags & 0x18100000L) != 0x0L) {
            this.btnAddToBasket.setIsLoading(isLoading);
        }
        // The same color goes to clRoot and to the slider include so the two always match.
        if ((mDirtyFlags & 0x1C000000L) != 0x0L) {
            ViewBindingAdapters.bindBackground(this.clRoot, backgroundColor, 0);
            this.sliderLayout.setThemeBackgroundColor(backgroundColor);
        }
        // Plain model fields are pushed on bit 27 or 28. Stub sections receive their variables
        // only if already inflated at this pass; an uninflated stub has no binding and nothing is
        // stored for it here.
        if ((mDirtyFlags & 0x18000000L) != 0x0L) {
            if (this.detailsInfoLayout.isInflated()) {
                this.detailsInfoLayout.getBinding().setVariable(BR.adapter, detailsInfoAdapter);
            }
            if (this.detailsInfoLayout.isInflated()) {
                this.detailsInfoLayout.getBinding().setVariable(BR.descriptionText, descriptionText);
            }
            if (this.detailsInfoLayout.isInflated()) {
                this.detailsInfoLayout.getBinding().setVariable(BR.orientation, orientation);
            }
            this.descriptionLayout.setToggleListener(toggleListener);
            this.descriptionLayout.setFeatureAdapter(featureAdapter);
            this.descriptionLayout.setDescriptionText(descriptionText);
            this.descriptionLayout.setActionCallback(actionCallback);
            this.toolbarLayout.setToolbarClickListener(toolbarClickListener);
            this.toolbarLayout.setWishListClickListener(toolbarActionListener);
            if (this.productReviewsLayout.isInflated()) {
                this.productReviewsLayout.getBinding().setVariable(BR.viewModel, reviewsViewModel);
            }
            if (this.productToppingsView.isInflated()) {
                this.productToppingsView.getBinding().setVariable(BR.adapter, toppingsAdapter);
            }
            if (this.productVariantsView.isInflated()) {
                this.productVariantsView.getBinding().setVariable(BR.viewModel, variantSelector);
            }
            if (this.relatedProductsLayout.isInflated()) {
                this.relatedProductsLayout.getBinding().setVariable(BR.adapter, relatedProductsAdapter);
            }
            if (this.relatedProductsLayout.isInflated()) {
                this.relatedProductsLayout.getBinding().setVariable(BR.descriptionText, descriptionText);
            }
            if (this.similarProductsLayout.isInflated()) {
                this.similarProductsLayout.getBinding().setVariable(BR.adapter, similarProductsAdapter);
            }
            if (this.similarProductsLayout.isInflated()) {
                this.similarProductsLayout.getBinding().setVariable(BR.isListEnabled, isSimilarListEnabled);
            }
            if (this.similarProductsLayout.isInflated()) {
                this.similarProductsLayout.getBinding().setVariable(BR.descriptionText, descriptionText);
            }
        }
        // Accent color (id 25) goes to the description include and to each inflated stub that
        // takes an accentColor variable.
        if ((mDirtyFlags & 0x1A000000L) != 0x0L) {
            if (this.detailsInfoLayout.isInflated()) {
                this.detailsInfoLayout.getBinding().setVariable(BR.accentColor, accentColor);
            }
            this.descriptionLayout.setAccentColor(accentColor);
            if (this.relatedProductsLayout.isInflated()) {
                this.relatedProductsLayout.getBinding().setVariable(BR.accentColor, accentColor);
            }
            if (this.similarProductsLayout.isInflated()) {
                this.similarProductsLayout.getBinding().setVariable(BR.accentColor, accentColor);
            }
        }
        if ((mDirtyFlags & 0x18002000L) != 0x0L) {
            this.descriptionLayout.setSubtitle(subtitle);
        }
        if ((mDirtyFlags & 0x18000800L) != 0x0L) {
            this.descriptionLayout.setPriceLabel(priceLabel);
        }
        if ((mDirtyFlags & 0x18000040L) != 0x0L) {
            this.descriptionLayout.setIsLoaded(isLoaded);
        }
        if ((mDirtyFlags & 0x18008000L) != 0x0L) {
            this.descriptionLayout.setIsMivelia(isMivelia);
        }
        // Only bit 2 (or 27/28) updates the description's out-of-stock flag, whereas the button
        // text also reacts to bits 15 and 16.
        if ((mDirtyFlags & 0x18000004L) != 0x0L) {
            this.descriptionLayout.setIsOutOfStock(isOutOfStock);
        }
        // Product, title and points text change together because all three come from the single
        // bit-10 read.
        if ((mDirtyFlags & 0x18000400L) != 0x0L) {
            this.descriptionLayout.setProduct(product);
            this.toolbarLayout.setTitle(productTitle);
            TextViewBindingAdapter.setText(this.tvPoints, pointsText);
        }
        if ((mDirtyFlags & 0x18040000L) != 0x0L) {
            this.descriptionLayout.setStatus(status);
        }
        if ((mDirtyFlags & 0x18000008L) != 0x0L) {
            this.descriptionLayout.setName(name);
        }
        if ((mDirtyFlags & 0x18000200L) != 0x0L) {
            this.toolbarLayout.setShowActions(isVisible);
        }
        if ((mDirtyFlags & 0x18000001L) != 0x0L) {
            this.toolbarLayout.setShowWishList(isAvailable);
        }
        // The themeManager.primaryColor int is passed to the toolbar's progress, the slider's page
        // count and tvOffer's background, all on bit 19.
        if ((mDirtyFlags & 0x18080000L) != 0x0L) {
            this.toolbarLayout.setProgress(primaryColor);
            this.sliderLayout.setPageCount(primaryColor);
            ViewBindingAdapters.bindBackground(this.tvOffer, primaryColor, 0);
        }
        if ((mDirtyFlags & 0x18200000L) != 0x0L) {
            this.sliderLayout.setPageTitle(label);
        }
        if ((mDirtyFlags & 0x18400000L) != 0x0L) {
            this.sliderLayout.setViewModel(imageAdapter);
        }
        // quantity reaches only the similar-products stub, and only once that stub is inflated.
        if ((mDirtyFlags & 0x18001000L) != 0x0L && this.similarProductsLayout.isInflated()) {
            this.similarProductsLayout.getBinding().setVariable(BR.quantity, quantity);
        }
        if ((mDirtyFlags & 0x18000002L) != 0x0L) {
            ViewBindingAdapters.bindVisibleIf(this.tvOffer, isOnSale);
        }
        if ((mDirtyFlags & 0x18000100L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvOffer, offerText);
        }
        // Shares the points mask with the derivation above, so tvPoints visibility is only touched
        // when bits 5 or 10 (or 27/28) were dirty.
        if (pointsFlags != 0x0L) {
            ViewBindingAdapters.bindVisibleIf(this.tvPoints, pointsVisible);
        }
        if ((mDirtyFlags & 0x19000000L) != 0x0L) {
            ViewBindingAdapters.bindTextColorString(this.tvDescription, textColor);
        }
        if ((mDirtyFlags & 0x18000010L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvDescription, description);
        }
        // Child bindings run after this binding's own writes so they see the variables just set on
        // them; stub bindings run only when inflated, since getBinding returns null before that.
        ViewDataBinding.executeBindingsOn(this.sliderLayout);
        ViewDataBinding.executeBindingsOn(this.toolbarLayout);
        ViewDataBinding.executeBindingsOn(this.descriptionLayout);
        if (this.detailsInfoLayout.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.detailsInfoLayout.getBinding());
        }
        if (this.productReviewsLayout.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.productReviewsLayout.getBinding());
        }
        if (this.productToppingsView.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.productToppingsView.getBinding());
        }
        if (this.productVariantsView.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.productVariantsView.getBinding());
        }
        if (this.relatedProductsLayout.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.relatedProductsLayout.getBinding());
        }
        if (this.similarProductsLayout.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.similarProductsLayout.getBinding());
        }
    }

    @Override
    public final void onIndexedClick(final int sourceId, final View view) {
        // sourceId is not checked: the one listener built here, with id 1, belongs to the basket
        // button. A null model turns the click into a no-op.
        final ProductDetailsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onAddToBasketClicked();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True when this binding has pending bits or any of the three includes does; stub bindings
        // are not consulted.
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
        }
        if (mDirtyFlags != 0L) {
            return true;
        }
        if (this.sliderLayout.hasPendingBindings() || this.toolbarLayout.hasPendingBindings() || this.descriptionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces all pending bits with bit 28 alone, which every read mask includes, so the next
        // pass re-reads everything; the includes are invalidated as well before a rebind is
        // scheduled.
        synchronized (this) {
            // 268435456 is 0x10000000, bit 28.
            this.mDirtyFlags = 268435456L;
        }
        this.sliderLayout.invalidateAll();
        this.toolbarLayout.invalidateAll();
        this.descriptionLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Dispatches by local id, the same ids passed to updateRegistration in executeBindings,
        // with ids 7, 14 and 23 going to the include handlers. Each cast must match what is
        // registered under that id, so moving a registration means changing its case here; unknown
        // ids return false.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 26: {
                return this.onChangeMiveliaCount((ObservableInt)object, fieldId);
            }
            case 25: {
                return this.onChangeBadgeText((ObservableField<String>)object, fieldId);
            }
            case 24: {
                return this.onChangeTitle((ObservableField<String>)object, fieldId);
            }
            case 23: {
                return this.onChangeToolbarModel((ProductDetailsToolbarLayoutBinding)object, fieldId);
            }
            case 22: {
                return this.onChangeImage((ObservableField<ImagePagerAdapter>)object, fieldId);
            }
            case 21: {
                return this.onChangeLabel((ObservableField<String>)object, fieldId);
            }
            case 20: {
                return this.onChangeIsPromoted((ObservableBoolean)object, fieldId);
            }
            case 19: {
                return this.onChangeLimit((ObservableInt)object, fieldId);
            }
            case 18: {
                return this.onChangeStatus((ObservableField<String>)object, fieldId);
            }
            case 17: {
                return this.onChangeIsBusy((ObservableBoolean)object, fieldId);
            }
            case 16: {
                return this.onChangeLinkText((ObservableField<String>)object, fieldId);
            }
            case 15: {
                return this.onChangeIsFree((ObservableBoolean)object, fieldId);
            }
            case 14: {
                return this.onChangeDescriptionModel((ProductDetailsDescriptionType2LayoutBinding)object, fieldId);
            }
            case 13: {
                return this.onChangeSubtitle((ObservableField<String>)object, fieldId);
            }
            case 12: {
                return this.onChangeQuantity((ObservableInt)object, fieldId);
            }
            case 11: {
                return this.onChangePriceLabel((ObservableField<String>)object, fieldId);
            }
            case 10: {
                return this.onChangeProduct((ObservableField<ProductItem>)object, fieldId);
            }
            case 9: {
                return this.onChangeIsVisible((ObservableBoolean)object, fieldId);
            }
            case 8: {
                return this.onChangeOfferText((ObservableField<String>)object, fieldId);
            }
            case 7: {
                return this.onChangeSliderModel((ProductDetailsSliderLayoutBinding)object, fieldId);
            }
            case 6: {
                return this.onChangeIsLoaded((ObservableBoolean)object, fieldId);
            }
            case 5: {
                return this.onChangeIsWishlisted((ObservableBoolean)object, fieldId);
            }
            case 4: {
                return this.onChangeDescription((ObservableField<String>)object, fieldId);
            }
            case 3: {
                return this.onChangeName((ObservableField<String>)object, fieldId);
            }
            case 2: {
                return this.onChangeIsInStock((ObservableBoolean)object, fieldId);
            }
            case 1: {
                return this.onChangeIsOnSale((ObservableBoolean)object, fieldId);
            }
            case 0: {
                return this.onChangeIsAvailable((ObservableBoolean)object, fieldId);
            }
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the three includes so their own observation follows the same
        // lifecycle; stub bindings are not given it here.
        super.setLifecycleOwner(lifecycleOwner);
        this.sliderLayout.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
        this.descriptionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        final boolean handled = false;
        // Only BR.viewModel is accepted; any other id returns false so the caller can tell the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            this.setViewModel((ProductDetailsViewModel)variable);
            return true;
        }
        return handled;
    }

    private ProductDetailsBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts the mapped array into the base-class fields; 27 is the number of local observable
        // ids, 0 to 26. Index 0 is the root layout, indices 7 to 12 are view stubs wrapped in
        // ViewStubProxy, and 14 to 16 are the include bindings.
        super(bindingComponent, root, 27, (LoadingButton) bindings[13], (ConstraintLayout) bindings[17],
                (ConstraintLayout) bindings[0], (CollapsingToolbarLayout) bindings[2],
                new ViewStubProxy((ViewStub) bindings[9]), (ProductDetailsDescriptionType2LayoutBinding) bindings[16],
                (ProductDetailsToolbarLayoutBinding) bindings[15], new ViewStubProxy((ViewStub) bindings[10]),
                (ProductDetailsSliderLayoutBinding) bindings[14], new ViewStubProxy((ViewStub) bindings[8]),
                new ViewStubProxy((ViewStub) bindings[7]), new ViewStubProxy((ViewStub) bindings[11]),
                new ViewStubProxy((ViewStub) bindings[12]), (TextView) bindings[1], (TextView) bindings[4],
                (TextView) bindings[6]);
        this.btnAddToBasket.setTag(null);
        this.clRoot.setTag(null);
        this.collapsingToolbar.setTag(null);
        // Each stub proxy is given this binding as its container so the proxy can reach it once
        // the stub inflates.
        this.detailsInfoLayout.setContainingBinding(this);
        this.toolbar = (Toolbar) bindings[3];
        this.toolbar.setTag(null);
        this.detailsLayout = (ConstraintLayout) bindings[5];
        this.detailsLayout.setTag(null);
        // setContainedBinding links each include to this binding as its parent.
        setContainedBinding(this.descriptionLayout);
        setContainedBinding(this.toolbarLayout);
        this.productReviewsLayout.setContainingBinding(this);
        setContainedBinding(this.sliderLayout);
        this.productToppingsView.setContainingBinding(this);
        this.productVariantsView.setContainingBinding(this);
        this.relatedProductsLayout.setContainingBinding(this);
        this.similarProductsLayout.setContainingBinding(this);
        this.tvOffer.setTag(null);
        this.tvPoints.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        // Source id 1 is the value onIndexedClick receives from the basket button.
        this.clickCallback = new IndexedClickListener(this, 1);
        // Leaves bit 28 as the only pending bit, so the first pass binds every section and
        // attaches the click listener.
        invalidateAll();
    }
}
