/*
 * Binds a product-details layout to a ProductDetailsViewModel. It owns three included layouts
 * (slider, toolbar and description) and five ViewStub sections, and it registers the view model's
 * observable fields under numbered slots whose change callbacks set bits in one long dirty mask.
 * setViewModel and invalidateAll set bits and ask for a rebind. executeBindings later copies and
 * clears the mask under the object lock and reads only the fields whose bits are set. It then
 * derives the add-button text, the enabled state and the button tints through extra branch bits,
 * and pushes the results into views, included bindings and inflated stubs before running their own
 * pending bindings. Clicks on the add button come back through onIndexedClick and go to the view
 * model.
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

import app.ui.selection.ChoiceGroupAdapter;
import app.ui.selection.ItemAdapter;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.ActionHandler;
import app.callbacks.BindingAdapters;
import app.callbacks.ActionCallback;
import ui.product.binding.ProductDetailsQuantityListener;
import listener.IndexedClickListener;
import model.Topping;
import app.product.details.ProductAdditionalInfoItem;
import ui.product.viewmodel.ProductFeatureTagViewModel;
import ui.product.viewmodel.ProductDetailViewModel;
import app.variants.ExpandableVariantAdapter;
import app.settings2.ThemeColors;
import app.util.ViewBindingAdapters;

/**
 * Binds the views and also serves as the click callback for the add button, through mCallback. The
 * dirty mask is laid out like this: bits 0x1 through 0x4000000 are the 27 observable slots handled
 * in onFieldChange, 0x8000000 means a new view model, and 0x10000000 means full invalidation. Bits
 * from 0x20000000 upward are set only inside executeBindings, to record which branch of a
 * conditional expression was taken in the current pass.
 */
public class ProductDetailsBinding4 extends ProductDetailsBindingBase implements IndexedClickListener.ClickCallback {

    /**
     * Describes the three included layouts. The container views at slots 2, 3 and 5 hold the
     * slider, toolbar and description layouts, and mapBindings stores their bindings in slots 15,
     * 16 and 17 of the 20-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to array slots so mapBindings can find these views too. Slots 6 to 10 hold
     * the view stubs, and slots 18 and 19 hold the basket and quantity containers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Set on the add button during a full-invalidation pass. It reports each click to
     * onIndexedClick.
     */
    @Nullable
    private final View.OnClickListener mCallback;

    @NonNull
    private final Toolbar mToolbar;
    @NonNull
    private final ConstraintLayout mDescriptionContainer;


    /**
     * Shows the view model's quantity as text and also receives the text style font.
     */
    @NonNull
    private final TextView mQuantityView;

    /**
     * Pending change bits, read and written only inside synchronized(this). The value starts with
     * every bit set, but invalidateAll in the constructor replaces it with the single
     * full-invalidation bit before any pass runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Slots in the binding array where mapBindings puts the included bindings. They must match the
     * indexes the private constructor casts to the toolbar, description and slider binding types.
     */
    private static final int LAYOUT_TOOLBARLAYOUT = 16;
    private static final int LAYOUT_DESCRIPTIONLAYOUT = 17;
    private static final int LAYOUT_SLIDERLAYOUT = 15;

    static {
        // 20 is the length of the binding array, and the public constructor passes the same count
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(2, new String[]{"product_details_slider_layout"}, new int[]{LAYOUT_SLIDERLAYOUT}, new int[]{R.layout.product_details_slider_layout});
        sIncludes.setIncludes(3, new String[]{"product_details_toolbar_layout"}, new int[]{LAYOUT_TOOLBARLAYOUT}, new int[]{R.layout.product_details_toolbar_layout});
        sIncludes.setIncludes(5, new String[]{"product_details_description_layout"}, new int[]{LAYOUT_DESCRIPTIONLAYOUT}, new int[]{R.layout.product_details_description_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_variants_view, 6);
        sViewsWithIds.put(R.id.product_toppings_view, 7);
        sViewsWithIds.put(R.id.related_products_layout, 8);
        sViewsWithIds.put(R.id.details_info_layout, 9);
        sViewsWithIds.put(R.id.similar_products_layout, 10);
        sViewsWithIds.put(R.id.cl_basket, 18);
        sViewsWithIds.put(R.id.cl_quantity, 19);
    }

    /**
     * Used when the layout is bound. mapBindings walks the view tree from root and uses the
     * include and id tables to fill a 20-slot array, which the private constructor then unpacks by
     * index.
     */
    public ProductDetailsBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ProductDetailsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 27 is the number of observable slots this binding can register, matching local field ids
        // 0 to 26 in onFieldChange. Each array slot becomes one of the base class's named views.
        // Stub slots are wrapped in ViewStubProxy so a section can still be bound after it is
        // inflated.
        super(bindingComponent, root, 27
                , (LoadingButton) bindings[14]
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[19]
                , (CollapsingToolbarLayout) bindings[2]
                , new ViewStubProxy((ViewStub) bindings[9]),
                (ImageView) bindings[11],
                (ImageView) bindings[12],
                (ProductDetailsDescriptionLayoutBinding) bindings[17],
                (ProductDetailsToolbarLayoutBinding) bindings[16],
                (ProductDetailsSliderLayoutBinding) bindings[15],
                new ViewStubProxy((ViewStub) bindings[7]),
                new ViewStubProxy((ViewStub) bindings[6]),
                new ViewStubProxy((ViewStub) bindings[8]),
                new ViewStubProxy((ViewStub) bindings[10]),
                (TextView) bindings[1],
                (TextView) bindings[4]);
        // Fails at construction when no DataBindingComponent is supplied, because executeBindings
        // calls mBindingComponent.getViewBindings() for the plus and minus buttons.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        // Clears the marker tags that the layout placed on the views this binding drives.
        this.addButton.setTag(null);
        this.rootLayout.setTag(null);
        this.collapsingToolbar.setTag(null);
        // Each stub proxy gets this binding as its container. When the stub inflates, the proxy
        // can bind the section and refresh this binding, so the variables skipped while the stub
        // was not inflated are delivered then.
        this.detailsInfoStub.setContainingBinding(this);
        this.minusButton.setTag(null);
        this.plusButton.setTag(null);
        this.mQuantityView = (TextView) bindings[13];
        this.mQuantityView.setTag(null);
        this.mToolbar = (Toolbar) bindings[3];
        this.mToolbar.setTag(null);
        this.mDescriptionContainer = (ConstraintLayout) bindings[5];
        this.mDescriptionContainer.setTag(null);
        // Registers the included bindings as children, so their rebind requests go through this
        // binding. This binding then runs their bindings at the end of each executeBindings pass.
        setContainedBinding(this.descriptionBinding);
        setContainedBinding(this.toolbarBinding);
        setContainedBinding(this.sliderBinding);
        this.toppingsStub.setContainingBinding(this);
        this.variantsStub.setContainingBinding(this);
        this.relatedProductsStub.setContainingBinding(this);
        this.similarProductsStub.setContainingBinding(this);
        this.offerText.setTag(null);

        this.pointsTextView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback = new IndexedClickListener(this, 1);
        // Schedules the first full pass. Until that pass runs, no view shows view model data.
        invalidateAll();
    }

    /**
     * Returns true if this binding has any dirty bit set or if one of the three included bindings
     * reports pending work. The stub sections are not checked. The own mask is read under the
     * lock, while the child checks run outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sliderBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (descriptionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the mask with the full-invalidation bit 0x10000000 instead of adding to it. Every
     * value mask in executeBindings includes that bit, so the next pass recomputes and reapplies
     * every value. The included bindings are invalidated as well, so they refresh even when none
     * of the variables pushed to them has changed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10000000L;
        }
        sliderBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        descriptionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sliderBinding.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        descriptionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProductDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model and sets bit 0x8000000. Every value mask includes that bit, so the
     * next pass rereads all of the model's fields and moves each registration to the new
     * observables. Observers of this binding are told about the variable change before the rebind
     * is requested.
     */
    public void setViewModel(@Nullable ProductDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowWishList((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeThemeColorsActiveColor((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelShowOffer((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelOutOfStock((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelRrp((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelSpecialOffer((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelProductInWishList((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeSliderBinding((ProductDetailsSliderLayoutBinding) object, fieldId);
            case 8:
                return onChangeViewModelOffer((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelShowToolbarActions((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeViewModelProduct((ObservableField<ProductItem>) object, fieldId);
            case 11:
                return onChangeViewModelQuantity((ObservableInt) object, fieldId);
            case 12:
                return onChangeViewModelProductName((ObservableField<String>) object, fieldId);
            case 13:
                return onChangeViewModelPosition((ObservableInt) object, fieldId);
            case 14:
                return onChangeViewModelPointsText((ObservableField<String>) object, fieldId);
            case 15:
                return onChangeDescriptionBinding((ProductDetailsDescriptionLayoutBinding) object, fieldId);
            case 16:
                return onChangeViewModelMivelia((ObservableBoolean) object, fieldId);
            case 17:
                return onChangeViewModelBasketButtonSuffix((ObservableField<String>) object, fieldId);
            case 18:
                return onChangeViewModelUseVariant((ObservableBoolean) object, fieldId);
            case 19:
                return onChangeViewModelBasketCount((ObservableField<String>) object, fieldId);
            case 20:
                return onChangeThemeColorsBackgroundColor((ObservableInt) object, fieldId);
            case 21:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 22:
                return onChangeViewModelSliderText((ObservableField<String>) object, fieldId);
            case 23:
                return onChangeViewModelSliderCallback((ObservableField<ActionCallback>) object, fieldId);
            case 24:
                return onChangeToolbarBinding((ProductDetailsToolbarLayoutBinding) object, fieldId);
            case 25:
                return onChangeThemeColorsInactiveColor((ObservableInt) object, fieldId);
            case 26:
                return onChangeThemeColorsColorString((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelShowWishList(ObservableBoolean viewModelShowWishList, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. Notifications for any other property
        // id are ignored and return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is in the plus-tint mask 0x1a04000a but not in the minus-tint mask 0x1a040008,
     * because the minus button never uses the active color.
     */
    private boolean onChangeThemeColorsActiveColor(ObservableInt themeColorsActiveColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowOffer(ObservableBoolean viewModelShowOffer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is in the text, enabled and both tint masks, because stock status decides the label,
     * the enabled state and both button colors.
     */
    private boolean onChangeViewModelOutOfStock(ObservableBoolean viewModelOutOfStock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRrp(ObservableField<String> viewModelRrp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 also opens the points-visibility mask 0x18000420, together with the product bit.
     */
    private boolean onChangeViewModelSpecialOffer(ObservableBoolean viewModelSpecialOffer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProductInWishList(ObservableBoolean viewModelProductInWishList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSliderBinding(ProductDetailsSliderLayoutBinding sliderBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOffer(ObservableField<String> viewModelOffer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowToolbarActions(ObservableBoolean viewModelShowToolbarActions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 refreshes the product in the description, the toolbar title and the collect-points
     * text. Together with special offer, it also decides whether the points are visible.
     */
    private boolean onChangeViewModelProduct(ObservableField<ProductItem> viewModelProduct, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelQuantity(ObservableInt viewModelQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProductName(ObservableField<String> viewModelProductName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPosition(ObservableInt viewModelPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPointsText(ObservableField<String> viewModelPointsText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescriptionBinding(ProductDetailsDescriptionLayoutBinding descriptionBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000 feeds the description binding's mivelia flag and the choice between the
     * add_to_mivelia and add_to_basket labels.
     */
    private boolean onChangeViewModelMivelia(ObservableBoolean viewModelMivelia, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20000 affects only the add-button text. It is tested through the text mask 0x18030008,
     * and the suffix is read in the basket-label branch.
     */
    private boolean onChangeViewModelBasketButtonSuffix(ObservableField<String> viewModelBasketButtonSuffix, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40000 is in the enabled and both tint masks, because the button is enabled only when
     * the product is in stock and useVariant is false.
     */
    private boolean onChangeViewModelUseVariant(ObservableBoolean viewModelUseVariant, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBasketCount(ObservableField<String> viewModelBasketCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThemeColorsBackgroundColor(ObservableInt themeColorsBackgroundColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean viewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSliderText(ObservableField<String> viewModelSliderText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSliderCallback(ObservableField<ActionCallback> viewModelSliderCallback, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarBinding(ProductDetailsToolbarLayoutBinding toolbarBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000000 belongs to both tint masks and to the outer stock gate, not to the text mask.
     */
    private boolean onChangeThemeColorsInactiveColor(ObservableInt themeColorsInactiveColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThemeColorsColorString(ObservableField<String> themeColorsColorString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int pos, View view) {
        // viewModel
        ProductDetailsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onAddToBasketClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and zeroed under the lock. A change that arrives during this pass
        // therefore sets bits for the next pass instead of being lost or cleared.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bits from 0x20000000 upwards mark branches of conditional expressions resolved in this pass.
        ProductDetailsViewModel viewModel = this.viewModel;
        // Each local falls back to null, false or 0 when its block is skipped. The writes further
        // down are guarded by masks, so a view is written only when one of the bits behind its
        // value was dirty.
        String addButtonText = null;
        boolean showWishList;
        boolean inStock;
        boolean outOfStock;
        boolean productInWishList;
        boolean specialOffer;
        boolean showToolbarActions;
        int position;
        boolean mivelia;
        Boolean similarOption;
        ProductVariantSelector variantSelector;
        ItemAdapter<ProductDetailViewModel> similarProductsAdapter;
        boolean showOffer;
        String rrp;
        String productTitle;
        String offerEndText;
        String quantityText;
        String basketCount;
        int backgroundColor;
        ItemAdapter<ProductAdditionalInfoItem> additionalInfoAdapter;
        ProductDetailsQuantityListener additionalInfoListener;
        String textStyle;
        View.OnClickListener minusClickListener;
        ChoiceGroupAdapter<ExpandableVariantAdapter<Topping>> toppingsAdapter;
        String productName;
        String sliderText;
        String sharedText;
        Integer pointsPrice;
        String pointsText;
        boolean isLoading;
        ActionCallback sliderCallback;
        View.OnClickListener plusClickListener;
        ItemAdapter<ProductDetailViewModel> relatedProductsAdapter;
        Spanned collectPointsText;
        View.OnClickListener toolbarClickListener;
        ObservableField<ProductItem> productField;
        View.OnClickListener wishListClickListener;
        ObservableBoolean miveliaField;
        ActionHandler actionHandler;
        ProductItem product;
        ItemAdapter<ProductFeatureTagViewModel> featuresAdapter;
        IndexedClickListener clickHandler;
        ThemeColors themeColors;
        String themeColorString;
        // The gate holds every value bit except 0x80, 0x8000 and 0x1000000, the slots named after
        // the three included bindings. When none of its bits is set, every local takes its default
        // in the else branch.
        if ((0x1eff7f7fL & dirtyFlags) != 0L) {
            // These view model fields are plain fields, not observables. They are read only when
            // the view model is replaced or everything is invalidated, so a later change to one of
            // them has no effect until then. With a null view model, all of them become null and
            // are pushed as null.
            if ((dirtyFlags & 0x18000000L) != 0L && viewModel != null) {
                toppingsAdapter = viewModel.toppingsAdapter;
                additionalInfoAdapter = viewModel.additionalInfoAdapter;
                additionalInfoListener = viewModel.additionalInfoListener;
                actionHandler = viewModel.getActionHandler();
                plusClickListener = viewModel.plusClickListener;
                sharedText = viewModel.sharedText;
                similarOption = viewModel.similarOption;
                featuresAdapter = viewModel.featuresAdapter;
                textStyle = viewModel.textStyle;
                clickHandler = viewModel.clickHandler;
                wishListClickListener = viewModel.wishListClickListener;
                relatedProductsAdapter = viewModel.relatedProductsAdapter;
                variantSelector = viewModel.variantsViewModel;
                similarProductsAdapter = viewModel.similarProductsAdapter;
                toolbarClickListener = viewModel.toolbarClickListener;
                minusClickListener = viewModel.minusClickListener;
            } else {
                wishListClickListener = null;
                minusClickListener = null;
                relatedProductsAdapter = null;
                toppingsAdapter = null;
                additionalInfoAdapter = null;
                actionHandler = null;
                plusClickListener = null;
                clickHandler = null;
                additionalInfoListener = null;
                featuresAdapter = null;
                textStyle = null;
                sharedText = null;
                similarOption = null;
                variantSelector = null;
                similarProductsAdapter = null;
                toolbarClickListener = null;
            }
            if ((dirtyFlags & 0x18000001L) != 0L) {
                ObservableBoolean showWishListField;
                if (viewModel != null) {
                    showWishListField = viewModel.showWishList;
                } else {
                    showWishListField = null;
                }
                // updateRegistration moves slot 0 to the current field, or drops the listener when
                // the field is null. Only the current view model's observable can then reach
                // onFieldChange.
                updateRegistration(0, showWishListField);
                if (showWishListField != null) {
                    showWishList = showWishListField.get();
                } else {
                    showWishList = false;
                }
            } else {
                showWishList = false;
            }
            if ((dirtyFlags & 0x18000004L) != 0L) {
                ObservableBoolean showOfferField;
                if (viewModel != null) {
                    showOfferField = viewModel.showOffer;
                } else {
                    showOfferField = null;
                }
                // The same register-then-read pattern repeats for each observable below, each
                // under its own slot number and with false, 0 or null when the field is missing.
                updateRegistration(2, showOfferField);
                if (showOfferField != null) {
                    showOffer = showOfferField.get();
                } else {
                    showOffer = false;
                }
            } else {
                showOffer = false;
            }
            // outOfStock feeds the button text, the enabled state and both button tints. It is
            // read when any of those inputs change: activeColor, outOfStock, mivelia,
            // basketButtonSuffix, useVariant, inactiveColor, viewModel, or full invalidation (mask
            // 0x1a07000a).
            if ((dirtyFlags & 0x1a07000aL) != 0L) {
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
                // The add-button text is outOfStock ? out_of_stock : (mivelia ? add_to_mivelia :
                // add_to_basket + suffix). Bit 0x1000000000 marks out of stock, and 0x800000000
                // means the mivelia branch still has to be resolved. Mask 0x18030008 covers
                // outOfStock, mivelia, basketButtonSuffix, viewModel and full invalidation.
                if ((dirtyFlags & 0x18030008L) != 0L) {
                    if (outOfStock) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x1a04000aL) != 0L) {
                    inStock = !outOfStock;
                    if (inStock) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                } else {
                    inStock = false;
                }
            } else {
                outOfStock = false;
                inStock = false;
            }
            if ((dirtyFlags & 0x18000010L) != 0L) {
                ObservableField<String> rrpField;
                if (viewModel != null) {
                    rrpField = viewModel.rrp;
                } else {
                    rrpField = null;
                }
                updateRegistration(4, rrpField);
                if (rrpField != null) {
                    rrp = rrpField.get();
                } else {
                    rrp = null;
                }
            } else {
                rrp = null;
            }
            // Whenever this block runs, it records one of two branches. 0x400000000 means there is
            // an offer, which lets hasPoints be computed later; 0x200000000 means no offer, which
            // keeps the points hidden.
            if ((dirtyFlags & 0x18000420L) != 0L) {
                ObservableBoolean specialOfferField;
                if (viewModel != null) {
                    specialOfferField = viewModel.specialOffer;
                } else {
                    specialOfferField = null;
                }
                updateRegistration(5, specialOfferField);
                if (specialOfferField != null) {
                    specialOffer = specialOfferField.get();
                } else {
                    specialOffer = false;
                }
                if (specialOffer) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            } else {
                specialOffer = false;
            }
            if ((dirtyFlags & 0x18000040L) != 0L) {
                ObservableBoolean productInWishListField;
                if (viewModel != null) {
                    productInWishListField = viewModel.productInWishList;
                } else {
                    productInWishListField = null;
                }
                updateRegistration(6, productInWishListField);
                if (productInWishListField != null) {
                    productInWishList = productInWishListField.get();
                } else {
                    productInWishList = false;
                }
            } else {
                productInWishList = false;
            }
            if ((dirtyFlags & 0x18000100L) != 0L) {
                ObservableField<String> offerField;
                if (viewModel != null) {
                    offerField = viewModel.offer;
                } else {
                    offerField = null;
                }
                updateRegistration(8, offerField);
                String offer = offerField != null ? offerField.get() : null;
                // For an offer value of "3 days", the text becomes the str_offer_will_end
                // resource, a space, and then "3 days".
                offerEndText = offerText.getResources().getString(R.string.str_offer_will_end) + " " + offer;
            } else {
                offerEndText = null;
            }
            if ((dirtyFlags & 0x18000200L) != 0L) {
                ObservableBoolean showToolbarActionsField;
                if (viewModel != null) {
                    showToolbarActionsField = viewModel.showToolbarActions;
                } else {
                    showToolbarActionsField = null;
                }
                updateRegistration(9, showToolbarActionsField);
                if (showToolbarActionsField != null) {
                    showToolbarActions = showToolbarActionsField.get();
                } else {
                    showToolbarActions = false;
                }
            } else {
                showToolbarActions = false;
            }
            // productField and product are kept in scope so the points stage further down can
            // reuse them instead of reading them again.
            if ((dirtyFlags & 0x18000400L) != 0L) {
                if (viewModel != null) {
                    productField = viewModel.product;
                } else {
                    productField = null;
                }
                updateRegistration(10, productField);
                if (productField != null) {
                    product = productField.get();
                } else {
                    product = null;
                }
                if (product != null) {
                    // getPoints returns an Integer, which feeds both the collect-points text and
                    // the hasPoints check.
                    pointsPrice = product.getPoints();
                    productTitle = product.getName();
                } else {
                    pointsPrice = null;
                    productTitle = null;
                }
                // The collect text is built even when there is no product, with pointsPrice as its
                // format argument. The formatted string is parsed as HTML before it is set on
                // pointsTextView.
                collectPointsText = Html.fromHtml(pointsTextView.getResources().getString(R.string.collect_item_points, pointsPrice));
            } else {
                collectPointsText = null;
                productField = null;
                product = null;
                pointsPrice = null;
                productTitle = null;
            }
            if ((dirtyFlags & 0x18000800L) != 0L) {
                ObservableInt quantityField;
                if (viewModel != null) {
                    quantityField = viewModel.quantity;
                } else {
                    quantityField = null;
                }
                updateRegistration(11, quantityField);
                // A missing quantity field shows as 0, and a quantity of 3 becomes the text "3".
                quantityText = String.valueOf(quantityField != null ? quantityField.get() : 0);
            } else {
                quantityText = null;
            }
            if ((dirtyFlags & 0x18001000L) != 0L) {
                ObservableField<String> productNameField;
                if (viewModel != null) {
                    productNameField = viewModel.productName;
                } else {
                    productNameField = null;
                }
                updateRegistration(12, productNameField);
                if (productNameField != null) {
                    productName = productNameField.get();
                } else {
                    productName = null;
                }
            } else {
                productName = null;
            }
            if ((dirtyFlags & 0x18002000L) != 0L) {
                ObservableInt positionField;
                if (viewModel != null) {
                    positionField = viewModel.position;
                } else {
                    positionField = null;
                }
                // Slot 13 holds the position, which is sent only to the similar-products section.
                updateRegistration(13, positionField);
                if (positionField != null) {
                    position = positionField.get();
                } else {
                    position = 0;
                }
            } else {
                position = 0;
            }
            if ((dirtyFlags & 0x18004000L) != 0L) {
                ObservableField<String> pointsTextField;
                if (viewModel != null) {
                    pointsTextField = viewModel.pointsText;
                } else {
                    pointsTextField = null;
                }
                updateRegistration(14, pointsTextField);
                if (pointsTextField != null) {
                    pointsText = pointsTextField.get();
                } else {
                    pointsText = null;
                }
            } else {
                pointsText = null;
            }
            if ((dirtyFlags & 0x18010000L) != 0L) {
                if (viewModel != null) {
                    miveliaField = viewModel.mivelia;
                } else {
                    miveliaField = null;
                }
                updateRegistration(16, miveliaField);
                if (miveliaField != null) {
                    mivelia = miveliaField.get();
                } else {
                    mivelia = false;
                }
                // Bit 0x800000000 was set by the outOfStock block above in this same pass, so that
                // block must keep running before this one. The mivelia branch is resolved only
                // when the product is not out of stock.
                if ((dirtyFlags & 0x800000000L) != 0L) {
                    if (mivelia) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                miveliaField = null;
                mivelia = false;
            }
            if ((dirtyFlags & 0x18080000L) != 0L) {
                ObservableField<String> basketCountField;
                if (viewModel != null) {
                    basketCountField = viewModel.basketCount;
                } else {
                    basketCountField = null;
                }
                updateRegistration(19, basketCountField);
                if (basketCountField != null) {
                    basketCount = basketCountField.get();
                } else {
                    basketCount = null;
                }
            } else {
                basketCount = null;
            }
            // The loading flag goes only to the add button, through setIsLoading.
            if ((dirtyFlags & 0x18200000L) != 0L) {
                ObservableBoolean isLoadingField;
                if (viewModel != null) {
                    isLoadingField = viewModel.isLoading;
                } else {
                    isLoadingField = null;
                }
                updateRegistration(21, isLoadingField);
                if (isLoadingField != null) {
                    isLoading = isLoadingField.get();
                } else {
                    isLoading = false;
                }
            } else {
                isLoading = false;
            }
            if ((dirtyFlags & 0x18400000L) != 0L) {
                ObservableField<String> sliderTextField;
                if (viewModel != null) {
                    sliderTextField = viewModel.sliderText;
                } else {
                    sliderTextField = null;
                }
                updateRegistration(22, sliderTextField);
                if (sliderTextField != null) {
                    sliderText = sliderTextField.get();
                } else {
                    sliderText = null;
                }
            } else {
                sliderText = null;
            }
            if ((dirtyFlags & 0x18800000L) != 0L) {
                ObservableField<ActionCallback> sliderCallbackField;
                if (viewModel != null) {
                    sliderCallbackField = viewModel.sliderCallback;
                } else {
                    sliderCallbackField = null;
                }
                updateRegistration(23, sliderCallbackField);
                if (sliderCallbackField != null) {
                    sliderCallback = sliderCallbackField.get();
                } else {
                    sliderCallback = null;
                }
            } else {
                sliderCallback = null;
            }
            // ThemeColors itself is not observed. Only its primaryColor and primaryColorText
            // fields are registered, under slots 20 and 26. This block opens when either of those,
            // the view model, or full invalidation is dirty.
            if ((dirtyFlags & 0x1c100000L) != 0L) {
                if (viewModel != null) {
                    themeColors = viewModel.themeManager;
                } else {
                    themeColors = null;
                }
                if ((dirtyFlags & 0x18100000L) != 0L) {
                    ObservableInt backgroundColorField;
                    if (themeColors != null) {
                        backgroundColorField = themeColors.primaryColor;
                    } else {
                        backgroundColorField = null;
                    }
                    // primaryColor becomes backgroundColor, and it stays 0 when the theme or the
                    // field is missing.
                    updateRegistration(20, backgroundColorField);
                    if (backgroundColorField != null) {
                        backgroundColor = backgroundColorField.get();
                    } else {
                        backgroundColor = 0;
                    }
                } else {
                    backgroundColor = 0;
                }
                if ((dirtyFlags & 0x1c000000L) != 0L) {
                    ObservableField<String> colorStringField;
                    if (themeColors != null) {
                        colorStringField = themeColors.primaryColorText;
                    } else {
                        colorStringField = null;
                    }
                    // primaryColorText becomes the theme color string passed to the description
                    // binding and to the inflated stubs.
                    updateRegistration(26, colorStringField);
                    if (colorStringField != null) {
                        themeColorString = colorStringField.get();
                    } else {
                        themeColorString = null;
                    }
                } else {
                    themeColorString = null;
                }
            } else {
                backgroundColor = 0;
                themeColors = null;
                themeColorString = null;
            }
        } else {
            textStyle = null;
            wishListClickListener = null;
            clickHandler = null;
            featuresAdapter = null;
            additionalInfoListener = null;
            plusClickListener = null;
            actionHandler = null;
            additionalInfoAdapter = null;
            toolbarClickListener = null;
            sharedText = null;
            minusClickListener = null;
            themeColors = null;
            offerEndText = null;
            sliderCallback = null;
            product = null;
            sliderText = null;
            rrp = null;
            basketCount = null;
            collectPointsText = null;
            productName = null;
            pointsText = null;
            quantityText = null;
            themeColorString = null;
            relatedProductsAdapter = null;
            toppingsAdapter = null;
            pointsPrice = null;
            miveliaField = null;
            productField = null;
            similarOption = null;
            variantSelector = null;
            similarProductsAdapter = null;
            productTitle = null;
            isLoading = false;
            backgroundColor = 0;
            showWishList = false;
            inStock = false;
            outOfStock = false;
            productInWishList = false;
            specialOffer = false;
            showToolbarActions = false;
            position = 0;
            mivelia = false;
            showOffer = false;
        }
        // hasPoints and enabled are resolved here, because they depend on branch bits that are
        // known only once the first stage has finished.
        boolean hasPoints;
        boolean enabled;
        // This resolves values that depend on a branch, and only when that branch was taken.
        // hasPoints needs a special offer (bit 0x400000000), mivelia needs in stock
        // (0x800000000), and useVariant needs inStock (0x100000000). Fields already read above are
        // reused; they are read again only through a non-null viewModel.
        if ((dirtyFlags & 0xd00000000L) != 0L) {
            // This branch is also reached when only bit 0x20 changed. In that case the product
            // block above was skipped and product is still null, so it is read here.
            if ((dirtyFlags & 0x400000000L) != 0L) {
                if (viewModel != null) {
                    productField = viewModel.product;
                }
                updateRegistration(10, productField);
                if (productField != null) {
                    product = productField.get();
                }
                // With 120 points, safeUnbox gives 120 and hasPoints is true. A null points value
                // unboxes to 0 and gives false.
                hasPoints = ViewDataBinding.safeUnbox(product != null ? product.getPoints() : pointsPrice) > 0;
            } else {
                hasPoints = false;
            }
            // This covers the case where only outOfStock or basketButtonSuffix changed. The
            // mivelia block above was skipped then, but the mivelia-or-basket branch still has to
            // be chosen.
            if ((dirtyFlags & 0x800000000L) != 0L) {
                if (viewModel != null) {
                    miveliaField = viewModel.mivelia;
                }
                updateRegistration(16, miveliaField);
                if (miveliaField != null) {
                    mivelia = miveliaField.get();
                }
                if (mivelia) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            // useVariant is read only in the in-stock branch. A true useVariant makes enabled
            // false, and a false or missing one makes it true.
            if ((dirtyFlags & 0x100000000L) != 0L) {
                ObservableBoolean useVariantField;
                if (viewModel != null) {
                    useVariantField = viewModel.useVariant;
                } else {
                    useVariantField = null;
                }
                updateRegistration(18, useVariantField);
                enabled = !(useVariantField != null ? useVariantField.get() : false);
            } else {
                enabled = false;
            }
        } else {
            enabled = false;
            hasPoints = false;
        }
        // Forces enabled to false when the product is out of stock, so enabled equals in stock and
        // not useVariant. It then records the tint branches: 0x4000000000 or 0x2000000000 for the
        // plus button, and 0x10000000000 or 0x8000000000 for the minus button when the narrower
        // minus mask is dirty. For example, in stock with useVariant false sets 0x4000000000 and
        // 0x10000000000.
        if ((dirtyFlags & 0x1a04000aL) != 0L) {
            if (!inStock) {
                enabled = false;
            }
            if (enabled) {
                dirtyFlags |= 0x4000000000L;
            } else {
                dirtyFlags |= 0x2000000000L;
            }
            if ((dirtyFlags & 0x1a040008L) != 0L) {
                dirtyFlags |= enabled ? 0x10000000000L : 0x8000000000L;
            }
        } else {
            enabled = false;
        }
        // Points show only with a special offer and a positive points count. An offer with 120
        // points shows the view, and no offer hides it whatever the points are.
        long pointsFlags = dirtyFlags & 0x18000420L;
        boolean showPoints = pointsFlags != 0L && specialOffer && hasPoints;
        String basketButtonText;
        // Bit 0x20000000 is in stock and not mivelia, the only case where the basket suffix is
        // read and appended to add_to_basket.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            ObservableField<String> basketButtonSuffixField;
            if (viewModel != null) {
                basketButtonSuffixField = viewModel.basketButtonSuffix;
            } else {
                basketButtonSuffixField = null;
            }
            updateRegistration(17, basketButtonSuffixField);
            String basketButtonSuffix = basketButtonSuffixField != null ? basketButtonSuffixField.get() : null;
            basketButtonText = addButton.getResources().getString(R.string.add_to_basket) + basketButtonSuffix;
        } else {
            basketButtonText = null;
        }
        int minusTint;
        int plusTint;
        // 0xe000000000 covers the three tint branch bits. The active color is read only for an
        // enabled plus button, and the inactive color whenever either button is disabled.
        if ((dirtyFlags & 0xe000000000L) != 0L) {
            if (viewModel != null) {
                // themeColors is read again because the first-stage block that sets it may have
                // been skipped, for example when only outOfStock changed.
                themeColors = viewModel.themeManager;
            }
            if ((dirtyFlags & 0x4000000000L) != 0L) {
                ObservableInt activeColorField;
                if (themeColors != null) {
                    activeColorField = themeColors.buttonActiveColor;
                } else {
                    activeColorField = null;
                }
                updateRegistration(1, activeColorField);
                if (activeColorField != null) {
                    plusTint = activeColorField.get();
                } else {
                    plusTint = 0;
                }
            } else {
                plusTint = 0;
            }
            if ((dirtyFlags & 0xa000000000L) != 0L) {
                ObservableInt inactiveColorField;
                if (themeColors != null) {
                    inactiveColorField = themeColors.buttonInactiveColor;
                } else {
                    inactiveColorField = null;
                }
                updateRegistration(25, inactiveColorField);
                if (inactiveColorField != null) {
                    minusTint = inactiveColorField.get();
                } else {
                    minusTint = 0;
                }
            } else {
                minusTint = 0;
            }
        } else {
            minusTint = 0;
            plusTint = 0;
        }
        // When in stock and mivelia, the mivelia label replaces the basket text. Outside the
        // in-stock branch the text is cleared, and the out-of-stock label takes over below.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            if (mivelia) {
                basketButtonText = addButton.getResources().getString(R.string.add_to_mivelia);
            }
        } else {
            basketButtonText = null;
        }
        // The plus button uses the active color when enabled, otherwise the inactive one.
        long plusTintFlags = dirtyFlags & 0x1a04000aL;
        if (plusTintFlags != 0L) {
            // The inactive color is taken from minusTint, which still holds the value read from
            // buttonInactiveColor at this point.
            if (!enabled) {
                plusTint = minusTint;
            }
        } else {
            plusTint = 0;
        }
        long minusTintFlags = dirtyFlags & 0x1a040008L;
        // The minus button uses the product_qty_minus_color resource when enabled and keeps the
        // inactive theme color when disabled.
        if (minusTintFlags != 0L) {
            if (enabled) {
                minusTint = getColorFromResource(this.minusButton, R.color.product_qty_minus_color);
            }
        } else {
            minusTint = 0;
        }
        // Traced through: out of stock gives the out_of_stock label; in stock with mivelia gives
        // add_to_mivelia; in stock without mivelia gives add_to_basket plus the suffix.
        long buttonTextFlags = dirtyFlags & 0x18030008L;
        if (buttonTextFlags != 0L) {
            if (outOfStock) {
                addButtonText = addButton.getResources().getString(R.string.out_of_stock);
            } else {
                addButtonText = basketButtonText;
            }
        }
        // The label is set only when its inputs changed, so a change to the enabled state, loading
        // state or colors alone keeps the current label.
        if (buttonTextFlags != 0L) {
            this.addButton.setBtnText(addButtonText);
        }
        // The add-button listener and the plus and minus multiple-click setup are attached only in
        // a full-invalidation pass, not when the view model is replaced.
        if ((0x10000000L & dirtyFlags) != 0L) {
            this.addButton.setClickListener(mCallback);
            mBindingComponent.getViewBindings().bindMultipleClick(this.minusButton, true);
            mBindingComponent.getViewBindings().bindMultipleClick(this.plusButton, true);
        }
        // Applied when stock, useVariant or the view model changes. Color-only changes leave the
        // enabled state untouched.
        if ((0x18040008L & dirtyFlags) != 0L) {
            this.addButton.setIsEnabled(enabled);
        }
        if ((0x18200000L & dirtyFlags) != 0L) {
            this.addButton.setIsLoading(isLoading);
        }
        // Delivers the plain view model fields. A stub section receives them only if it is already
        // inflated; otherwise it receives them on the refresh its proxy triggers after inflation.
        if ((dirtyFlags & 0x18000000L) != 0L) {
            if (this.detailsInfoStub.isInflated()) {
                this.detailsInfoStub.getBinding().setVariable(BR.adapter, additionalInfoAdapter);
            }
            if (this.detailsInfoStub.isInflated()) {
                this.detailsInfoStub.getBinding().setVariable(BR.sharedText, sharedText);
            }
            if (this.detailsInfoStub.isInflated()) {
                this.detailsInfoStub.getBinding().setVariable(BR.listener, additionalInfoListener);
            }
            // Plus and minus handlers come from the view model and are replaced together with it.
            mBindingComponent.getViewBindings().bindClickListener(this.minusButton, minusClickListener);
            mBindingComponent.getViewBindings().bindClickListener(this.plusButton, plusClickListener);
            ViewBindingAdapters.bindFont(this.mQuantityView, textStyle);
            // The description, toolbar and slider bindings receive their handlers and adapters
            // here, and apply them when they are executed at the end of this pass.
            this.descriptionBinding.setClickHandler(clickHandler);
            this.descriptionBinding.setFeaturesAdapter(featuresAdapter);
            this.descriptionBinding.setSharedText(sharedText);
            this.descriptionBinding.setActionHandler(actionHandler);
            this.toolbarBinding.setWishListClickListener(wishListClickListener);
            this.toolbarBinding.setToolbarClickListener(toolbarClickListener);
            // The gallery's images: the pager adapter is the view model's for the screen's life.
            this.sliderBinding.setViewModel(viewModel != null ? viewModel.imagePagerAdapter.get() : null);
            // The toppings, variants, related-products and similar-products sections each need an
            // isInflated check, because getBinding has nothing to take variables until the stub is
            // inflated.
            if (this.toppingsStub.isInflated()) {
                this.toppingsStub.getBinding().setVariable(BR.adapter, toppingsAdapter);
            }
            if (this.variantsStub.isInflated()) {
                this.variantsStub.getBinding().setVariable(BR.viewModel, variantSelector);
            }
            if (this.relatedProductsStub.isInflated()) {
                this.relatedProductsStub.getBinding().setVariable(BR.adapter, relatedProductsAdapter);
            }
            if (this.relatedProductsStub.isInflated()) {
                this.relatedProductsStub.getBinding().setVariable(BR.sharedText, sharedText);
            }
            if (this.similarProductsStub.isInflated()) {
                this.similarProductsStub.getBinding().setVariable(BR.adapter, similarProductsAdapter);
            }
            if (this.similarProductsStub.isInflated()) {
                this.similarProductsStub.getBinding().setVariable(BR.option, similarOption);
            }
            if (this.similarProductsStub.isInflated()) {
                this.similarProductsStub.getBinding().setVariable(BR.sharedText, sharedText);
            }
            ViewBindingAdapters.bindFont(this.offerText, textStyle);
        }
        // Theme text color goes to the description and to each inflated section. It runs when
        // primaryColorText, the view model or full invalidation is dirty.
        if ((0x1c000000L & dirtyFlags) != 0L) {
            if (this.detailsInfoStub.isInflated()) {
                this.detailsInfoStub.getBinding().setVariable(BR.themeColor, themeColorString);
            }
            this.descriptionBinding.setThemeColorString(themeColorString);
            if (this.relatedProductsStub.isInflated()) {
                this.relatedProductsStub.getBinding().setVariable(BR.themeColor, themeColorString);
            }
            if (this.similarProductsStub.isInflated()) {
                this.similarProductsStub.getBinding().setVariable(BR.themeColor, themeColorString);
            }
        }
        // Tints are applied under the same masks that computed them, so a change that affects only
        // the plus button leaves the minus tint alone.
        if (minusTintFlags != 0L) {
            ViewBindingAdapters.bindImageTintColor(this.minusButton, minusTint);
        }
        if (plusTintFlags != 0L) {
            ViewBindingAdapters.bindImageTintColor(this.plusButton, plusTint);
        }
        if ((0x18000800L & dirtyFlags) != 0L) {
            // Quantity text is set only when slot 11, the view model or full invalidation is
            // dirty.
            TextViewBindingAdapter.setText(this.mQuantityView, quantityText);
        }
        if ((0x18004000L & dirtyFlags) != 0L) {
            this.descriptionBinding.setPointsText(pointsText);
        }
        if ((0x18001000L & dirtyFlags) != 0L) {
            this.descriptionBinding.setProductName(productName);
        }
        if ((0x18000040L & dirtyFlags) != 0L) {
            this.descriptionBinding.setProductInWishList(productInWishList);
        }
        if ((0x18010000L & dirtyFlags) != 0L) {
            this.descriptionBinding.setMivelia(mivelia);
        }
        if ((0x18000008L & dirtyFlags) != 0L) {
            this.descriptionBinding.setOutOfStock(outOfStock);
        }
        // A product change refreshes three things at once: the description's product, the toolbar
        // title from the product name, and the collect-points text.
        if ((0x18000400L & dirtyFlags) != 0L) {
            this.descriptionBinding.setProduct(product);
            this.toolbarBinding.setTitle(productTitle);
            TextViewBindingAdapter.setText(this.pointsTextView, collectPointsText);
        }
        if ((0x18080000L & dirtyFlags) != 0L) {
            this.descriptionBinding.setBasketCount(basketCount);
        }
        if ((dirtyFlags & 0x18000010L) != 0L) {
            this.descriptionBinding.setRrp(rrp);
        }
        if ((0x18100000L & dirtyFlags) != 0L) {
            // The theme primary color becomes the background of the toolbar, the slider and the
            // offer text.
            this.toolbarBinding.setThemeBackgroundColor(backgroundColor);
            this.sliderBinding.setThemeBackgroundColor(backgroundColor);
            ViewBindingAdapters.bindBackground(this.offerText, backgroundColor, 0);
        }
        if ((0x18000200L & dirtyFlags) != 0L) {
            this.toolbarBinding.setShowActions(showToolbarActions);
        }
        if ((dirtyFlags & 0x18000001L) != 0L) {
            this.toolbarBinding.setShowWishList(showWishList);
        }
        if ((0x18400000L & dirtyFlags) != 0L) {
            this.sliderBinding.setPageTitle(sliderText);
        }
        if ((0x18800000L & dirtyFlags) != 0L) {
            this.sliderBinding.setCallback(sliderCallback);
        }
        // Position reaches only the similar-products section, and only once it is inflated.
        if ((0x18002000L & dirtyFlags) != 0L && this.similarProductsStub.isInflated()) {
            this.similarProductsStub.getBinding().setVariable(BR.position, position);
        }
        if ((dirtyFlags & 0x18000004L) != 0L) {
            // The offer text's visibility and its content are driven separately, by slot 2 and
            // slot 8.
            ViewBindingAdapters.bindVisibleIf(this.offerText, showOffer);
        }
        if ((dirtyFlags & 0x18000100L) != 0L) {
            TextViewBindingAdapter.setText(this.offerText, offerEndText);
        }
        // Uses the mask saved before the branch bits were added, so visibility is updated whenever
        // the product, the special offer, the view model or full invalidation is dirty.
        if (pointsFlags != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.pointsTextView, showPoints);
        }
        // Children run after their variables were set above, so they show this pass's values now
        // instead of waiting for their own scheduled rebind. A stub section is run only once it
        // has a binding, that is, after inflation.
        executeBindingsOn(this.sliderBinding);
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.descriptionBinding);
        if (this.detailsInfoStub.getBinding() != null) {
            executeBindingsOn(this.detailsInfoStub.getBinding());
        }
        if (this.toppingsStub.getBinding() != null) {
            executeBindingsOn(this.toppingsStub.getBinding());
        }
        if (this.variantsStub.getBinding() != null) {
            executeBindingsOn(this.variantsStub.getBinding());
        }
        if (this.relatedProductsStub.getBinding() != null) {
            executeBindingsOn(this.relatedProductsStub.getBinding());
        }
        if (this.similarProductsStub.getBinding() != null) {
            executeBindingsOn(this.similarProductsStub.getBinding());
        }
    }
}
