/*
 * Binds one ProductDetailViewModel row to a product card layout: it maps the inflated views,
 * watches up to 24 observables on the item and its theme, and rewrites only the views whose inputs
 * changed. setItem, invalidateAll and the onChange handlers set bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings then takes and clears those bits, reads each
 * dirty observable while re-registering it in its slot, and derives texts, colours and visibility.
 * Some reads decide a branch: stock state, favourite, discount, showPromo and hasSpecialPrice.
 * These set extra bits above 25 on a local copy, and those bits drive a second phase of reads
 * before any view is written.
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
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.ProductBase;
import app.ui.selection.ItemAdapter;
import com.valnelio.retailakbase.app.BR;
import app.settings2.ThemeColors;
import app.util.ViewBindingAdapters;
import ui.product.viewmodel.ProductDetailViewModel;
import ui.product.viewmodel.ProductFeatureTagViewModel;

/**
 * Extends HeaderContentBinding, whose view fields (primaryText, iconStart, footerText and the
 * rest) and mViewModel are filled through the super constructor. This class adds the views only it
 * binds, plus the dirty-bit bookkeeping.
 */
public class ProductItemBinding extends HeaderContentBinding {

    /**
     * No included sub-layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression. Each id maps to a slot in the bindings array,
     * 21 to 24, after the tagged views 0 to 20, so the super constructor can still receive them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Example: cl_product_info lands in bindings[21], which the super constructor receives as
        // its third ConstraintLayout argument.
        sViewsWithIds.put(R.id.cl_product_info, 21);
        sViewsWithIds.put(R.id.emptySpace, 22);
        sViewsWithIds.put(R.id.cons_price, 23);
        sViewsWithIds.put(R.id.cl_product_basket_container, 24);
    }
    /**
     * Root of the row, bindings[0]; its only binding is bindWidthPercent with item.spanCount.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * bindings[15]; its visibility follows showPromo and its tint follows buttonTextColor.
     */
    @NonNull
    private final ProgressBar loadingBar;
    /**
     * bindings[20]; tinted with activeButtonColor, with its visibility flag taken from showRating.
     */
    @NonNull
    private final ProgressBar loadingBarSecond;
    /**
     * bindings[4]; tinted with theme.primaryColor and handed showShareButton through
     * bindVisibleIf. iconStart gets the same flag through bindInvisibleIf.
     */
    @NonNull
    private final ProgressBar loadingBarThird;
    /**
     * bindings[7]; it receives the featureTagItems adapter, which is read only when a new item is
     * set or all is invalidated.
     */
    @NonNull
    private final RecyclerView recyclerView;
    // Bits 0-23 track the observable fields, bit 24 the item variable, bit 25 a full invalidation.
    private long mDirtyFlags = -1L;

    /**
     * Inflation entry point. mapBindings walks root and fills an array of 25 views, indexes 0 to
     * 24, from the layout tags and sViewsWithIds, then hands the array to the private constructor.
     */
    public ProductItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * The indexes used here must match the ones the layout assigns. A wrong index shows up as a
     * ClassCastException on the casts below, or as a view bound to the wrong data.
     */
    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 24 passed up is the number of observable slots, matching slots 0 to 23 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 24, (TextView) bindings[14], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[21], (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[23], (View) bindings[22], (ImageView) bindings[17], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[18], (ImageView) bindings[2], (View) bindings[9], (View) bindings[13], (TextView) bindings[19], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[11]);
        // Clearing the tags that mapBindings used to locate these views leaves each view's tag
        // free once mapping is done.
        this.primaryText.setTag(null);
        this.footerLayout.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.iconStart.setTag(null);
        this.iconEnd.setTag(null);
        this.iconCenter.setTag(null);
        // These views are kept in this class's own fields: the root, the three progress bars and
        // the list. All other views come from the super constructor.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.loadingBar = (ProgressBar) bindings[15];
        this.loadingBar.setTag(null);
        this.loadingBarSecond = (ProgressBar) bindings[20];
        this.loadingBarSecond.setTag(null);
        this.loadingBarThird = (ProgressBar) bindings[4];
        this.loadingBarThird.setTag(null);
        this.recyclerView = (RecyclerView) bindings[7];
        this.recyclerView.setTag(null);
        this.indicatorTop.setTag(null);
        this.indicatorBottom.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.captionText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        this.labelText.setTag(null);
        this.footerText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings writes every bound view.
        // This replaces the -1 starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the long under the same lock its writers use, so a half-written value is never
        // seen. Any set bit, whether a field bit or a full refresh, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR. Bit 25 alone makes every block in executeBindings run,
            // because each block mask includes it, so older field bits would add nothing.
            mDirtyFlags = 0x2000000L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row cost
        // one pass.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Only BR.viewModel (the row item ItemAdapter hands over) is accepted. Any other id returns false and leaves the binding untouched.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if a non-null value of another type arrives under
            // BR.viewModel. Null is accepted and makes the next pass bind defaults of null, 0 and
            // false.
            setItem((ProductDetailViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Called by the base class when a registered observable notifies. Returning true makes the
     * base class schedule a rebind; false ignores the event.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. These cases
        // must stay in step with those slots; for example, slot 11 is
        // theme.accentColor, not a field of the item.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLoadingVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemHasOffer((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemOutOfStock((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeItemBasketTextColor((ObservableInt) object, fieldId);
            case 4 :
                return onChangeItemBackgroundColor((ObservableInt) object, fieldId);
            case 5 :
                return onChangeItemIconAnimation((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeItemOfferEndDate((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeItemIsFavourite((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeItemBasketColor((ObservableInt) object, fieldId);
            case 9 :
                return onChangeItemShowDiscountLabel((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeItemDiscount((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeItemThemeColorsSecondaryOfferBg((ObservableInt) object, fieldId);
            case 12 :
                return onChangeItemFavouriteLoading((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeItemPrice((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeItemThemeColorsPrimaryColor((ObservableInt) object, fieldId);
            case 15 :
                return onChangeItemAddingToBasket((ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeItemQuantity((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeItemShowAddToBasket((ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeItemThemeColorsTertiaryText((ObservableField<String>) object, fieldId);
            case 19 :
                return onChangeItemCustomizable((ObservableBoolean) object, fieldId);
            case 20 :
                return onChangeItemImageUrl((ObservableField<String>) object, fieldId);
            case 21 :
                return onChangeItemPricePerUnit((ObservableField<String>) object, fieldId);
            case 22 :
                return onChangeItemThemeColorsPrimaryText((ObservableField<String>) object, fieldId);
            case 23 :
                return onChangeItemOutOfStockColor((ObservableInt) object, fieldId);
        }
        // Slots outside 0 to 23 are never registered, so this return only covers ids no
        // registration produced.
        return false;
    }
    /**
     * Every handler below follows one pattern. A change reported as BR._all, which
     * ObservableBoolean, ObservableInt and ObservableField send from set, ORs the slot's own bit
     * (here bit 0, 0x1) and returns true. Any other property id is ignored and returns false.
     */
    private boolean onChangeItemLoadingVisible(ObservableBoolean itemLoadingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemHasOffer(ObservableBoolean itemHasOffer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemOutOfStock(ObservableBoolean itemOutOfStock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is buttonTextColor; bit 0x8 is bit 3, so the slot number and bit position always
     * agree in these handlers.
     */
    private boolean onChangeItemBasketTextColor(ObservableInt itemBasketTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemBackgroundColor(ObservableInt itemBackgroundColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIconAnimation(ObservableBoolean itemIconAnimation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemOfferEndDate(ObservableField<String> itemOfferEndDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsFavourite(ObservableBoolean itemIsFavourite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemBasketColor(ObservableInt itemBasketColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemShowDiscountLabel(ObservableBoolean itemShowDiscountLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDiscount(ObservableField<String> itemDiscount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is theme.accentColor, so its bit 0x800 is bit 11. The derived value feeds only the
     * captionText background.
     */
    private boolean onChangeItemThemeColorsSecondaryOfferBg(ObservableInt themeSecondaryOfferBg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemFavouriteLoading(ObservableBoolean itemFavouriteLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPrice(ObservableField<String> itemPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 is theme.primaryColor. Bit 0x4000 also appears in the favourite and discount masks,
     * because the favourite tint and the price colour both fall back to this colour.
     */
    private boolean onChangeItemThemeColorsPrimaryColor(ObservableInt themePrimaryColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAddingToBasket(ObservableBoolean itemAddingToBasket, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemQuantity(ObservableField<String> itemQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemShowAddToBasket(ObservableBoolean itemShowAddToBasket, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemThemeColorsTertiaryText(ObservableField<String> themeTertiaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCustomizable(ObservableBoolean itemCustomizable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemImageUrl(ObservableField<String> itemImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPricePerUnit(ObservableField<String> itemPricePerUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemThemeColorsPrimaryText(ObservableField<String> themePrimaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23, bit 0x800000, is the highest field bit. That leaves bit 24 for setItem and bit 25
     * for invalidateAll.
     */
    private boolean onChangeItemOutOfStockColor(ObservableInt itemOutOfStockColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces the whole row model. The old item's observables are swapped out in executeBindings,
     * since each block there calls updateRegistration with the new item's field in the same slot.
     */
    public void setItem(@Nullable ProductDetailViewModel item) {
        this.mViewModel = item;
        synchronized(this) {
            // Bit 24 is in every block mask, so a new item re-reads every field, including plain
            // ones such as the product name that have no observable slot.
            mDirtyFlags |= 0x1000000L;
        }
        // Tells listeners on this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Runs in two phases and then writes views. Phase one reads observables whose own bit, or bit
     * 24 or 25, is set. Reads that choose a branch set bits 26 to 39 on the local copy only, and
     * phase two reads the extra observables those branches need. Each view write below checks the
     * mask of the block that computed its value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so every block sees the same item. A setItem that runs meanwhile sets bit 24
        // for the next pass.
        ProductDetailViewModel item = mViewModel;
        ItemAdapter<ProductFeatureTagViewModel> itemFeatureTags;
        String itemQuantity;
        boolean itemHasOffer;
        boolean itemAddingToBasket;
        String itemDiscount;
        boolean itemIsFavourite;
        boolean itemInStock;
        String themePrimaryText;
        String itemImageUrl;
        int itemBackgroundColor;
        int itemBasketTextColor;
        String productBrand;
        String themeTertiaryText;
        String itemPriceFont;
        Drawable itemBasketBackground;
        String offerEndText;
        String productName;
        int themeSecondaryOfferBg;
        String itemPricePerUnit;
        Drawable favouriteDrawable;
        boolean itemShowAddToBasket;
        boolean itemLoadingVisible;
        boolean itemOutOfStock;
        String itemPrice;
        boolean hasQuantity;
        ObservableInt itemBasketColorField;
        ObservableBoolean itemIconAnimation;
        ThemeColors itemThemeColors;
        ObservableInt themePrimaryColorField;
        int favouriteTint;
        boolean itemShowDiscountLabel;
        ObservableBoolean itemOutOfStockField;
        boolean itemFavouriteLoading;
        int itemBasketColor;
        boolean noOffer;
        boolean hasDiscount;
        // 0x3ffffff covers bits 0 to 25, which is everything mDirtyFlags can hold. If none is set,
        // every value falls to its default in the else branch and no view is written below.
        if ((0x3ffffffL & dirtyFlags) != 0L) {
            // Each block's mask is its own field bit plus 0x3000000, which is bits 24 and 25. A
            // field is re-read when it changed, when a new item was set, or after invalidateAll.
            // Example: 0x3000001 is showRating's bit 0 plus those two.
            if ((dirtyFlags & 0x3000001L) != 0L) {
                ObservableBoolean loadingVisibleField;
                if (item != null) {
                    loadingVisibleField = item.showRating;
                } else {
                    loadingVisibleField = null;
                }
                // Registering null in a slot, as happens when the item is null, unhooks whatever
                // observable the slot held, so an old item stops triggering rebinds.
                updateRegistration(0, loadingVisibleField);
                if (loadingVisibleField != null) {
                    itemLoadingVisible = loadingVisibleField.get();
                } else {
                    // A missing field reads as false, the same value used when the block is
                    // skipped.
                    itemLoadingVisible = false;
                }
            } else {
                itemLoadingVisible = false;
            }
            if ((dirtyFlags & 0x3000002L) != 0L) {
                ObservableBoolean hasOfferField;
                if (item != null) {
                    hasOfferField = item.hasDiscount;
                } else {
                    hasOfferField = null;
                }
                updateRegistration(1, hasOfferField);
                if (hasOfferField != null) {
                    itemHasOffer = hasOfferField.get();
                } else {
                    itemHasOffer = false;
                }
                // noOffer is the inverse of hasDiscount and feeds the two indicators, while
                // itemHasOffer feeds the countdown text.
                noOffer = !itemHasOffer;
            } else {
                itemHasOffer = false;
                noOffer = false;
            }
            // 0x3800104 is bits 2, 8 and 23 plus 24-25. Stock state is also re-read when
            // activeButtonColor (bit 8) or inactiveButtonColor (bit 23) changes, because basketTint chooses
            // between those two colours by stock state.
            if ((dirtyFlags & 0x3800104L) != 0L) {
                if (item != null) {
                    itemOutOfStockField = item.noStock;
                } else {
                    itemOutOfStockField = null;
                }
                // Slot 2 is noStock. Phase two registers the same slot again when it has to choose
                // the stock label.
                updateRegistration(2, itemOutOfStockField);
                if (itemOutOfStockField != null) {
                    itemOutOfStock = itemOutOfStockField.get();
                } else {
                    itemOutOfStock = false;
                }
                if ((dirtyFlags & 0x400000000L) != 0L) {
                    dirtyFlags |= itemOutOfStock ? 549755813888L : 274877906944L;
                }
                // itemInStock is the inverse of noStock. With no item, noStock reads false, so the
                // row counts as in stock and basketTint uses activeButtonColor.
                itemInStock = !itemOutOfStock;
                if ((dirtyFlags & 0x3800104L) != 0L) {
                    // Bits 29 and 28 lie above anything mDirtyFlags holds. They only carry the
                    // branch choice into the second phase: bit 29 re-reads activeButtonColor, bit 28
                    // reads inactiveButtonColor.
                    if (itemInStock) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                itemOutOfStockField = null;
                itemOutOfStock = false;
                itemInStock = false;
            }
            // buttonTextColor colours the basket button text and tints loadingBar.
            if ((dirtyFlags & 0x3000008L) != 0L) {
                ObservableInt basketTextColorField;
                if (item != null) {
                    basketTextColorField = item.buttonTextColor;
                } else {
                    basketTextColorField = null;
                }
                updateRegistration(3, basketTextColorField);
                if (basketTextColorField != null) {
                    itemBasketTextColor = basketTextColorField.get();
                } else {
                    itemBasketTextColor = 0;
                }
            } else {
                itemBasketTextColor = 0;
            }
            // The value read from item.spanCount is handed to bindWidthPercent on the root layout.
            if ((dirtyFlags & 0x3000010L) != 0L) {
                ObservableInt backgroundColorField;
                if (item != null) {
                    backgroundColorField = item.spanCount;
                } else {
                    backgroundColorField = null;
                }
                updateRegistration(4, backgroundColorField);
                if (backgroundColorField != null) {
                    itemBackgroundColor = backgroundColorField.get();
                } else {
                    itemBackgroundColor = 0;
                }
            } else {
                itemBackgroundColor = 0;
            }
            // The observable itself, not its value, goes to bindAnimateView for iconRight, so this
            // block keeps the reference in itemIconAnimation.
            if ((dirtyFlags & 0x3000020L) != 0L) {
                if (item != null) {
                    itemIconAnimation = item.showWishlist;
                } else {
                    itemIconAnimation = null;
                }
                updateRegistration(5, itemIconAnimation);
                if (itemIconAnimation != null) {
                    itemIconAnimation.get();
                }
            } else {
                itemIconAnimation = null;
            }
            if ((dirtyFlags & 0x3000040L) != 0L) {
                ObservableField<String> offerEndDateField;
                if (item != null) {
                    offerEndDateField = item.countdownText;
                } else {
                    offerEndDateField = null;
                }
                updateRegistration(6, offerEndDateField);
                String offerEndDate = offerEndDateField != null ? offerEndDateField.get() : null;
                // The countdown text is the str_offer_will_end resource, a space, then
                // countdownText's value, looked up through the resources of tertiaryText, where it
                // is shown.
                offerEndText = tertiaryText.getResources().getString(R.string.str_offer_will_end) + " " + offerEndDate;
            } else {
                offerEndText = null;
            }
            // The mask adds bit 14 (theme.primaryColor) to bit 7 (isFavourite). A primary-colour
            // change has to re-read isFavourite to know whether the tint uses that colour at all.
            long favouriteFlags = dirtyFlags & 0x3004080L;
            if (favouriteFlags != 0L) {
                ObservableBoolean isFavouriteField;
                if (item != null) {
                    isFavouriteField = item.isFavourite;
                } else {
                    isFavouriteField = null;
                }
                updateRegistration(7, isFavouriteField);
                if (isFavouriteField != null) {
                    itemIsFavourite = isFavouriteField.get();
                } else {
                    itemIsFavourite = false;
                }
                if (favouriteFlags != 0L) {
                    // Bit 31 marks a favourite item, which makes phase two fetch
                    // theme.primaryColor for its tint.
                    dirtyFlags |= itemIsFavourite ? 2147483648L : 1073741824L;
                }
                if ((dirtyFlags & 0x3000080L) != 0L) {
                    dirtyFlags |= itemIsFavourite ? 8589934592L : 4294967296L;
                }
                // The drawable is chosen only when isFavourite itself, bit 24 or bit 25 is dirty.
                // A change to the primary colour alone leaves iconStart's drawable as it was.
                favouriteDrawable = (dirtyFlags & 0x3000080L) != 0L
                        ? AppCompatResources.getDrawable(iconStart.getContext(),
                        itemIsFavourite ? R.drawable.ic_favourite_on : R.drawable.ic_favourite_off) : null;
            } else {
                favouriteDrawable = null;
                itemIsFavourite = false;
            }
            // These values are plain fields, not observables, so no slot watches them; they
            // refresh only on setItem or invalidateAll. A null product leaves both name and brand
            // null.
            if ((dirtyFlags & 0x3000000L) != 0L) {
                ProductBase product;
                if (item != null) {
                    product = item.getProduct();
                    itemFeatureTags = item.featureTagItems;
                    itemPriceFont = item.boldFont;
                    itemBasketBackground = item.primaryBackground;
                } else {
                    itemFeatureTags = null;
                    itemBasketBackground = null;
                    itemPriceFont = null;
                    product = null;
                }
                if (product != null) {
                    productName = product.getName();
                    productBrand = product.getBrandName();
                } else {
                    productBrand = null;
                    productName = null;
                }
            } else {
                itemFeatureTags = null;
                itemBasketBackground = null;
                itemPriceFont = null;
                productBrand = null;
                productName = null;
            }
            // activeButtonColor tints loadingBarSecond, colours secondaryText and, when the item
            // is in stock, supplies basketTint.
            if ((dirtyFlags & 0x3000100L) != 0L) {
                if (item != null) {
                    itemBasketColorField = item.activeButtonColor;
                } else {
                    itemBasketColorField = null;
                }
                updateRegistration(8, itemBasketColorField);
                if (itemBasketColorField != null) {
                    itemBasketColor = itemBasketColorField.get();
                } else {
                    itemBasketColor = 0;
                }
            } else {
                itemBasketColorField = null;
                itemBasketColor = 0;
            }
            // item.inStock is the flag footerLayout receives through bindVisibleIf.
            if ((dirtyFlags & 0x3000200L) != 0L) {
                ObservableBoolean showDiscountLabelField;
                if (item != null) {
                    showDiscountLabelField = item.inStock;
                } else {
                    showDiscountLabelField = null;
                }
                updateRegistration(9, showDiscountLabelField);
                if (showDiscountLabelField != null) {
                    itemShowDiscountLabel = showDiscountLabelField.get();
                } else {
                    itemShowDiscountLabel = false;
                }
            } else {
                itemShowDiscountLabel = false;
            }
            // Bit 14 is included because priceColor falls back to theme.primaryColor when there is
            // no discount.
            long discountFlags = dirtyFlags & 0x3004400L;
            if (discountFlags != 0L) {
                ObservableField<String> discountField;
                if (item != null) {
                    discountField = item.discountValue;
                } else {
                    discountField = null;
                }
                updateRegistration(10, discountField);
                if (discountField != null) {
                    itemDiscount = discountField.get();
                } else {
                    itemDiscount = null;
                }
                // An empty string gives false and a non-empty one gives true. Example: "10%"
                // yields true, so hintText is passed true and footerText gets colorPriceDiscount;
                // "" yields false.
                hasDiscount = !(itemDiscount != null ? itemDiscount.isEmpty() : false);
                if (discountFlags != 0L) {
                    // Bit 37 marks a discount. Bit 36 marks no discount and makes phase two fetch
                    // theme.primaryColor for priceColor.
                    dirtyFlags |= hasDiscount ? 137438953472L : 68719476736L;
                }
            } else {
                itemDiscount = null;
                hasDiscount = false;
            }
            // showShareButton is passed to bindInvisibleIf for iconStart and to bindVisibleIf for
            // loadingBarThird, so the two receive the same flag.
            if ((dirtyFlags & 0x3001000L) != 0L) {
                ObservableBoolean favouriteLoadingField;
                if (item != null) {
                    favouriteLoadingField = item.showShareButton;
                } else {
                    favouriteLoadingField = null;
                }
                updateRegistration(12, favouriteLoadingField);
                if (favouriteLoadingField != null) {
                    itemFavouriteLoading = favouriteLoadingField.get();
                } else {
                    itemFavouriteLoading = false;
                }
            } else {
                itemFavouriteLoading = false;
            }
            // priceText becomes the text of footerText.
            if ((dirtyFlags & 0x3002000L) != 0L) {
                ObservableField<String> priceField;
                if (item != null) {
                    priceField = item.priceText;
                } else {
                    priceField = null;
                }
                updateRegistration(13, priceField);
                if (priceField != null) {
                    itemPrice = priceField.get();
                } else {
                    itemPrice = null;
                }
            } else {
                itemPrice = null;
            }
            // The basket button text depends on noStock (bit 2), showPromo (bit 15) and
            // hasSpecialPrice (bit 19). A change to any of them re-reads showPromo and re-derives
            // the text.
            long addingToBasketFlags = dirtyFlags & 0x3088004L;
            if (addingToBasketFlags != 0L) {
                ObservableBoolean addingToBasketField;
                if (item != null) {
                    addingToBasketField = item.showPromo;
                } else {
                    addingToBasketField = null;
                }
                updateRegistration(15, addingToBasketField);
                if (addingToBasketField != null) {
                    itemAddingToBasket = addingToBasketField.get();
                } else {
                    itemAddingToBasket = false;
                }
                if (addingToBasketFlags != 0L) {
                    // Bit 27 means showPromo is true and the label will be blank. Bit 26 means
                    // false, which makes phase two read hasSpecialPrice.
                    if (itemAddingToBasket) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                itemAddingToBasket = false;
            }
            if ((0x3010000L & dirtyFlags) != 0L) {
                ObservableField<String> quantityField;
                if (item != null) {
                    quantityField = item.discountLabel;
                } else {
                    quantityField = null;
                }
                updateRegistration(16, quantityField);
                if (quantityField != null) {
                    itemQuantity = quantityField.get();
                } else {
                    itemQuantity = null;
                }
                // Same test as hasDiscount: captionText is passed true for a non-empty
                // discountLabel and false for an empty one.
                hasQuantity = !(itemQuantity != null ? itemQuantity.isEmpty() : false);
            } else {
                itemQuantity = null;
                hasQuantity = false;
            }
            // item.outOfStock, not noStock, is the flag primaryText receives through
            // bindVisibleIf.
            if ((dirtyFlags & 0x3020000L) != 0L) {
                ObservableBoolean showAddToBasketField;
                if (item != null) {
                    showAddToBasketField = item.outOfStock;
                } else {
                    showAddToBasketField = null;
                }
                updateRegistration(17, showAddToBasketField);
                if (showAddToBasketField != null) {
                    itemShowAddToBasket = showAddToBasketField.get();
                } else {
                    itemShowAddToBasket = false;
                }
            } else {
                itemShowAddToBasket = false;
            }
            // imageUrl goes to bindImageUrl on iconCenter, with 0 as the last argument.
            if ((dirtyFlags & 0x3100000L) != 0L) {
                ObservableField<String> imageUrlField;
                if (item != null) {
                    imageUrlField = item.imageUrl;
                } else {
                    imageUrlField = null;
                }
                updateRegistration(20, imageUrlField);
                if (imageUrlField != null) {
                    itemImageUrl = imageUrlField.get();
                } else {
                    itemImageUrl = null;
                }
            } else {
                itemImageUrl = null;
            }
            // quantityText becomes the text of secondaryText.
            if ((dirtyFlags & 0x3200000L) != 0L) {
                ObservableField<String> pricePerUnitField;
                if (item != null) {
                    pricePerUnitField = item.quantityText;
                } else {
                    pricePerUnitField = null;
                }
                updateRegistration(21, pricePerUnitField);
                if (pricePerUnitField != null) {
                    itemPricePerUnit = pricePerUnitField.get();
                } else {
                    itemPricePerUnit = null;
                }
            } else {
                itemPricePerUnit = null;
            }
            // Only the observables inside theme are registered, in slots 11, 14, 18 and 22.
            // Replacing item.theme itself goes unnoticed until setItem or invalidateAll.
            if ((dirtyFlags & 0x3444800L) != 0L) {
                if (item != null) {
                    itemThemeColors = item.theme;
                } else {
                    itemThemeColors = null;
                }
                // Each theme observable is read only when its own bit, or 24 or 25, is set. A null
                // theme registers null in the slot and yields 0 or null.
                if ((dirtyFlags & 0x3000800L) != 0L) {
                    ObservableInt secondaryOfferBgField;
                    if (itemThemeColors != null) {
                        secondaryOfferBgField = itemThemeColors.accentColor;
                    } else {
                        secondaryOfferBgField = null;
                    }
                    updateRegistration(11, secondaryOfferBgField);
                    if (secondaryOfferBgField != null) {
                        themeSecondaryOfferBg = secondaryOfferBgField.get();
                    } else {
                        themeSecondaryOfferBg = 0;
                    }
                } else {
                    themeSecondaryOfferBg = 0;
                }
                if ((dirtyFlags & 0x3004000L) != 0L) {
                    if (itemThemeColors != null) {
                        themePrimaryColorField = itemThemeColors.primaryColor;
                    } else {
                        themePrimaryColorField = null;
                    }
                    updateRegistration(14, themePrimaryColorField);
                    // At this point favouriteTint holds theme.primaryColor. It is replaced by
                    // colorFavOff further down when the item is not a favourite.
                    favouriteTint = themePrimaryColorField != null ? themePrimaryColorField.get() : 0;
                } else {
                    favouriteTint = 0;
                    themePrimaryColorField = null;
                }
                // secondaryTextColor is a String, not an int, and goes to bindTextColorString for
                // subtitleText.
                if ((dirtyFlags & 0x3040000L) != 0L) {
                    ObservableField<String> tertiaryTextField;
                    if (itemThemeColors != null) {
                        tertiaryTextField = itemThemeColors.secondaryTextColor;
                    } else {
                        tertiaryTextField = null;
                    }
                    updateRegistration(18, tertiaryTextField);
                    if (tertiaryTextField != null) {
                        themeTertiaryText = tertiaryTextField.get();
                    } else {
                        themeTertiaryText = null;
                    }
                } else {
                    themeTertiaryText = null;
                }
                // headerTextColor, also a String, colours labelText.
                if ((dirtyFlags & 0x3400000L) != 0L) {
                    ObservableField<String> primaryTextField;
                    if (itemThemeColors != null) {
                        primaryTextField = itemThemeColors.headerTextColor;
                    } else {
                        primaryTextField = null;
                    }
                    updateRegistration(22, primaryTextField);
                    if (primaryTextField != null) {
                        themePrimaryText = primaryTextField.get();
                    } else {
                        themePrimaryText = null;
                    }
                } else {
                    themePrimaryText = null;
                }
            } else {
                itemThemeColors = null;
                favouriteTint = 0;
                themePrimaryColorField = null;
                themePrimaryText = null;
                themeSecondaryOfferBg = 0;
                themeTertiaryText = null;
            }
        } else {
            // Reached only when no bit is dirty. Every value gets its default, and since the
            // phase-two bits are set only in phase one, no mask below matches and no view is
            // touched.
            itemPriceFont = null;
            itemAddingToBasket = false;
            itemFeatureTags = null;
            productBrand = null;
            itemBasketTextColor = 0;
            productName = null;
            itemIconAnimation = null;
            itemFavouriteLoading = false;
            itemShowDiscountLabel = false;
            hasDiscount = false;
            itemBasketBackground = null;
            itemShowAddToBasket = false;
            itemThemeColors = null;
            itemPrice = null;
            themePrimaryText = null;
            itemDiscount = null;
            themeTertiaryText = null;
            themeSecondaryOfferBg = 0;
            itemQuantity = null;
            itemOutOfStockField = null;
            itemBasketColorField = null;
            hasQuantity = false;
            offerEndText = null;
            itemOutOfStock = false;
            itemIsFavourite = false;
            itemInStock = false;
            itemBasketColor = 0;
            itemPricePerUnit = null;
            itemHasOffer = false;
            itemLoadingVisible = false;
            itemBackgroundColor = 0;
            itemImageUrl = null;
            favouriteDrawable = null;
            favouriteTint = 0;
            themePrimaryColorField = null;
            noOffer = false;
        }
        boolean itemCustomizable;
        int itemOutOfStockColor;
        // 0x10b4000000 covers bits 26, 28, 29, 31 and 36, the branch bits set above that need
        // another read.
        if ((dirtyFlags & 0x10b4000000L) != 0L) {
            if ((dirtyFlags & 0x20000000L) != 0L) {
                // When only stock state changed, the activeButtonColor block above did not run, because
                // its mask is 0x3000100. Fetching activeButtonColor again here gives basketTint a real
                // colour instead of 0.
                if (item != null) {
                    itemBasketColorField = item.activeButtonColor;
                }
                updateRegistration(8, itemBasketColorField);
                if (itemBasketColorField != null) {
                    itemBasketColor = itemBasketColorField.get();
                }
            }
            // Bit 26 is set only when showPromo is false, so hasSpecialPrice is read only when the
            // button will show a real label.
            long customizableFlags = dirtyFlags & 0x4000000L;
            if (customizableFlags != 0L) {
                ObservableBoolean customizableField;
                if (item != null) {
                    customizableField = item.hasSpecialPrice;
                } else {
                    customizableField = null;
                }
                updateRegistration(19, customizableField);
                if (customizableField != null) {
                    itemCustomizable = customizableField.get();
                } else {
                    itemCustomizable = false;
                }
                // Bit 35 marks a customizable item. Bit 34 marks a non-customizable one and makes
                // the stock label be chosen below.
                if (customizableFlags != 0L) {
                    if (itemCustomizable) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
            } else {
                itemCustomizable = false;
            }
            // inactiveButtonColor is read only when the item is out of stock (bit 28).
            if ((dirtyFlags & 0x10000000L) != 0L) {
                ObservableInt outOfStockColorField;
                if (item != null) {
                    outOfStockColorField = item.inactiveButtonColor;
                } else {
                    outOfStockColorField = null;
                }
                updateRegistration(23, outOfStockColorField);
                if (outOfStockColorField != null) {
                    itemOutOfStockColor = outOfStockColorField.get();
                } else {
                    itemOutOfStockColor = 0;
                }
            } else {
                itemOutOfStockColor = 0;
            }
            // Bits 31 (favourite) and 36 (no discount) both need theme.primaryColor. Example: if
            // only isFavourite turns true, the theme block above was skipped and favouriteTint is
            // 0; bit 31 fetches the real colour here.
            if ((dirtyFlags & 0x1080000000L) != 0L) {
                if (item != null) {
                    itemThemeColors = item.theme;
                }
                if (itemThemeColors != null) {
                    themePrimaryColorField = itemThemeColors.primaryColor;
                }
                updateRegistration(14, themePrimaryColorField);
                if (themePrimaryColorField != null) {
                    favouriteTint = themePrimaryColorField.get();
                }
            }
        } else {
            itemOutOfStockColor = 0;
            itemCustomizable = false;
        }
        // Example: if noStock turns true, phase one sets bit 28, phase two reads
        // inactiveButtonColor into itemOutOfStockColor, and basketTint takes that value.
        int basketTint;
        if ((dirtyFlags & 0x3800104L) != 0L) {
            // In stock, the button and both basket icons take activeButtonColor; out of stock, they take
            // inactiveButtonColor. The side not read stays 0.
            basketTint = itemInStock ? itemBasketColor : itemOutOfStockColor;
        } else {
            basketTint = 0;
        }
        int themePrimaryColor;
        // themePrimaryColor keeps the theme colour for iconRight, loadingBarThird, tertiaryText,
        // hintText and the price. favouriteTint becomes colorFavOff for a non-favourite item.
        // Example: isFavourite false leaves themePrimaryColor as the theme colour and
        // favouriteTint as colorFavOff.
        if ((dirtyFlags & 0x3004080L) != 0L) {
            themePrimaryColor = favouriteTint;
            if (!itemIsFavourite) {
                favouriteTint = ViewDataBinding.getColorFromResource(iconStart, R.color.colorFavOff);
            }
        } else {
            // Nothing in this mask is dirty, so favouriteTint is 0 here and the favourite tint is
            // not written below.
            themePrimaryColor = favouriteTint;
            favouriteTint = 0;
        }
        int priceColor;
        if ((dirtyFlags & 0x3004400L) != 0L) {
            // A discounted price uses colorPriceDiscount; otherwise it uses the theme primary
            // colour.
            if (hasDiscount) {
                priceColor = ViewDataBinding.getColorFromResource(footerText, R.color.colorPriceDiscount);
            } else {
                priceColor = themePrimaryColor;
            }
        } else {
            priceColor = 0;
        }
        // Bit 34 is set only when showPromo and hasSpecialPrice are both false.
        long stockTextFlags = dirtyFlags & 0x400000000L;
        String basketText;
        if (stockTextFlags != 0L) {
            // When only showPromo or hasSpecialPrice changed, the stock block in phase one was
            // skipped, so noStock is fetched and registered here.
            if (item != null) {
                itemOutOfStockField = item.noStock;
            }
            updateRegistration(2, itemOutOfStockField);
            if (itemOutOfStockField != null) {
                itemOutOfStock = itemOutOfStockField.get();
            }
            if (stockTextFlags != 0L) {
                dirtyFlags |= itemOutOfStock ? 549755813888L : 274877906944L;
            }
            // The label is out_of_stock or add_to_basket, looked up through primaryText's
            // resources.
            basketText = primaryText.getResources().getString(itemOutOfStock ? R.string.out_of_stock : R.string.add_to_basket);
        } else {
            basketText = null;
        }
        // Order of precedence: showPromo true clears this to null and the next step blanks it.
        // Otherwise hasSpecialPrice true gives product_customize, and false keeps the stock label.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            if (itemCustomizable) {
                basketText = primaryText.getResources().getString(R.string.product_customize);
            }
        } else {
            basketText = null;
        }
        long basketTextFlags = 0x3088004L & dirtyFlags;
        // Example: showPromo true sets bit 27, not 26, so basketText is null on entry and becomes
        // "", leaving the button text blank.
        if (basketTextFlags != 0L) {
            if (itemAddingToBasket) {
                basketText = "";
            }
        } else {
            basketText = null;
        }
        // The button background, iconLeft and iconEnd all receive the same basketTint.
        if ((dirtyFlags & 0x3800104L) != 0L) {
            ViewBindingAdapters.bindBackgroundTint(primaryText, basketTint);
            ViewBindingAdapters.bindImageTintColor(iconLeft, basketTint);
            ViewBindingAdapters.bindImageTintColor(iconEnd, basketTint);
        }
        // buttonTextColor drives both the button text and loadingBar.
        if ((dirtyFlags & 0x3000008L) != 0L) {
            ViewBindingAdapters.bindTextColor(primaryText, itemBasketTextColor);
            ViewBindingAdapters.bindProgressBarTint(loadingBar, itemBasketTextColor);
        }
        if ((0x3020000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibleIf(primaryText, itemShowAddToBasket);
        }
        // The plain fields from the bit-24 block are written only with a new item or a full
        // refresh: background, feature tag list, price font, brand and name.
        if ((0x3000000L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(primaryText, itemBasketBackground);
            // The feature tag adapter is passed with null and 0 as the two remaining arguments.
            ViewBindingAdapters.bindAdapterOrientation(recyclerView, itemFeatureTags, null, 0);
            ViewBindingAdapters.bindFont(secondaryText, itemPriceFont);
            TextViewBindingAdapter.setText(subtitleText, productBrand);
            TextViewBindingAdapter.setText(labelText, productName);
        }
        // Uses the mask saved before phase two, covering bits 2, 15 and 19 with 24 and 25.
        if (basketTextFlags != 0L) {
            TextViewBindingAdapter.setText(primaryText, basketText);
        }
        if ((0x3000200L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibleIf(footerLayout, itemShowDiscountLabel);
        }
        if ((0x3000020L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindAnimateView(iconRight, itemIconAnimation);
        }
        // All four receive the theme primary colour, not favouriteTint.
        if ((0x3004000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindImageTintColor(iconRight, themePrimaryColor);
            ViewBindingAdapters.bindProgressBarTint(loadingBarThird, themePrimaryColor);
            ViewBindingAdapters.bindBackgroundTint(tertiaryText, themePrimaryColor);
            ViewBindingAdapters.bindTextColor(hintText, themePrimaryColor);
        }
        if ((0x3001000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindInvisibleIf(iconStart, itemFavouriteLoading);
            ViewBindingAdapters.bindVisibleIf(loadingBarThird, itemFavouriteLoading);
        }
        // Also runs when only theme.primaryColor changes, so a favourite icon follows a new theme
        // colour.
        if ((dirtyFlags & 0x3004080L) != 0L) {
            ViewBindingAdapters.bindImageTintColor(iconStart, favouriteTint);
        }
        // Runs only on a change to isFavourite itself, a new item or a full refresh.
        if ((dirtyFlags & 0x3000080L) != 0L) {
            iconStart.setImageDrawable(favouriteDrawable);
        }
        if ((0x3100000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindImageUrl(iconCenter, itemImageUrl, 0);
        }
        if ((dirtyFlags & 0x3000010L) != 0L) {
            ViewBindingAdapters.bindWidthPercent(mboundView0, itemBackgroundColor);
        }
        // loadingBar's visibility flag comes from showPromo.
        if ((0x3008000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibleIf(loadingBar, itemAddingToBasket);
        }
        // activeButtonColor is passed to both loadingBarSecond and secondaryText.
        if ((0x3000100L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindProgressBarTint(loadingBarSecond, itemBasketColor);
            ViewBindingAdapters.bindTextColor(secondaryText, itemBasketColor);
        }
        // showRating is the flag handed to loadingBarSecond.
        if ((dirtyFlags & 0x3000001L) != 0L) {
            ViewBindingAdapters.bindVisibleIf(loadingBarSecond, itemLoadingVisible);
        }
        if ((dirtyFlags & 0x3000002L) != 0L) {
            // indicatorTop and indicatorBottom appear only without an offer, and the countdown
            // only with one.
            ViewBindingAdapters.bindVisibleIf(indicatorTop, noOffer);
            ViewBindingAdapters.bindVisibleIf(indicatorBottom, noOffer);
            ViewBindingAdapters.bindVisibleIf(tertiaryText, itemHasOffer);
        }
        if ((0x3200000L & dirtyFlags) != 0L) {
            // secondaryText shows the cart quantity, coloured by activeButtonColor; footerText carries
            // itemPrice.
            TextViewBindingAdapter.setText(secondaryText, itemPricePerUnit);
        }
        // Written whenever countdownText changes, independently of the offer flag that controls
        // tertiaryText's visibility.
        if ((0x3000040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(tertiaryText, offerEndText);
        }
        // Both the visibility flag and the text come from discountLabel.
        if ((0x3010000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibleIf(captionText, hasQuantity);
            TextViewBindingAdapter.setText(captionText, itemQuantity);
        }
        // accentColor is the captionText background, with 0 as the last argument.
        if ((0x3000800L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindBackground(captionText, themeSecondaryOfferBg, 0);
        }
        if ((0x3040000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindTextColorString(subtitleText, themeTertiaryText);
        }
        // discountValue supplies hintText's visibility flag and text, and bindStrikeThrough on
        // footerText receives the same flag.
        if ((0x3000400L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibleIf(hintText, hasDiscount);
            TextViewBindingAdapter.setText(hintText, itemDiscount);
            ViewBindingAdapters.bindStrikeThrough(footerText, hasDiscount);
        }
        if ((0x3400000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindTextColorString(labelText, themePrimaryText);
        }
        // Runs on a discount change or a theme primary change; priceColor was computed above from
        // both.
        if ((dirtyFlags & 0x3004400L) != 0L) {
            ViewBindingAdapters.bindTextColor(footerText, priceColor);
        }
        // footerText's text changes only with priceText, a new item or a full refresh.
        if ((dirtyFlags & 0x3002000L) != 0L) {
            TextViewBindingAdapter.setText(footerText, itemPrice);
        }
    }
}
