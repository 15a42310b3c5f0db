/*
 * Keeps a product details screen in step with a ProductDetailsViewModel. It maps the inflated view
 * tree into fields and registers on the view model's observable fields. It then writes their
 * values into an action button, several text views, three included layout bindings and five view
 * stubs. Each change handler sets one bit in mDirtyFlags on a whole-object change, and that leads
 * to executeBindings. That method snapshots and clears the flags under the instance lock, reads
 * only the values whose bits are set, and writes only the views those bits cover. setViewModel and
 * invalidateAll set the two bits that every apply mask includes, so either one rebinds everything,
 * and action button clicks return through onIndexedClick to the view model.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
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
import com.valnelio.retailakbase.ui.base.ActionHandler;
import app.callbacks.BindingAdapters;
import app.callbacks.ToggleListener;
import app.product.details.ProductAdditionalInfoItem;
import app.gallery.ImagePagerAdapter;
import listener.IndexedClickListener;
import model.Topping;
import app.ui.selection.ChoiceGroupAdapter;
import app.ui.selection.ItemAdapter;
import app.settings2.ThemeColors;
import app.util.ViewBindingAdapters;
import app.variants.ExpandableVariantAdapter;
import ui.product.viewmodel.ProductDetailViewModel;
import ui.product.viewmodel.ProductFeatureTagViewModel;
import app.ui.widgets.LayoutTypeMapper;

public class ProductDetailsBinding9 extends ProductDetailsBinding8  implements IndexedClickListener.ClickCallback {

    /**
     * Describes the three included layouts for mapBindings. The 21 is the total number of view and
     * binding slots, the same count the public constructor passes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    /**
     * Bits 0 to 27 mark the observable with the same registration id as changed, for example bit 3
     * for outOfStock, bit 11 for product and bit 17 for mivelia. Bit 28 marks a new view model and
     * bit 29 a full invalidation, and every apply mask in executeBindings includes both. Bits 30
     * to 37 are set only on executeBindings' local copy, to carry branch choices from its first
     * phase to its second. The -1 start value is replaced by bit 29 alone when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 14. executeBindings writes quantityText into it and applies the view model's textStyle
     * font.
     */
    @NonNull
    private final TextView mPriceView;
    /**
     * Slot 3, the parent of the included toolbar layout at slot 17. Only its tag is cleared;
     * executeBindings never writes to it.
     */
    @NonNull
    private final Toolbar mToolbar;
    /**
     * Slot 4. It is shown or hidden from the inverse of the view model's outOfStock flag, as
     * observed under registration id 24.
     */
    @NonNull
    private final ConstraintLayout mCartLayout;
    /**
     * Slot 6, the parent of the included description layout at slot 18. executeBindings never
     * writes to it directly.
     */
    @NonNull
    private final ConstraintLayout mQuantityLayout;
    /**
     * Created once in the constructor with source id 1. It is attached to actionButton only on
     * passes with bit 29 set, and its clicks arrive in onIndexedClick.
     */
    @Nullable
    private final View.OnClickListener mCallback;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(21);
        // Each call names the parent slot, the included layout, the slot its child binding takes
        // and the layout resource. Here slot 2 hosts the slider layout at slot 16, slot 3 the
        // toolbar layout at 17, and slot 6 the description layout at 18.
        INCLUDES.setIncludes(2, new String[]{"product_details_slider_layout"}, new int[]{16}, new int[]{R.layout.product_details_slider_layout});
        INCLUDES.setIncludes(3, new String[]{"product_details_toolbar_layout"}, new int[]{17}, new int[]{R.layout.product_details_toolbar_layout});
        INCLUDES.setIncludes(6, new String[]{"product_details_description_layout"}, new int[]{18}, new int[]{R.layout.product_details_description_layout});
        // Maps view ids to their slot in the array that mapBindings returns. Slots 7 to 11 are
        // ViewStub views that the private constructor wraps in ViewStubProxy, and slots 19 and 20
        // are two ConstraintLayouts passed to the superclass.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.product_variants_view, 7);
        VIEW_IDS.put(R.id.product_toppings_view, 8);
        VIEW_IDS.put(R.id.details_info_layout, 9);
        VIEW_IDS.put(R.id.related_products_layout, 10);
        VIEW_IDS.put(R.id.similar_products_layout, 11);
        VIEW_IDS.put(R.id.cl_basket, 19);
        VIEW_IDS.put(R.id.cl_quantity, 20);
    }

    /**
     * mapBindings walks the inflated root and collects 21 views and included bindings into an
     * array indexed by slot, laid out as INCLUDES and VIEW_IDS describe. The array is then handed
     * to the private constructor.
     */
    public ProductDetailsBinding9(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, INCLUDES, VIEW_IDS));
    }

    /**
     * Every cast below depends on the slot layout set by INCLUDES and VIEW_IDS. Changing a slot in
     * either table means changing the matching index here.
     */
    private ProductDetailsBinding9(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 28 is the number of local observable slots, matching ids 0 to 27 used by
        // updateRegistration and onFieldChange. The five stub slots are wrapped in ViewStubProxy
        // before the superclass stores them.
        super(bindingComponent, view, 28, (LoadingButton) objects[15], (ConstraintLayout) objects[19], (ConstraintLayout) objects[0], (ConstraintLayout) objects[20], (CollapsingToolbarLayout) objects[2], new ViewStubProxy((ViewStub) objects[9]), (ImageView) objects[12], (ImageView) objects[13], (ProductDetailsDescriptionLayoutBinding) objects[18], (ProductDetailsToolbarLayoutBinding) objects[17], (PagerBinding) objects[16], new ViewStubProxy((ViewStub) objects[8]), new ViewStubProxy((ViewStub) objects[7]), new ViewStubProxy((ViewStub) objects[10]), new ViewStubProxy((ViewStub) objects[11]), (TextView) objects[1], (TextView) objects[5]);
        // Fails at construction when no DataBindingComponent of that type is available.
        // executeBindings later calls mBindingComponent.getViewBindings() for the image click
        // bindings and would otherwise fail there.
        this.ensureBindingComponentIsNotNull(BindingAdapters.class);
        // Clears the tags that mapBindings used to find each view, so the views no longer carry
        // those markers.
        this.actionButton.setTag(null);
        this.bodyLayout.setTag(null);
        this.collapsingToolbar.setTag(null);
        // The stub proxies and included bindings are linked to this binding here, before
        // invalidateAll at the end schedules the first pass.
        this.topStub.setContainingBinding(this);
        this.heroImage.setTag(null);
        this.logoImage.setTag(null);
        this.mPriceView = (TextView) objects[14];
        this.mPriceView.setTag(null);
        this.mToolbar = (Toolbar) objects[3];
        this.mToolbar.setTag(null);
        this.mCartLayout = (ConstraintLayout) objects[4];
        this.mCartLayout.setTag(null);
        this.mQuantityLayout = (ConstraintLayout) objects[6];
        this.mQuantityLayout.setTag(null);
        // Makes each included binding a child of this one. hasPendingBindings, invalidateAll,
        // setLifecycleOwner and the end of executeBindings all forward to these three.
        this.setContainedBinding(this.sectionOne);
        this.setContainedBinding(this.sectionTwo);
        this.setContainedBinding(this.sectionThree);
        this.bottomStub.setContainingBinding(this);
        this.sideStub.setContainingBinding(this);
        this.overlayStub.setContainingBinding(this);
        this.footerStub.setContainingBinding(this);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Ties the root view to this binding.
        this.setRootTag(view);
        // A single listener with id 1. onIndexedClick does not look at the id, so any further
        // listener routed there would trigger the same action.
        this.mCallback = new IndexedClickListener(this, 1);
        // Sets only bit 29 and requests a rebind. The first executeBindings therefore reads every
        // value and also attaches the click handlers gated on bit 29.
        this.invalidateAll();
    }

    /**
     * Registration id 3, bit 3. Only a whole-object notification (fieldId BR._all) marks the bit
     * and returns true. A change reported under any other property id returns false and schedules
     * nothing. Every handler below follows this pattern with its own bit.
     */
    private boolean onChangeOutOfStock(ObservableBoolean outOfStock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 19, bit 19: the view model's useVariant flag. It is read in the second phase only while
     * the product is available, and it decides whether actionButton is enabled.
     */
    private boolean onChangeBasketDisabled(ObservableBoolean basketDisabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 11, bit 11. It feeds the product passed to sectionOne, the name passed to sectionTwo and
     * the collect-points text, and through bit 35 it feeds the check that the product has points.
     */
    private boolean onChangeProduct(ObservableField<ProductItem> product, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 5, bit 5: the view model's pointsText string, passed to sectionOne.setPointsText.
     */
    private boolean onChangeDividerText(ObservableField<String> dividerText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 20, bit 20: the view model's basketCount string, passed to sectionOne.setBasketCount.
     */
    private boolean onChangeCategory(ObservableField<String> category, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 12, bit 12: the quantity, shown as decimal text in mPriceView.
     */
    private boolean onChangeQuantity(ObservableInt quantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 4, bit 4: the view model's rrp string, passed to sectionOne.setRrp.
     */
    private boolean onChangePriceLabel(ObservableField<String> priceLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 2, bit 2: the showOffer flag, which controls titleText visibility.
     */
    private boolean onChangeShowOffer(ObservableBoolean showOffer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 24, bit 24. It observes the same viewModel.outOfStock field as id 3, but this
     * registration drives only the visibility of mCartLayout.
     */
    private boolean onChangeCartHidden(ObservableBoolean cartHidden, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 14, bit 14: the view model's position value, passed as the count variable to the footer
     * stub binding when that stub is inflated.
     */
    private boolean onChangeSimilarProductsCount(ObservableInt similarProductsCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 18, bit 18: the view model's basketButtonSuffix. It is read only on the bit 30 path and
     * appended to the add-to-basket label.
     */
    private boolean onChangeTotalPrice(ObservableField<String> totalPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 16, bit 16. Neither the first-phase mask nor any apply mask in executeBindings contains
     * bit 16, so setting it only makes the binding pending. The pass then runs just the
     * executeBindingsOn calls at its end. Bits 8 and 26 below behave the same way.
     */
    private boolean onChangeSectionOne(ProductDetailsDescriptionLayoutBinding sectionOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 26, bit 26, for the included toolbar binding.
     */
    private boolean onChangeSectionTwo(ProductDetailsToolbarLayoutBinding sectionTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 8, bit 8, for the included slider binding.
     */
    private boolean onChangeSectionThree(PagerBinding sectionThree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 15, bit 15: the view model's productName field, passed to sectionOne.setProductName.
     */
    private boolean onChangeHeadline(ObservableField<String> headline, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 17, bit 17. It goes to sectionOne.setMivelia, and while the product is in stock it
     * chooses between the mivelia label and the basket label.
     */
    private boolean onChangeMiveliaMode(ObservableBoolean miveliaMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1, bit 1: themeManager.buttonActiveColor, used as the tint of logoImage.
     */
    private boolean onChangeIconColor(ObservableInt iconColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 27, bit 27: themeManager.primaryColorText. It is sent as headerText to three stub
     * bindings and as the theme colour string to sectionOne.
     */
    private boolean onChangeBrandText(ObservableField<String> brandText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 21, bit 21: themeManager.primaryColor. It is passed to sectionTwo, sectionThree and the
     * titleText background.
     */
    private boolean onChangePrimaryColor(ObservableInt primaryColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 9, bit 9: the view model's offer string, appended to the offer-ends label shown in
     * titleText.
     */
    private boolean onChangeOfferEndDate(ObservableField<String> offerEndDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 13, bit 13: the description string, passed to sectionOne.setDescription.
     */
    private boolean onChangeDescription(ObservableField<String> description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 23, bit 23: the view model's sliderText, passed to sectionThree.setPageTitle.
     */
    private boolean onChangeSliderTitle(ObservableField<String> sliderTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 7, bit 7: the view model's productInWishList flag, passed to
     * sectionOne.setProductInWishList.
     */
    private boolean onChangeInStock(ObservableBoolean inStock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 6, bit 6: the view model's specialOffer flag. Together with the product's points, it
     * decides whether subtitleText is visible.
     */
    private boolean onChangeShowPoints(ObservableBoolean showPoints, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 0, bit 0: the showToolbarActions flag, passed to sectionTwo.setVisible. onFieldChange
     * reaches this handler for id 0 by falling out of its switch.
     */
    private boolean onChangeToolbarVisible(ObservableBoolean toolbarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 25, bit 25: the image pager adapter, passed to sectionThree.setViewModel.
     */
    private boolean onChangeImagePagerAdapter(ObservableField<ImagePagerAdapter> imagePagerAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 10, bit 10: the view model's isLoading flag, passed to sectionTwo.setLoading.
     */
    private boolean onChangeToolbarLoading(ObservableBoolean toolbarLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 22, bit 22. It observes the same isLoading field as id 10, but this registration drives
     * only actionButton.setIsLoading.
     */
    private boolean onChangeBasketLoading(ObservableBoolean basketLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model, marks bit 28 under the lock, notifies BR.viewModel observers and requests
     * a rebind. Because bit 28 is in every apply mask, the next pass re-reads every value and
     * re-registers each observable slot against the new model's fields. It does not reattach
     * mCallback, which only bit 29 does. A null model is accepted, and every read then falls back
     * to null, false or 0.
     */
    public void setViewModel(@Nullable ProductDetailsViewModel productDetailsViewModel) {

        this.productModel = productDetailsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 268435456L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the flags and zeroes them in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost. The first phase reads values and
        // records branch choices as bits 30 to 37 on the local copy. The second phase resolves
        // those choices, and then each view is written only when its own mask matches.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so a setViewModel that runs during this pass takes effect on the next pass.
        ProductDetailsViewModel viewModel = this.productModel;
        String defaultButtonText = null;
        ItemAdapter<ProductAdditionalInfoItem> detailsInfoAdapter;
        boolean toolbarVisible;
        boolean available;
        boolean outOfStock;
        boolean inStock;
        boolean showPoints;
        boolean toolbarLoading;
        int similarProductsCount;
        boolean miveliaMode;
        ProductVariantSelector variantSelector;
        ItemAdapter<ProductDetailViewModel> similarProductsAdapter;
        boolean showOffer;
        String productName;
        String quantityText;
        boolean basketLoading;
        String sliderTitle;
        View.OnClickListener logoClickListener;
        Boolean mivelia;
        String offerText;
        int iconColor;
        String title;
        String fontName;
        View.OnClickListener heroClickListener;
        String category;
        Integer collectPoints;
        boolean cartVisible;
        int primaryColor;
        LayoutTypeMapper.Orientation detailsInfoOrientation;
        String priceLabel;
        String dividerText;
        Spanned pointsText;
        ItemAdapter<ProductDetailViewModel> relatedProductsAdapter;
        String description;
        ChoiceGroupAdapter<ExpandableVariantAdapter<Topping>> toppingsAdapter;
        String headline;
        ImagePagerAdapter imagePagerAdapter;
        View.OnClickListener toolbarSecondaryClickListener;
        ObservableField<ProductItem> productField;
        View.OnClickListener toolbarClickListener;
        ObservableBoolean miveliaModeField;
        ActionHandler actionCallback;
        ProductItem product;
        ItemAdapter<ProductFeatureTagViewModel> featureTagsAdapter;
        IndexedClickListener toggleListener;
        String brandText;
        // 0x3bfefeff covers bits 0–7, 9–15, 17–25 and 27–29, which is every bit except 8, 16 and
        // 26, the bits of the included bindings. When only those bits are dirty, the whole first
        // phase is skipped and every local takes the default from the final else branch.
        if ((0x3bfefeffL & dirtyFlags) != 0L) {
            // The plain, non-observable view model fields are read only when bit 28 or 29 is set.
            // A later change to one of them shows up only after setViewModel or invalidateAll runs
            // again.
            if ((dirtyFlags & 0x30000000L) != 0L && viewModel != null) {
                toppingsAdapter = viewModel.toppingsAdapter;
                detailsInfoAdapter = viewModel.additionalInfoAdapter;
                detailsInfoOrientation = viewModel.orientation;
                actionCallback = viewModel.getActionHandler();
                logoClickListener = viewModel.plusClickListener;
                title = viewModel.sharedText;
                mivelia = viewModel.similarOption;
                featureTagsAdapter = viewModel.featuresAdapter;
                fontName = viewModel.textStyle;
                toggleListener = viewModel.clickHandler;
                toolbarClickListener = viewModel.toolbarClickListener;
                relatedProductsAdapter = viewModel.relatedProductsAdapter;
                variantSelector = viewModel.variantsViewModel;
                similarProductsAdapter = viewModel.similarProductsAdapter;
                toolbarSecondaryClickListener = viewModel.wishListClickListener;
                heroClickListener = viewModel.minusClickListener;
            } else {
                toolbarClickListener = null;
                heroClickListener = null;
                relatedProductsAdapter = null;
                toppingsAdapter = null;
                detailsInfoAdapter = null;
                detailsInfoOrientation = null;
                logoClickListener = null;
                title = null;
                mivelia = null;
                featureTagsAdapter = null;
                fontName = null;
                actionCallback = null;
                toggleListener = null;
                variantSelector = null;
                similarProductsAdapter = null;
                toolbarSecondaryClickListener = null;
            }
            // Each observable block below follows one pattern. It fetches the field from the
            // model, calls updateRegistration under the field's id so that later changes reach
            // onFieldChange, and then takes the value, with a missing field giving false, 0 or
            // null.
            if ((dirtyFlags & 0x30000001L) != 0L) {
                ObservableBoolean toolbarVisibleField;
                if (viewModel != null) {
                    toolbarVisibleField = viewModel.showToolbarActions;
                } else {
                    toolbarVisibleField = null;
                }
                updateRegistration(0, toolbarVisibleField);
                if (toolbarVisibleField != null) {
                    toolbarVisible = toolbarVisibleField.get();
                } else {
                    toolbarVisible = false;
                }
            } else {
                toolbarVisible = false;
            }
            if ((dirtyFlags & 0x30000004L) != 0L) {
                ObservableBoolean showOfferField;
                if (viewModel != null) {
                    showOfferField = viewModel.showOffer;
                } else {
                    showOfferField = null;
                }
                updateRegistration(2, showOfferField);
                if (showOfferField != null) {
                    showOffer = showOfferField.get();
                } else {
                    showOffer = false;
                }
            } else {
                showOffer = false;
            }
            // 0x300e0008 is bits 3, 17, 18, 19, 28 and 29. outOfStock is re-read whenever any
            // input of the button text or of the enabled state changes, because both are derived
            // from it.
            if ((dirtyFlags & 0x300e0008L) != 0L) {
                ObservableBoolean outOfStockField;
                if (viewModel != null) {
                    outOfStockField = viewModel.outOfStock;
                } else {
                    outOfStockField = null;
                }
                updateRegistration(3, outOfStockField);
                if (outOfStockField != null) {
                    outOfStock = outOfStockField.get();
                } else {
                    outOfStock = false;
                }
                // 0x30060008 covers outOfStock (bit 3), miveliaMode (17), totalPrice (18) and the
                // view-model bits 28/29, which is everything the button text depends on. The
                // result is kept as bit 37 (out of stock) or bit 36 (in stock) for the second
                // phase.
                if ((dirtyFlags & 0x30060008L) != 0L) {
                    if (outOfStock) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                // 0x30080008 is bits 3, 19, 28 and 29, the inputs of the enabled state. Bit 33
                // (available) sends the second phase to read useVariant. Bit 32 means the button
                // ends up disabled without that read.
                long availabilityDirty = dirtyFlags & 0x30080008L;
                if (availabilityDirty != 0L) {
                    available = !outOfStock;
                    if (availabilityDirty != 0L) {
                        if (available) {
                            dirtyFlags |= 0x200000000L;
                        } else {
                            dirtyFlags |= 0x100000000L;
                        }
                    }
                } else {
                    available = false;
                }
            } else {
                outOfStock = false;
                available = false;
            }
            if ((dirtyFlags & 0x30000010L) != 0L) {
                ObservableField<String> priceLabelField;
                if (viewModel != null) {
                    priceLabelField = viewModel.rrp;
                } else {
                    priceLabelField = null;
                }
                updateRegistration(4, priceLabelField);
                if (priceLabelField != null) {
                    priceLabel = priceLabelField.get();
                } else {
                    priceLabel = null;
                }
            } else {
                priceLabel = null;
            }
            if ((dirtyFlags & 0x30000020L) != 0L) {
                ObservableField<String> dividerTextField;
                if (viewModel != null) {
                    dividerTextField = viewModel.pointsText;
                } else {
                    dividerTextField = null;
                }
                updateRegistration(5, dividerTextField);
                if (dividerTextField != null) {
                    dividerText = dividerTextField.get();
                } else {
                    dividerText = null;
                }
            } else {
                dividerText = null;
            }
            // 0x30000840 is bits 6, 11, 28 and 29. Bit 35 (showPoints true) tells the second phase
            // to check the product's points. Bit 34 means subtitleText ends up hidden without that
            // check.
            long pointsDirty = dirtyFlags & 0x30000840L;
            if (pointsDirty != 0L) {
                ObservableBoolean showPointsField;
                if (viewModel != null) {
                    showPointsField = viewModel.specialOffer;
                } else {
                    showPointsField = null;
                }
                updateRegistration(6, showPointsField);
                if (showPointsField != null) {
                    showPoints = showPointsField.get();
                } else {
                    showPoints = false;
                }
                if (pointsDirty != 0L) {
                    if (showPoints) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
            } else {
                showPoints = false;
            }
            if ((dirtyFlags & 0x30000080L) != 0L) {
                ObservableBoolean inStockField;
                if (viewModel != null) {
                    inStockField = viewModel.productInWishList;
                } else {
                    inStockField = null;
                }
                updateRegistration(7, inStockField);
                if (inStockField != null) {
                    inStock = inStockField.get();
                } else {
                    inStock = false;
                }
            } else {
                inStock = false;
            }
            if ((dirtyFlags & 0x30000200L) != 0L) {
                ObservableField<String> offerEndDateField;
                if (viewModel != null) {
                    offerEndDateField = viewModel.offer;
                } else {
                    offerEndDateField = null;
                }
                updateRegistration(9, offerEndDateField);
                String offerEndDate = offerEndDateField != null ? offerEndDateField.get() : null;
                // The lookup runs even when the date is missing. String concatenation then appends
                // the text "null" after the label and its space.
                offerText = this.titleText.getResources().getString(R.string.str_offer_will_end) + " " + offerEndDate;
            } else {
                offerText = null;
            }
            if ((0x30000400L & dirtyFlags) != 0L) {
                ObservableBoolean toolbarLoadingField;
                if (viewModel != null) {
                    toolbarLoadingField = viewModel.isLoading;
                } else {
                    toolbarLoadingField = null;
                }
                updateRegistration(10, toolbarLoadingField);
                if (toolbarLoadingField != null) {
                    toolbarLoading = toolbarLoadingField.get();
                } else {
                    toolbarLoading = false;
                }
            } else {
                toolbarLoading = false;
            }
            // productField and product live in method-level locals because the second phase reuses
            // them when bit 35 is set.
            if ((0x30000800L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    productField = viewModel.product;
                } else {
                    productField = null;
                }
                updateRegistration(11, productField);
                if (productField != null) {
                    product = productField.get();
                } else {
                    product = null;
                }
                if (product != null) {
                    collectPoints = product.getPoints();
                    productName = product.getName();
                } else {
                    collectPoints = null;
                    productName = null;
                }
                // The collect-points string is formatted with collectPoints, which is null when
                // there is no product. The result is parsed as HTML into a Spanned for
                // subtitleText.
                pointsText = Html.fromHtml(this.subtitleText.getResources().getString(R.string.collect_item_points, collectPoints));
            } else {
                pointsText = null;
                // Left null when bit 11 is clean. A second phase reached through bit 6 alone then
                // fetches the product from the view model itself.
                productField = null;
                product = null;
                collectPoints = null;
                productName = null;
            }
            if ((dirtyFlags & 0x30001000L) != 0L) {
                ObservableInt quantityField;
                if (viewModel != null) {
                    quantityField = viewModel.quantity;
                } else {
                    quantityField = null;
                }
                updateRegistration(12, quantityField);
                // String.valueOf of the int value. A missing field shows "0", and a quantity of 3
                // shows "3".
                quantityText = String.valueOf(quantityField != null ? quantityField.get() : 0);
            } else {
                quantityText = null;
            }
            if ((dirtyFlags & 0x30002000L) != 0L) {
                ObservableField<String> descriptionField;
                if (viewModel != null) {
                    descriptionField = viewModel.description;
                } else {
                    descriptionField = null;
                }
                updateRegistration(13, descriptionField);
                if (descriptionField != null) {
                    description = descriptionField.get();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            if ((dirtyFlags & 0x30004000L) != 0L) {
                ObservableInt similarProductsCountField;
                if (viewModel != null) {
                    similarProductsCountField = viewModel.position;
                } else {
                    similarProductsCountField = null;
                }
                updateRegistration(14, similarProductsCountField);
                if (similarProductsCountField != null) {
                    similarProductsCount = similarProductsCountField.get();
                } else {
                    similarProductsCount = 0;
                }
            } else {
                similarProductsCount = 0;
            }
            if ((dirtyFlags & 0x30008000L) != 0L) {
                ObservableField<String> headlineField;
                if (viewModel != null) {
                    headlineField = viewModel.productName;
                } else {
                    headlineField = null;
                }
                updateRegistration(15, headlineField);
                if (headlineField != null) {
                    headline = headlineField.get();
                } else {
                    headline = null;
                }
            } else {
                headline = null;
            }
            // miveliaModeField is kept in a method-level local so that the second phase can reuse
            // it when bit 36 is set.
            if ((dirtyFlags & 0x30020000L) != 0L) {
                if (viewModel != null) {
                    miveliaModeField = viewModel.mivelia;
                } else {
                    miveliaModeField = null;
                }
                updateRegistration(17, miveliaModeField);
                if (miveliaModeField != null) {
                    miveliaMode = miveliaModeField.get();
                } else {
                    miveliaMode = false;
                }
                // While in stock (bit 36), mivelia mode picks where the button text comes from.
                // Bit 31 selects the mivelia label; bit 30 selects the add-to-basket label
                // followed by the total price.
                if ((dirtyFlags & 0x1000000000L) != 0L) {
                    if (miveliaMode) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            } else {
                miveliaModeField = null;
                miveliaMode = false;
            }
            if ((dirtyFlags & 0x30100000L) != 0L) {
                ObservableField<String> categoryField;
                if (viewModel != null) {
                    categoryField = viewModel.basketCount;
                } else {
                    categoryField = null;
                }
                updateRegistration(20, categoryField);
                if (categoryField != null) {
                    category = categoryField.get();
                } else {
                    category = null;
                }
            } else {
                category = null;
            }
            if ((dirtyFlags & 0x30400000L) != 0L) {
                ObservableBoolean basketLoadingField;
                if (viewModel != null) {
                    basketLoadingField = viewModel.isLoading;
                } else {
                    basketLoadingField = null;
                }
                updateRegistration(22, basketLoadingField);
                if (basketLoadingField != null) {
                    basketLoading = basketLoadingField.get();
                } else {
                    basketLoading = false;
                }
            } else {
                basketLoading = false;
            }
            if ((dirtyFlags & 0x30800000L) != 0L) {
                ObservableField<String> sliderTitleField;
                if (viewModel != null) {
                    sliderTitleField = viewModel.sliderText;
                } else {
                    sliderTitleField = null;
                }
                updateRegistration(23, sliderTitleField);
                if (sliderTitleField != null) {
                    sliderTitle = sliderTitleField.get();
                } else {
                    sliderTitle = null;
                }
            } else {
                sliderTitle = null;
            }
            if ((dirtyFlags & 0x31000000L) != 0L) {
                ObservableBoolean cartHiddenField;
                if (viewModel != null) {
                    cartHiddenField = viewModel.outOfStock;
                } else {
                    cartHiddenField = null;
                }
                updateRegistration(24, cartHiddenField);
                // The inverse of outOfStock. A missing field counts as not out of stock, so the
                // cart layout is shown.
                cartVisible = !(cartHiddenField != null ? cartHiddenField.get() : false);
            } else {
                cartVisible = false;
            }
            if ((dirtyFlags & 0x32000000L) != 0L) {
                ObservableField<ImagePagerAdapter> imagePagerAdapterField;
                if (viewModel != null) {
                    imagePagerAdapterField = viewModel.imagePagerAdapter;
                } else {
                    imagePagerAdapterField = null;
                }
                updateRegistration(25, imagePagerAdapterField);
                if (imagePagerAdapterField != null) {
                    imagePagerAdapter = imagePagerAdapterField.get();
                } else {
                    imagePagerAdapter = null;
                }
            } else {
                imagePagerAdapter = null;
            }
            // 0x38200002 is bits 1, 21, 27, 28 and 29, covering the three theme values.
            // themeManager is a plain field read only inside this block, and each nested block
            // registers one of its observables.
            if ((dirtyFlags & 0x38200002L) != 0L) {
                ThemeColors themeColors;
                if (viewModel != null) {
                    themeColors = viewModel.themeManager;
                } else {
                    themeColors = null;
                }
                if ((dirtyFlags & 0x30000002L) != 0L) {
                    ObservableInt iconColorField;
                    if (themeColors != null) {
                        iconColorField = themeColors.buttonActiveColor;
                    } else {
                        iconColorField = null;
                    }
                    updateRegistration(1, iconColorField);
                    if (iconColorField != null) {
                        iconColor = iconColorField.get();
                    } else {
                        iconColor = 0;
                    }
                } else {
                    iconColor = 0;
                }
                if ((dirtyFlags & 0x30200000L) != 0L) {
                    ObservableInt primaryColorField;
                    if (themeColors != null) {
                        primaryColorField = themeColors.primaryColor;
                    } else {
                        primaryColorField = null;
                    }
                    updateRegistration(21, primaryColorField);
                    if (primaryColorField != null) {
                        primaryColor = primaryColorField.get();
                    } else {
                        primaryColor = 0;
                    }
                } else {
                    primaryColor = 0;
                }
                if ((dirtyFlags & 0x38000000L) != 0L) {
                    ObservableField<String> brandTextField;
                    if (themeColors != null) {
                        brandTextField = themeColors.primaryColorText;
                    } else {
                        brandTextField = null;
                    }
                    updateRegistration(27, brandTextField);
                    if (brandTextField != null) {
                        brandText = brandTextField.get();
                    } else {
                        brandText = null;
                    }
                } else {
                    brandText = null;
                }
            } else {
                primaryColor = 0;
                brandText = null;
                iconColor = 0;
            }
        } else {
            // Reached when only bits 8, 16 or 26 are dirty. Every local takes its default, and no
            // apply block below matches, because each needs bit 28, bit 29 or its own observable
            // bit.
            toolbarClickListener = null;
            detailsInfoOrientation = null;
            actionCallback = null;
            logoClickListener = null;
            detailsInfoAdapter = null;
            toolbarSecondaryClickListener = null;
            toggleListener = null;
            fontName = null;
            title = null;
            featureTagsAdapter = null;
            heroClickListener = null;
            offerText = null;
            imagePagerAdapter = null;
            sliderTitle = null;
            priceLabel = null;
            category = null;
            product = null;
            dividerText = null;
            pointsText = null;
            description = null;
            headline = null;
            quantityText = null;
            brandText = null;
            mivelia = null;
            relatedProductsAdapter = null;
            toppingsAdapter = null;
            miveliaModeField = null;
            collectPoints = null;
            productField = null;
            variantSelector = null;
            similarProductsAdapter = null;
            productName = null;
            basketLoading = false;
            primaryColor = 0;
            toolbarVisible = false;
            available = false;
            outOfStock = false;
            inStock = false;
            showPoints = false;
            cartVisible = false;
            iconColor = 0;
            toolbarLoading = false;
            similarProductsCount = 0;
            miveliaMode = false;
            showOffer = false;
        }
        boolean hasPoints;
        boolean buttonEnabled;
        // Second phase. The mask 0x1a00000000 is bits 33, 35 and 36, and each of them needs one
        // more read that depends on a value taken in the first phase.
        if ((dirtyFlags & 0x1a00000000L) != 0L) {
            // Bit 35 means showPoints is true, so the product is fetched again to count its
            // points.
            if ((dirtyFlags & 0x800000000L) != 0L) {
                if (viewModel != null) {
                    productField = viewModel.product;
                }
                updateRegistration(11, productField);
                if (productField != null) {
                    product = productField.get();
                }
                // safeUnbox turns a null Integer into 0. A product with no points, or no product
                // at all, gives hasPoints false, while 5 points gives true.
                if (ViewDataBinding.safeUnbox(product != null ? product.getPoints() : collectPoints) > 0) {
                    hasPoints = true;
                } else {
                    hasPoints = false;
                }
            } else {
                hasPoints = false;
            }
            long miveliaDirty = dirtyFlags & 0x1000000000L;
            if (miveliaDirty != 0L) {
                // Reached when bit 36 is set but the miveliaMode block above did not run, for
                // example when only outOfStock or totalPrice changed. miveliaMode would still
                // hold false from the first phase and pick the basket label without this read.
                if (viewModel != null) {
                    miveliaModeField = viewModel.mivelia;
                }
                updateRegistration(17, miveliaModeField);
                if (miveliaModeField != null) {
                    miveliaMode = miveliaModeField.get();
                }
                if (miveliaDirty != 0L) {
                    if (miveliaMode) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            }
            // Bit 33 means the product is not out of stock. The button is then enabled unless
            // useVariant is true, and a missing field counts as false, so the button is enabled.
            if ((dirtyFlags & 0x200000000L) != 0L) {
                ObservableBoolean basketDisabledField;
                if (viewModel != null) {
                    basketDisabledField = viewModel.useVariant;
                } else {
                    basketDisabledField = null;
                }
                updateRegistration(19, basketDisabledField);
                buttonEnabled = !(basketDisabledField != null ? basketDisabledField.get() : false);
            } else {
                buttonEnabled = false;
            }
        } else {
            buttonEnabled = false;
            hasPoints = false;
        }
        long enabledDirty = dirtyFlags & 0x30080008L;
        // Final gate on the enabled state. For example, outOfStock true gives available false and
        // a disabled button whatever useVariant holds.
        if (enabledDirty == 0L || !available) {
            buttonEnabled = false;
        }
        long pointsVisibleDirty = dirtyFlags & 0x30000840L;
        // The subtitle shows only when showPoints is true and the product has more than zero
        // points. For example, specialOffer true with 0 points hides it.
        boolean pointsVisible = pointsVisibleDirty != 0L ? !showPoints ? false : hasPoints : false;
        String basketButtonText;
        // Bit 30 is set only when the product is in stock and not in mivelia mode. A null total
        // price is appended as the text "null".
        if ((dirtyFlags & 0x40000000L) != 0L) {
            ObservableField<String> totalPriceField;
            if (viewModel != null) {
                totalPriceField = viewModel.basketButtonSuffix;
            } else {
                totalPriceField = null;
            }
            updateRegistration(18, totalPriceField);
            String totalPrice = totalPriceField != null ? totalPriceField.get() : null;
            basketButtonText = this.actionButton.getResources().getString(R.string.add_to_basket) + totalPrice;
        } else {
            basketButtonText = null;
        }
        // When in stock, mivelia mode replaces the basket text with the mivelia label. When bit
        // 36 is clear, the basket text is dropped and the out-of-stock branch below supplies the
        // text.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            if (miveliaMode) {
                basketButtonText = this.actionButton.getResources().getString(R.string.add_to_mivelia);
            }
        } else {
            basketButtonText = null;
        }
        long buttonTextDirty = dirtyFlags & 0x30060008L;
        // Out of stock always wins over the basket or mivelia label. defaultButtonText stays
        // null, but it is never applied, because setBtnText runs only when buttonTextDirty is
        // non-zero.
        String buttonText = buttonTextDirty != 0L ? outOfStock ? this.actionButton.getResources().getString(R.string.out_of_stock) : basketButtonText : defaultButtonText;
        // The button text is written only when one of its inputs or bit 28 or 29 is dirty, so the
        // text from the last such pass stays in place otherwise.
        if (buttonTextDirty != 0L) {
            this.actionButton.setBtnText(buttonText);
        }
        // Bit 29 only, so this runs on the first pass after construction and after each
        // invalidateAll, but not after setViewModel. Button clicks go through mCallback to
        // onIndexedClick.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            this.actionButton.setClickListener(this.mCallback);
            this.mBindingComponent.getViewBindings().bindMultipleClick(this.heroImage, true);
            this.mBindingComponent.getViewBindings().bindMultipleClick(this.logoImage, true);
        }
        // Same mask as the gate above, so buttonEnabled is applied only when it was computed in
        // this pass.
        if (enabledDirty != 0L) {
            this.actionButton.setIsEnabled(buttonEnabled);
        }
        // The loading state follows the isLoading registration under id 22.
        if ((0x30400000L & dirtyFlags) != 0L) {
            this.actionButton.setIsLoading(basketLoading);
        }
        // Applies the values taken from plain view model fields. Each stub variable is set only
        // when that stub is already inflated, and a stub that is not inflated is skipped in this
        // pass. title is shared by topStub, sectionOne, overlayStub and footerStub.
        if ((dirtyFlags & 0x30000000L) != 0L) {
            if (this.topStub.isInflated()) {
                this.topStub.getBinding().setVariable(BR.adapter, detailsInfoAdapter);
            }
            if (this.topStub.isInflated()) {
                this.topStub.getBinding().setVariable(BR.title, title);
            }
            if (this.topStub.isInflated()) {
                this.topStub.getBinding().setVariable(BR.orientation, detailsInfoOrientation);
            }
            // The two image views get the view model's two click listeners through the binding
            // component's view bindings.
            this.mBindingComponent.getViewBindings().bindClickListener(this.heroImage, heroClickListener);
            this.mBindingComponent.getViewBindings().bindClickListener(this.logoImage, logoClickListener);
            // textStyle is applied as the font of both mPriceView and titleText.
            ViewBindingAdapters.bindFont(this.mPriceView, fontName);
            this.sectionOne.setClickHandler(toggleListener);
            this.sectionOne.setFeaturesAdapter(featureTagsAdapter);
            this.sectionOne.setSharedText(title);
            this.sectionOne.setActionHandler(actionCallback);
            this.sectionTwo.setClickListener(toolbarClickListener);
            this.sectionTwo.setSecondaryClickListener(toolbarSecondaryClickListener);
            if (this.bottomStub.isInflated()) {
                this.bottomStub.getBinding().setVariable(BR.adapter, toppingsAdapter);
            }
            if (this.sideStub.isInflated()) {
                this.sideStub.getBinding().setVariable(BR.viewModel, variantSelector);
            }
            if (this.overlayStub.isInflated()) {
                this.overlayStub.getBinding().setVariable(BR.adapter, relatedProductsAdapter);
            }
            if (this.overlayStub.isInflated()) {
                this.overlayStub.getBinding().setVariable(BR.title, title);
            }
            if (this.footerStub.isInflated()) {
                this.footerStub.getBinding().setVariable(BR.adapter, similarProductsAdapter);
            }
            if (this.footerStub.isInflated()) {
                this.footerStub.getBinding().setVariable(BR.mivelia, mivelia);
            }
            if (this.footerStub.isInflated()) {
                this.footerStub.getBinding().setVariable(BR.title, title);
            }
            ViewBindingAdapters.bindFont(this.titleText, fontName);
        }
        // The theme text goes to sectionOne and, if they are inflated, to the top, overlay and
        // footer stubs.
        if ((0x38000000L & dirtyFlags) != 0L) {
            if (this.topStub.isInflated()) {
                this.topStub.getBinding().setVariable(BR.headerText, brandText);
            }
            this.sectionOne.setThemeColorString(brandText);
            if (this.overlayStub.isInflated()) {
                this.overlayStub.getBinding().setVariable(BR.headerText, brandText);
            }
            if (this.footerStub.isInflated()) {
                this.footerStub.getBinding().setVariable(BR.headerText, brandText);
            }
        }
        if ((0x30000002L & dirtyFlags) != 0L) {
            // A missing theme manager or colour field gives a tint value of 0.
            ViewBindingAdapters.bindImageTintColor(this.logoImage, iconColor);
        }
        if ((0x30001000L & dirtyFlags) != 0L) {
            // mPriceView shows the quantity text computed from id 12.
            TextViewBindingAdapter.setText(this.mPriceView, quantityText);
        }
        if ((0x31000000L & dirtyFlags) != 0L) {
            // Hides or shows mCartLayout from the inverse of viewModel.outOfStock.
            ViewBindingAdapters.bindVisibleIf(this.mCartLayout, cartVisible);
        }
        if ((0x30008000L & dirtyFlags) != 0L) {
            this.sectionOne.setProductName(headline);
        }
        if ((0x30002000L & dirtyFlags) != 0L) {
            this.sectionOne.setDescription(description);
        }
        if ((0x30000080L & dirtyFlags) != 0L) {
            this.sectionOne.setProductInWishList(inStock);
        }
        if ((0x30020000L & dirtyFlags) != 0L) {
            this.sectionOne.setMivelia(miveliaMode);
        }
        if ((0x30000008L & dirtyFlags) != 0L) {
            this.sectionOne.setOutOfStock(outOfStock);
        }
        // All three writes depend on the product, so they share its mask.
        if ((0x30000800L & dirtyFlags) != 0L) {
            this.sectionOne.setProduct(product);
            this.sectionTwo.setLabel(productName);
            // The Spanned built from the collect-points HTML string.
            TextViewBindingAdapter.setText(this.subtitleText, pointsText);
        }
        if ((dirtyFlags & 0x30000020L) != 0L) {
            this.sectionOne.setPointsText(dividerText);
        }
        if ((0x30100000L & dirtyFlags) != 0L) {
            this.sectionOne.setBasketCount(category);
        }
        if ((dirtyFlags & 0x30000010L) != 0L) {
            this.sectionOne.setRrp(priceLabel);
        }
        if ((0x30000400L & dirtyFlags) != 0L) {
            this.sectionTwo.setLoading(toolbarLoading);
        }
        if ((dirtyFlags & 0x30000001L) != 0L) {
            this.sectionTwo.setVisible(toolbarVisible);
        }
        // The same primaryColor value goes to sectionTwo, sectionThree and the titleText
        // background.
        if ((0x30200000L & dirtyFlags) != 0L) {
            this.sectionTwo.setProgress(primaryColor);
            this.sectionThree.setPageCount(primaryColor);
            ViewBindingAdapters.bindBackground(this.titleText, primaryColor, 0);
        }
        if ((0x30800000L & dirtyFlags) != 0L) {
            this.sectionThree.setPageTitle(sliderTitle);
        }
        if ((0x32000000L & dirtyFlags) != 0L) {
            this.sectionThree.setViewModel(imagePagerAdapter);
        }
        // The count is delivered only when the footer stub is inflated.
        if ((0x30004000L & dirtyFlags) != 0L && this.footerStub.isInflated()) {
            this.footerStub.getBinding().setVariable(BR.count, similarProductsCount);
        }
        if ((dirtyFlags & 0x30000004L) != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.titleText, showOffer);
        }
        if ((dirtyFlags & 0x30000200L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, offerText);
        }
        // pointsVisible was computed from the same mask, so subtitleText is never hidden by a
        // stale default.
        if (pointsVisibleDirty != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.subtitleText, pointsVisible);
        }
        // The child bindings run after this binding has pushed its values into them, so those
        // values are applied in this same pass.
        ViewDataBinding.executeBindingsOn(this.sectionThree);
        ViewDataBinding.executeBindingsOn(this.sectionTwo);
        ViewDataBinding.executeBindingsOn(this.sectionOne);
        // A stub binding exists only once its stub is inflated, so each one is run only when it is
        // non-null.
        if (this.topStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.topStub.getBinding());
        }
        if (this.bottomStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.bottomStub.getBinding());
        }
        if (this.sideStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.sideStub.getBinding());
        }
        if (this.overlayStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.overlayStub.getBinding());
        }
        if (this.footerStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.footerStub.getBinding());
        }
    }

    /**
     * sourceId is not checked, because mCallback, created with id 1, is the only listener routed
     * here. With no view model set, the click is ignored.
     */
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        ProductDetailsViewModel viewModel = this.productModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.onAddToBasketClicked();
        }
    }

    /**
     * True when this binding has dirty bits or any of the three included bindings is pending. The
     * stub bindings are not consulted.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock, since only this binding's own flags need it.
        if (this.sectionThree.hasPendingBindings()) {
            return true;
        }
        if (this.sectionTwo.hasPendingBindings()) {
            return true;
        }
        if (this.sectionOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites the flags with bit 29 alone instead of or-ing it in. Nothing is lost, because bit
     * 29 is in every apply mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x20000000L;
        }
        // The included bindings are invalidated before the rebind request, so their next pass also
        // refreshes everything.
        this.sectionThree.invalidateAll();
        this.sectionTwo.invalidateAll();
        this.sectionOne.invalidateAll();
        this.requestRebind();
    }

    /**
     * Dispatches on the local registration id to the handler that owns that bit. Ids 8, 16 and 26
     * belong to the included bindings. The default case returns false for ids outside 0 to 27.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 27: {
                return this.onChangeBrandText((ObservableField) object, fieldId);
            }
            case 26: {
                return this.onChangeSectionTwo((ProductDetailsToolbarLayoutBinding) object, fieldId);
            }
            case 25: {
                return this.onChangeImagePagerAdapter((ObservableField) object, fieldId);
            }
            case 24: {
                return this.onChangeCartHidden((ObservableBoolean) object, fieldId);
            }
            case 23: {
                return this.onChangeSliderTitle((ObservableField) object, fieldId);
            }
            case 22: {
                return this.onChangeBasketLoading((ObservableBoolean) object, fieldId);
            }
            case 21: {
                return this.onChangePrimaryColor((ObservableInt) object, fieldId);
            }
            case 20: {
                return this.onChangeCategory((ObservableField) object, fieldId);
            }
            case 19: {
                return this.onChangeBasketDisabled((ObservableBoolean) object, fieldId);
            }
            case 18: {
                return this.onChangeTotalPrice((ObservableField) object, fieldId);
            }
            case 17: {
                return this.onChangeMiveliaMode((ObservableBoolean) object, fieldId);
            }
            case 16: {
                return this.onChangeSectionOne((ProductDetailsDescriptionLayoutBinding) object, fieldId);
            }
            case 15: {
                return this.onChangeHeadline((ObservableField) object, fieldId);
            }
            case 14: {
                return this.onChangeSimilarProductsCount((ObservableInt) object, fieldId);
            }
            case 13: {
                return this.onChangeDescription((ObservableField) object, fieldId);
            }
            case 12: {
                return this.onChangeQuantity((ObservableInt) object, fieldId);
            }
            case 11: {
                return this.onChangeProduct((ObservableField) object, fieldId);
            }
            case 10: {
                return this.onChangeToolbarLoading((ObservableBoolean) object, fieldId);
            }
            case 9: {
                return this.onChangeOfferEndDate((ObservableField) object, fieldId);
            }
            case 8: {
                return this.onChangeSectionThree((PagerBinding) object, fieldId);
            }
            case 7: {
                return this.onChangeInStock((ObservableBoolean) object, fieldId);
            }
            case 6: {
                return this.onChangeShowPoints((ObservableBoolean) object, fieldId);
            }
            case 5: {
                return this.onChangeDividerText((ObservableField) object, fieldId);
            }
            case 4: {
                return this.onChangePriceLabel((ObservableField) object, fieldId);
            }
            case 3: {
                return this.onChangeOutOfStock((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return this.onChangeShowOffer((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return this.onChangeIconColor((ObservableInt) object, fieldId);
            }
            // Id 0 leaves the switch and is handled by the return below.
            case 0:
        }
        return this.onChangeToolbarVisible((ObservableBoolean) object, fieldId);
    }

    /**
     * Forwards the owner to the three included bindings. The stub bindings are not passed the
     * owner here.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.sectionThree.setLifecycleOwner(lifecycleOwner);
        this.sectionTwo.setLifecycleOwner(lifecycleOwner);
        this.sectionOne.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only BR.viewModel is accepted, and its value must be a ProductDetailsViewModel or the cast
     * throws ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        if (BR.viewModel == n) {
            this.setViewModel((ProductDetailsViewModel) object);
            return true;
        }
        return false;
    }
}
