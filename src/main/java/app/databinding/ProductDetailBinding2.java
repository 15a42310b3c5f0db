/*
 * Binds a product card layout to a ProductDetailViewModel: it locates the card's views once,
 * copies the model's observable values into them and keeps them in step as those values change.
 * Each observable the pass reads gets a numbered slot from 0 to 22. When the observable in slot n
 * changes, bit 1<<n is set in a shared dirty mask; a new view model sets bit 23 and invalidateAll
 * sets bit 24. executeBindings takes and clears that mask under the object's lock, re-reads only
 * the fields whose bit (or bit 23 or 24) is set, re-subscribes to them with updateRegistration and
 * pushes the results to the views. Some view values depend on several fields, so marker bits above
 * 24, valid only within one pass, make the pass fetch the extra fields they need, such as the
 * button's colour and text.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.valnelio.retailakbase.R;

import com.valnelio.retailakbase.app.BR;
import app.settings2.ThemeColors;
import app.util.ViewBindingAdapters;
import com.valnelio.retailakbase.data.model.product.ProductBase;
import ui.product.viewmodel.ProductDetailViewModel;

/**
 * Adds to CardItemBinding2 the root layout and three progress bars as its own fields, plus the
 * dirty mask, the slot handlers and the binding pass; the other views and the current view model
 * are inherited fields such as title, iconThird and item.
 */
public class ProductDetailBinding2 extends CardItemBinding2 {

    /**
     * Null because the layout has no included layouts with bindings of their own, so mapBindings
     * has nothing nested to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding tag are placed by this table: mapBindings puts them
        // at array indices 20, 21 and 22, which the constructor hands to the superclass as a
        // ConstraintLayout, a CardView and another ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_product_info, 20);
        sViewsWithIds.put(R.id.cv_image, 21);
        sViewsWithIds.put(R.id.cons_price, 22);
    }

    /**
     * Bits 0 to 22 mark the observable slots, bit 23 (0x800000) a new view model and bit 24
     * (0x1000000) a full rebind; every access holds the lock on this object. The starting value
     * -1L is replaced by the constructor's invalidateAll before any pass runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * The layout's outermost view, array index 0; executeBindings sets its width percentage from
     * spanCount.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Array index 14; executeBindings tints it with buttonTextColor and passes showPromo to
     * bindVisibleIf for it.
     */
    @NonNull
    private final ProgressBar progressBarOne;
    /**
     * Array index 18; tinted with activeButtonColor, with showRating passed to bindVisibleIf.
     */
    @NonNull
    private final ProgressBar progressBarTwo;
    /**
     * Array index 4; tinted with primaryColor, with showShareButton passed to bindVisibleIf.
     */
    @NonNull
    private final ProgressBar progressBarThree;


    /**
     * mapBindings walks the view tree under root once and returns a 23-entry array indexed by each
     * view's binding tag or by sViewsWithIds. The array goes to the private constructor because a
     * this(...) call must come first.
     */
    public ProductDetailBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, INCLUDES, sViewsWithIds));
    }

    /**
     * Each array index must match the view's position in the layout's tags, and each cast must
     * match the superclass parameter. The 23 passed to super is the number of observable slots, 0
     * to 22, that onFieldChange and updateRegistration use.
     */
    private ProductDetailBinding2(final DataBindingComponent bindingComponent, final View root,
                                  final Object[] bindings) {
        super(bindingComponent, root, 23, (TextView) bindings[13], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[22], (CardView) bindings[21], (ImageView) bindings[16], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[19], (ImageView) bindings[2], (View) bindings[9], (View) bindings[12], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[17]);
        // Clears the tag that marked each bound view for mapBindings, so a view's tag is free once
        // it has been located.
        title.setTag(null);
        leftPanel.setTag(null);
        iconFirst.setTag(null);
        iconSecond.setTag(null);
        iconThird.setTag(null);
        iconFourth.setTag(null);
        iconFifth.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.progressBarOne = (ProgressBar) bindings[14];
        this.progressBarOne.setTag(null);
        this.progressBarTwo = (ProgressBar) bindings[18];
        this.progressBarTwo.setTag(null);
        this.progressBarThree = (ProgressBar) bindings[4];
        this.progressBarThree.setTag(null);
        dividerTop.setTag(null);
        dividerBottom.setTag(null);
        subtitle.setTag(null);
        labelOne.setTag(null);
        labelTwo.setTag(null);
        labelThree.setTag(null);
        labelFour.setTag(null);
        labelFive.setTag(null);
        labelSix.setTag(null);
        // Stores this binding on the root view so the data binding library can find the binding
        // from the view.
        setRootTag(root);
        // Comes last so that every view field is assigned before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs because bit 24 is part of every per-field mask tested in
            // executeBindings, so the next pass rebinds everything and no pending bit is lost.
            mDirtyFlags = 0x1000000L;
        }
        // Schedules executeBindings through the library instead of running it here, so several
        // changes can share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use; any set bit, including bit 24 right after
        // construction, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false and changes nothing. A non-null
     * object that is not a ProductDetailViewModel fails the cast with a ClassCastException, while
     * null is accepted and binds defaults.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setProductViewModel((ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model in the inherited item field and sets bit 23, which every per-field mask
     * contains, so the next pass re-reads and re-registers every observable from the new model. A
     * null model makes every value fall back to false, 0 or null. Listeners are notified under
     * BR.productViewModel.
     */
    public void setProductViewModel(@Nullable ProductDetailViewModel ProductViewModel) {
        this.item = ProductViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.productViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onSecondaryFlagChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onPriceChanged((ObservableInt) object, fieldId);
            case 4 :
                return onCounterChanged((ObservableInt) object, fieldId);
            case 5 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onFavouriteChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onVisibilityChanged((ObservableInt) object, fieldId);
            case 8 :
                return onHighlightChanged((ObservableBoolean) object, fieldId);
            case 9 :
                return onBadgeTextChanged((ObservableField<String>) object, fieldId);
            case 10 :
                return onQuantityChanged((ObservableInt) object, fieldId);
            case 11 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 12 :
                return onLabelTextChanged((ObservableField<String>) object, fieldId);
            case 13 :
                return onOptionCountChanged((ObservableInt) object, fieldId);
            case 14 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 15 :
                return onAvailabilityTextChanged((ObservableField<String>) object, fieldId);
            case 16 :
                return onPrimaryFlagChanged((ObservableBoolean) object, fieldId);
            case 17 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 18 :
                return onCustomizableChanged((ObservableBoolean) object, fieldId);
            case 19 :
                return onOfferTextChanged((ObservableField<String>) object, fieldId);
            case 20 :
                return onDiscountTextChanged((ObservableField<String>) object, fieldId);
            case 21 :
                return onStockTextChanged((ObservableField<String>) object, fieldId);
            case 22 :
                return onRatingChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds viewModel.showRating. Like every handler below, it reacts only to BR._all, the
     * id the Observable wrapper types send on set, and sets bit 1<<slot, here 0x1. Any other
     * fieldId returns false and causes no rebind.
     */
    private boolean onVisibleChanged(ObservableBoolean Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds viewModel.hasDiscount; bit 0x2 drives the two dividers and the subtitle's
     * visibility.
     */
    private boolean onSecondaryFlagChanged(ObservableBoolean Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds viewModel.noStock; bit 0x4 appears in the button colour, clickability and
     * button text masks.
     */
    private boolean onSelectedChanged(ObservableBoolean Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds viewModel.buttonTextColor; bit 0x8 recolours the title text and progressBarOne.
     */
    private boolean onPriceChanged(ObservableInt Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds viewModel.spanCount; bit 0x10 resizes the root layout.
     */
    private boolean onCounterChanged(ObservableInt Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds viewModel.countdownText; bit 0x20 rebuilds the subtitle text.
     */
    private boolean onSubtitleChanged(ObservableField<String> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds viewModel.isFavourite; bit 0x40 updates iconThird's drawable and tint.
     */
    private boolean onFavouriteChanged(ObservableBoolean Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds viewModel.activeButtonColor; bit 0x80 tints progressBarTwo and the button when
     * it is available.
     */
    private boolean onVisibilityChanged(ObservableInt Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds viewModel.inStock; bit 0x100 drives leftPanel's visibility.
     */
    private boolean onHighlightChanged(ObservableBoolean Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds viewModel.discountValue; bit 0x200 drives labelThree and labelFive's
     * strike-through.
     */
    private boolean onBadgeTextChanged(ObservableField<String> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 holds the theme's accentColor; bit 0x400 recolours labelOne's background.
     */
    private boolean onQuantityChanged(ObservableInt Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 holds viewModel.showShareButton; bit 0x800 toggles iconThird and progressBarThree.
     */
    private boolean onLoadingChanged(ObservableBoolean Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 holds viewModel.priceText; bit 0x1000 sets labelFive's text.
     */
    private boolean onLabelTextChanged(ObservableField<String> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 holds the theme's primaryColor; bit 0x2000 is also in the favourite tint mask.
     */
    private boolean onOptionCountChanged(ObservableInt Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 holds viewModel.showPromo; bit 0x4000 drives the button text and progressBarOne.
     */
    private boolean onEnabledChanged(ObservableBoolean Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 holds viewModel.discountLabel; bit 0x8000 sets labelOne's text and visibility.
     */
    private boolean onAvailabilityTextChanged(ObservableField<String> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 holds viewModel.outOfStock; bit 0x10000 drives the title's visibility.
     */
    private boolean onPrimaryFlagChanged(ObservableBoolean Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 holds the theme's secondaryTextColor; bit 0x20000 recolours labelTwo.
     */
    private boolean onTitleChanged(ObservableField<String> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 holds viewModel.hasSpecialPrice; bit 0x40000 is in the button text mask.
     */
    private boolean onCustomizableChanged(ObservableBoolean Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 holds viewModel.imageUrl; bit 0x80000 reloads iconFifth.
     */
    private boolean onOfferTextChanged(ObservableField<String> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 holds viewModel.quantityText; bit 0x100000 sets labelSix.
     */
    private boolean onDiscountTextChanged(ObservableField<String> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 holds the theme's headerTextColor; bit 0x200000 recolours labelThree, labelFour and
     * labelFive.
     */
    private boolean onStockTextChanged(ObservableField<String> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 holds viewModel.inactiveButtonColor; bit 0x400000 is in the button colour mask.
     */
    private boolean onRatingChanged(ObservableInt Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the mask together means a change that arrives during the pass sets
        // bits in the cleared field and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading item once means every block in this pass uses the same model.
        ProductDetailViewModel viewModel = item;
        Drawable primaryBackground;
        String productName;
        boolean discountLabelVisible;
        int spanCount;
        int buttonTextColor;
        String priceText;
        Drawable secondaryBackground;
        int accentColor;
        String imageUrl;
        boolean showPromo;
        String discountValue;
        String discountLabel;
        String offerEndText;
        String secondaryTextColor;
        String brandName;
        boolean outOfStock;
        boolean hasDiscount;
        String font;
        boolean favourite;
        boolean noStock;
        boolean showRating;
        String quantityText;
        Drawable favouriteDrawable;
        ObservableInt activeButtonColorField;
        boolean inStock;
        ThemeColors themeColors;
        ObservableInt primaryColorField;
        int activeButtonColor;
        ObservableBoolean noStockField;
        int primaryColor;
        boolean available;
        boolean showShareButton;
        boolean noDiscount;
        String headerTextColor;
        boolean discountValueVisible;

        // 0x1ffffff covers bits 0 to 24. If none is set, the else branch defaults every local, and
        // every later mask test fails.
        if ((dirtyFlags & 0x1ffffffL) != 0) {
            // Mask 0x1800001 is bit 24, bit 23 and slot 0's bit. updateRegistration moves slot 0's
            // listener to the current field, or drops it when the field is null, so an old model's
            // observable no longer triggers rebinds.
            if ((dirtyFlags & 0x1800001L) != 0) {
                ObservableBoolean showRatingField;
                if (viewModel != null) {
                    showRatingField = viewModel.showRating;
                } else {
                    showRatingField = null;
                }
                updateRegistration(0, showRatingField);
                if (showRatingField != null) {
                    showRating = showRatingField.get();
                } else {
                    showRating = false;
                }
            } else {
                showRating = false;
            }
            if ((dirtyFlags & 0x1800002L) != 0) {
                ObservableBoolean hasDiscountField;
                if (viewModel != null) {
                    hasDiscountField = viewModel.hasDiscount;
                } else {
                    hasDiscountField = null;
                }
                updateRegistration(1, hasDiscountField);
                if (hasDiscountField != null) {
                    hasDiscount = hasDiscountField.get();
                } else {
                    hasDiscount = false;
                }
                // Kept separately so the dividers can use the inverse of the value the subtitle
                // uses.
                noDiscount = !hasDiscount;
            } else {
                hasDiscount = false;
                noDiscount = false;
            }
            // Mask 0x1c00084 adds slots 7 and 22 to slot 2, because the button colour depends on
            // noStock and both colour fields. Example: noStock false gives available true and sets
            // 0x10000000, so the second stage fetches activeButtonColor.
            if ((dirtyFlags & 0x1c00084L) != 0) {
                if (viewModel != null) {
                    noStockField = viewModel.noStock;
                } else {
                    noStockField = null;
                }
                updateRegistration(2, noStockField);
                if (noStockField != null) {
                    noStock = noStockField.get();
                } else {
                    noStock = false;
                }
                if ((dirtyFlags & 0x200000000L) != 0) {
                    dirtyFlags |= noStock ? 0x1000000000L : 0x800000000L;
                }
                available = !noStock;
                if ((dirtyFlags & 0x1c00084L) != 0) {
                    if (available) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                noStockField = null;
                noStock = false;
                available = false;
            }
            // buttonTextColor defaults to 0 when there is no model or field.
            if ((dirtyFlags & 0x1800008L) != 0) {
                ObservableInt buttonTextColorField;
                if (viewModel != null) {
                    buttonTextColorField = viewModel.buttonTextColor;
                } else {
                    buttonTextColorField = null;
                }
                updateRegistration(3, buttonTextColorField);
                if (buttonTextColorField != null) {
                    buttonTextColor = buttonTextColorField.get();
                } else {
                    buttonTextColor = 0;
                }
            } else {
                buttonTextColor = 0;
            }
            // spanCount is read here and turned into a width percentage in the write stage.
            if ((dirtyFlags & 0x1800010L) != 0) {
                ObservableInt spanCountField;
                if (viewModel != null) {
                    spanCountField = viewModel.spanCount;
                } else {
                    spanCountField = null;
                }
                updateRegistration(4, spanCountField);
                if (spanCountField != null) {
                    spanCount = spanCountField.get();
                } else {
                    spanCount = 0;
                }
            } else {
                spanCount = 0;
            }
            if ((dirtyFlags & 0x1800020L) != 0) {
                ObservableField<String> countdownField;
                if (viewModel != null) {
                    countdownField = viewModel.countdownText;
                } else {
                    countdownField = null;
                }
                // The countdown string is appended after the str_offer_will_end resource and a
                // space, using the subtitle's resources.
                updateRegistration(5, countdownField);
                String countdown = countdownField != null ? countdownField.get() : null;
                offerEndText = this.subtitle.getResources().getString(R.string.str_offer_will_end) + " " + countdown;
            } else {
                offerEndText = null;
            }
            // Runs only on bit 23 or 24. The font, the backgrounds and the product's name and
            // brand are plain fields with no slot, so changes to them appear only after
            // setProductViewModel or invalidateAll.
            if ((dirtyFlags & 0x1800000L) != 0) {
                ProductBase product;
                if (viewModel != null) {
                    font = viewModel.mediumFont;
                    product = viewModel.getProduct();
                    secondaryBackground = viewModel.secondaryBackground;
                    primaryBackground = viewModel.primaryBackground;
                } else {
                    font = null;
                    product = null;
                    secondaryBackground = null;
                    primaryBackground = null;
                }
                if (product != null) {
                    productName = product.getName();
                    brandName = product.getBrandName();
                } else {
                    brandName = null;
                    productName = null;
                }
            } else {
                font = null;
                brandName = null;
                secondaryBackground = null;
                primaryBackground = null;
                productName = null;
            }
            // Slot 13 is in this mask because the favourite tint uses primaryColor. If only
            // isFavourite changed (bit 0x40), the theme block is skipped and primaryColor stays 0,
            // so the 0x40000000 marker makes the second stage fetch it.
            long favouriteFlags = dirtyFlags & 0x1802040L;
            if (favouriteFlags != 0) {
                ObservableBoolean favouriteField;
                if (viewModel != null) {
                    favouriteField = viewModel.isFavourite;
                } else {
                    favouriteField = null;
                }
                updateRegistration(6, favouriteField);
                if (favouriteField != null) {
                    favourite = favouriteField.get();
                } else {
                    favourite = false;
                }
                if (favouriteFlags != 0) {
                    if (favourite) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x1800040L) != 0) {
                    dirtyFlags |= favourite ? 0x100000000L : 0x80000000L;
                }
                // The drawable is chosen only when isFavourite or the model changed. A
                // primaryColor change alone keeps the current drawable, because the write at
                // iconThird is skipped under the same mask.
                if ((dirtyFlags & 0x1800040L) != 0) {
                    if (favourite) {
                        favouriteDrawable = AppCompatResources.getDrawable(this.iconThird.getContext(), R.drawable.ic_favourite_on);
                    } else {
                        favouriteDrawable = AppCompatResources.getDrawable(this.iconThird.getContext(), R.drawable.ic_favourite_off);
                    }
                } else {
                    favouriteDrawable = null;
                }
            } else {
                favouriteDrawable = null;
                favourite = false;
            }
            // The field reference is declared at method scope so the second stage can reuse it
            // when it re-reads the colour.
            if ((dirtyFlags & 0x1800080L) != 0) {
                if (viewModel != null) {
                    activeButtonColorField = viewModel.activeButtonColor;
                } else {
                    activeButtonColorField = null;
                }
                updateRegistration(7, activeButtonColorField);
                if (activeButtonColorField != null) {
                    activeButtonColor = activeButtonColorField.get();
                } else {
                    activeButtonColor = 0;
                }
            } else {
                activeButtonColorField = null;
                activeButtonColor = 0;
            }
            if ((dirtyFlags & 0x1800100L) != 0) {
                ObservableBoolean inStockField;
                if (viewModel != null) {
                    inStockField = viewModel.inStock;
                } else {
                    inStockField = null;
                }
                updateRegistration(8, inStockField);
                if (inStockField != null) {
                    inStock = inStockField.get();
                } else {
                    inStock = false;
                }
            } else {
                inStock = false;
            }
            if ((dirtyFlags & 0x1800200L) != 0) {
                ObservableField<String> discountValueField;
                if (viewModel != null) {
                    discountValueField = viewModel.discountValue;
                } else {
                    discountValueField = null;
                }
                updateRegistration(9, discountValueField);
                if (discountValueField != null) {
                    discountValue = discountValueField.get();
                } else {
                    discountValue = null;
                }
                // A null value counts as visible and only an empty string hides it. For example,
                // "10%" gives true, "" gives false and null gives true.
                discountValueVisible = !(discountValue != null ? discountValue.isEmpty() : false);
            } else {
                discountValue = null;
                discountValueVisible = false;
            }
            if ((dirtyFlags & 0x1800800L) != 0) {
                ObservableBoolean showShareButtonField;
                if (viewModel != null) {
                    showShareButtonField = viewModel.showShareButton;
                } else {
                    showShareButtonField = null;
                }
                // One flag drives two views in opposite ways in the write stage.
                updateRegistration(11, showShareButtonField);
                if (showShareButtonField != null) {
                    showShareButton = showShareButtonField.get();
                } else {
                    showShareButton = false;
                }
            } else {
                showShareButton = false;
            }
            if ((dirtyFlags & 0x1801000L) != 0) {
                ObservableField<String> priceTextField;
                if (viewModel != null) {
                    priceTextField = viewModel.priceText;
                } else {
                    priceTextField = null;
                }
                updateRegistration(12, priceTextField);
                if (priceTextField != null) {
                    priceText = priceTextField.get();
                } else {
                    priceText = null;
                }
            } else {
                priceText = null;
            }
            // Mask 0x1844004 adds slots 18 and 2, because the button text also depends on
            // hasSpecialPrice and noStock. showPromo false sets 0x2000000 so that hasSpecialPrice
            // is read next.
            long showPromoFlags = dirtyFlags & 0x1844004L;
            if (showPromoFlags != 0) {
                ObservableBoolean showPromoField;
                if (viewModel != null) {
                    showPromoField = viewModel.showPromo;
                } else {
                    showPromoField = null;
                }
                updateRegistration(14, showPromoField);
                if (showPromoField != null) {
                    showPromo = showPromoField.get();
                } else {
                    showPromo = false;
                }
                if (showPromoFlags != 0) {
                    if (showPromo) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                showPromo = false;
            }
            if ((dirtyFlags & 0x1808000L) != 0) {
                ObservableField<String> discountLabelField;
                if (viewModel != null) {
                    discountLabelField = viewModel.discountLabel;
                } else {
                    discountLabelField = null;
                }
                updateRegistration(15, discountLabelField);
                if (discountLabelField != null) {
                    discountLabel = discountLabelField.get();
                } else {
                    discountLabel = null;
                }
                // Same rule as discountValueVisible: null gives true and "" gives false.
                discountLabelVisible = !(discountLabel != null ? discountLabel.isEmpty() : false);
            } else {
                discountLabel = null;
                discountLabelVisible = false;
            }
            if ((dirtyFlags & 0x1810000L) != 0) {
                ObservableBoolean outOfStockField;
                if (viewModel != null) {
                    outOfStockField = viewModel.outOfStock;
                } else {
                    outOfStockField = null;
                }
                updateRegistration(16, outOfStockField);
                if (outOfStockField != null) {
                    outOfStock = outOfStockField.get();
                } else {
                    outOfStock = false;
                }
            } else {
                outOfStock = false;
            }
            if ((dirtyFlags & 0x1880000L) != 0) {
                ObservableField<String> imageUrlField;
                if (viewModel != null) {
                    imageUrlField = viewModel.imageUrl;
                } else {
                    imageUrlField = null;
                }
                updateRegistration(19, imageUrlField);
                if (imageUrlField != null) {
                    imageUrl = imageUrlField.get();
                } else {
                    imageUrl = null;
                }
            } else {
                imageUrl = null;
            }
            if ((dirtyFlags & 0x1900000L) != 0) {
                ObservableField<String> quantityTextField;
                if (viewModel != null) {
                    quantityTextField = viewModel.quantityText;
                } else {
                    quantityTextField = null;
                }
                updateRegistration(20, quantityTextField);
                if (quantityTextField != null) {
                    quantityText = quantityTextField.get();
                } else {
                    quantityText = null;
                }
            } else {
                quantityText = null;
            }
            // The theme object is read once from the model and is not itself observed. Replacing
            // viewModel.theme shows only after bit 23 or 24, while changes to its four observables
            // are caught through slots 10, 13, 17 and 21.
            if ((dirtyFlags & 0x1a22400L) != 0) {
                if (viewModel != null) {
                    themeColors = viewModel.theme;
                } else {
                    themeColors = null;
                }
                if ((dirtyFlags & 0x1800400L) != 0) {
                    ObservableInt accentColorField;
                    if (themeColors != null) {
                        accentColorField = themeColors.accentColor;
                    } else {
                        accentColorField = null;
                    }
                    updateRegistration(10, accentColorField);
                    if (accentColorField != null) {
                        accentColor = accentColorField.get();
                    } else {
                        accentColor = 0;
                    }
                } else {
                    accentColor = 0;
                }
                if ((dirtyFlags & 0x1802000L) != 0) {
                    if (themeColors != null) {
                        primaryColorField = themeColors.primaryColor;
                    } else {
                        primaryColorField = null;
                    }
                    updateRegistration(13, primaryColorField);
                    // primaryColorField stays at method scope so the second stage can re-register
                    // it in slot 13.
                    primaryColor = primaryColorField != null ? primaryColorField.get() : 0;
                } else {
                    primaryColor = 0;
                    primaryColorField = null;
                }
                if ((dirtyFlags & 0x1820000L) != 0) {
                    ObservableField<String> secondaryTextColorField;
                    if (themeColors != null) {
                        secondaryTextColorField = themeColors.secondaryTextColor;
                    } else {
                        secondaryTextColorField = null;
                    }
                    updateRegistration(17, secondaryTextColorField);
                    if (secondaryTextColorField != null) {
                        secondaryTextColor = secondaryTextColorField.get();
                    } else {
                        secondaryTextColor = null;
                    }
                } else {
                    secondaryTextColor = null;
                }
                if ((dirtyFlags & 0x1a00000L) != 0) {
                    ObservableField<String> headerTextColorField;
                    if (themeColors != null) {
                        headerTextColorField = themeColors.headerTextColor;
                    } else {
                        headerTextColorField = null;
                    }
                    updateRegistration(21, headerTextColorField);
                    if (headerTextColorField != null) {
                        headerTextColor = headerTextColorField.get();
                    } else {
                        headerTextColor = null;
                    }
                } else {
                    headerTextColor = null;
                }
            } else {
                primaryColor = 0;
                primaryColorField = null;
                themeColors = null;
                headerTextColor = null;
                secondaryTextColor = null;
                accentColor = 0;
            }
        } else {
            brandName = null;
            showPromo = false;
            productName = null;
            available = false;
            buttonTextColor = 0;
            secondaryBackground = null;
            showShareButton = false;
            outOfStock = false;
            inStock = false;
            favouriteDrawable = null;
            font = null;
            primaryBackground = null;
            themeColors = null;
            quantityText = null;
            priceText = null;
            discountValue = null;
            discountValueVisible = false;
            headerTextColor = null;
            secondaryTextColor = null;
            activeButtonColorField = null;
            noStockField = null;
            accentColor = 0;
            discountLabel = null;
            discountLabelVisible = false;
            noStock = false;
            activeButtonColor = 0;
            favourite = false;
            offerEndText = null;
            hasDiscount = false;
            noDiscount = false;
            showRating = false;
            spanCount = 0;
            imageUrl = null;
            primaryColor = 0;
            primaryColorField = null;
        }
        boolean hasSpecialPrice;
        int inactiveButtonColor;
        // 0x5a000000 is the union of the four markers 0x40000000, 0x10000000, 0x8000000 and
        // 0x2000000, so this stage runs only when a derived value needs a field that the first
        // stage may have skipped.
        if ((dirtyFlags & 0x5a000000L) != 0) {
            // When only noStock changed, the activeButtonColor block was skipped and left 0, so
            // the colour is fetched here for the button tint.
            if ((dirtyFlags & 0x10000000L) != 0) {
                if (viewModel != null) {
                    activeButtonColorField = viewModel.activeButtonColor;
                }
                updateRegistration(7, activeButtonColorField);
                if (activeButtonColorField != null) {
                    activeButtonColor = activeButtonColorField.get();
                }
            }
            // hasSpecialPrice matters only when showPromo is false, because a promo empties the
            // button text whatever else is true. 0x200000000 marks "no special price" and lets the
            // stock-based text be chosen.
            long specialPriceFlags = dirtyFlags & 0x2000000L;
            if (specialPriceFlags != 0) {
                ObservableBoolean hasSpecialPriceField;
                if (viewModel != null) {
                    hasSpecialPriceField = viewModel.hasSpecialPrice;
                } else {
                    hasSpecialPriceField = null;
                }
                updateRegistration(18, hasSpecialPriceField);
                if (hasSpecialPriceField != null) {
                    hasSpecialPrice = hasSpecialPriceField.get();
                } else {
                    hasSpecialPrice = false;
                }
                if (specialPriceFlags != 0) {
                    if (hasSpecialPrice) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
            } else {
                hasSpecialPrice = false;
            }
            // Marker 0x8000000 means the button is unavailable, so only then is the inactive
            // colour needed.
            if ((dirtyFlags & 0x8000000L) != 0) {
                ObservableInt inactiveButtonColorField;
                if (viewModel != null) {
                    inactiveButtonColorField = viewModel.inactiveButtonColor;
                } else {
                    inactiveButtonColorField = null;
                }
                updateRegistration(22, inactiveButtonColorField);
                if (inactiveButtonColorField != null) {
                    inactiveButtonColor = inactiveButtonColorField.get();
                } else {
                    inactiveButtonColor = 0;
                }
            } else {
                inactiveButtonColor = 0;
            }
            // Marker 0x40000000 means the item is a favourite, so the tint needs primaryColor even
            // if no theme bit was dirty.
            if ((dirtyFlags & 0x40000000L) != 0) {
                if (viewModel != null) {
                    themeColors = viewModel.theme;
                }
                if (themeColors != null) {
                    primaryColorField = themeColors.primaryColor;
                }
                updateRegistration(13, primaryColorField);
                if (primaryColorField != null) {
                    primaryColor = primaryColorField.get();
                }
            }
        } else {
            hasSpecialPrice = false;
            inactiveButtonColor = 0;
        }
        int buttonColor;
        if ((dirtyFlags & 0x1c00084L) != 0) {
            // For example, noStock true gives available false, and the button is tinted with
            // inactiveButtonColor.
            buttonColor = available ? activeButtonColor : inactiveButtonColor;
        } else {
            buttonColor = 0;
        }
        int favouriteColor;
        if ((dirtyFlags & 0x1802040L) != 0) {
            if (favourite) {
                favouriteColor = primaryColor;
            } else {
                // A non-favourite icon uses the colorFavOff resource, resolved against iconThird,
                // instead of a theme colour.
                favouriteColor = ViewDataBinding.getColorFromResource(this.iconThird, R.color.colorFavOff);
            }
        } else {
            favouriteColor = 0;
        }
        // Button text: out of stock / add to basket, replaced by "customize" and emptied when showPromo is set
        long noStockTextFlags = dirtyFlags & 0x200000000L;
        // Reaching the stock text needs showPromo false and hasSpecialPrice false. noStock is
        // fetched again because the first stage skips it when, for example, only showPromo
        // changed.
        String buttonText;
        if (noStockTextFlags != 0) {
            if (viewModel != null) {
                noStockField = viewModel.noStock;
            }
            updateRegistration(2, noStockField);
            if (noStockField != null) {
                noStock = noStockField.get();
            }
            if (noStockTextFlags != 0) {
                dirtyFlags |= noStock ? 0x1000000000L : 0x800000000L;
            }
            buttonText = this.title.getResources().getString(noStock ? R.string.out_of_stock : R.string.add_to_basket);
        } else {
            buttonText = null;
        }
        // With showPromo false and hasSpecialPrice true, the customize text replaces the stock
        // text. When showPromo is true, 0x2000000 is unset and the text becomes null.
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (hasSpecialPrice) {
                buttonText = this.title.getResources().getString(R.string.product_customize);
            }
        } else {
            buttonText = null;
        }
        // Final step. For example, showPromo true gives "", showPromo false with a special price
        // gives the customize text, and otherwise noStock chooses between out_of_stock and
        // add_to_basket.
        long buttonTextFlags = dirtyFlags & 0x1844004L;
        if (buttonTextFlags != 0) {
            if (showPromo) {
                buttonText = "";
            }
        } else {
            buttonText = null;
        }
        if ((dirtyFlags & 0x1c00084L) != 0) {
            // Each write below runs under the same mask as the value it uses; the title and the
            // two clickable icons share one tint.
            ViewBindingAdapters.bindBackgroundTint(this.title, buttonColor);
            ViewBindingAdapters.bindBackgroundTint(this.iconFirst, buttonColor);
            ViewBindingAdapters.bindBackgroundTint(this.iconFourth, buttonColor);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {
            ViewBindingAdapters.bindTextColor(this.title, buttonTextColor);
            ViewBindingAdapters.bindProgressBarTint(this.progressBarOne, buttonTextColor);
        }
        // The title's visibility follows outOfStock, a field separate from noStock.
        if ((dirtyFlags & 0x1810000L) != 0) {
            ViewBindingAdapters.bindVisibleIf(this.title, outOfStock);
        }
        if ((dirtyFlags & 0x1800000L) != 0) {
            // The title takes the primary background, and both clickable icons take the secondary
            // one.
            ViewBindingAdapter.setBackground(this.title, primaryBackground);
            ViewBindingAdapter.setBackground(this.iconFirst, secondaryBackground);
            ViewBindingAdapter.setBackground(this.iconFourth, secondaryBackground);
            ViewBindingAdapters.bindFont(this.subtitle, font);
            TextViewBindingAdapter.setText(this.labelTwo, brandName);
            TextViewBindingAdapter.setText(this.labelFour, productName);
        }
        if (buttonTextFlags != 0) {
            // Written under the same mask that produced buttonText, so a change to only one of the
            // three inputs still sets the final text.
            TextViewBindingAdapter.setText(this.title, buttonText);
        }
        if ((dirtyFlags & 0x1800100L) != 0) {
            ViewBindingAdapters.bindVisibleIf(this.leftPanel, inStock);
        }
        if ((dirtyFlags & 0x1800004L) != 0) {
            // Under mask 0x1800004, only noStock changes clickability, not the colour fields.
            this.iconFirst.setClickable(available);
            this.iconFourth.setClickable(available);
        }
        if ((dirtyFlags & 0x1802000L) != 0) {
            ViewBindingAdapters.bindImageTintColor(this.iconSecond, primaryColor);
            ViewBindingAdapters.bindProgressBarTint(this.progressBarThree, primaryColor);
            // primaryColor is passed with 0 as the adapter's third argument.
            ViewBindingAdapters.bindBackground(this.subtitle, primaryColor, 0);
        }
        if ((dirtyFlags & 0x1800800L) != 0) {
            // showShareButton is passed to bindInvisibleIf for iconThird and to bindVisibleIf for
            // progressBarThree.
            ViewBindingAdapters.bindInvisibleIf(this.iconThird, showShareButton);
            ViewBindingAdapters.bindVisibleIf(this.progressBarThree, showShareButton);
        }
        if ((dirtyFlags & 0x1802040L) != 0) {
            ViewBindingAdapters.bindImageTintColor(this.iconThird, favouriteColor);
        }
        if ((dirtyFlags & 0x1800040L) != 0) {
            this.iconThird.setImageDrawable(favouriteDrawable);
        }
        if ((dirtyFlags & 0x1880000L) != 0) {
            ViewBindingAdapters.bindImageUrl(this.iconFifth, imageUrl, 0);
        }
        // The span count is applied to the root layout, not to a child view: in a horizontal list
        // of n cells a cell takes a 1/n share of the screen's width.
        if ((dirtyFlags & 0x1800010L) != 0) {
            // Integer division: spanCount 3 gives 33 and 4 gives 25. The guard turns 0 or a
            // negative count into 0 instead of dividing by zero.
            ViewBindingAdapters.bindWidthPercent(this.rootLayout, spanCount > 0 ? 100 / spanCount : 0);
        }
        if ((dirtyFlags & 0x1804000L) != 0) {
            ViewBindingAdapters.bindVisibleIf(this.progressBarOne, showPromo);
        }
        if ((dirtyFlags & 0x1800080L) != 0) {
            ViewBindingAdapters.bindProgressBarTint(this.progressBarTwo, activeButtonColor);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {
            ViewBindingAdapters.bindVisibleIf(this.progressBarTwo, showRating);
        }
        if ((dirtyFlags & 0x1800002L) != 0) {
            ViewBindingAdapters.bindVisibleIf(this.dividerTop, noDiscount);
            ViewBindingAdapters.bindVisibleIf(this.dividerBottom, noDiscount);
            ViewBindingAdapters.bindVisibleIf(this.subtitle, hasDiscount);
        }
        if ((dirtyFlags & 0x1800020L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, offerEndText);
        }
        if ((dirtyFlags & 0x1808000L) != 0) {
            // The label's visibility and text come from the same discountLabel read.
            ViewBindingAdapters.bindVisibleIf(this.labelOne, discountLabelVisible);
            TextViewBindingAdapter.setText(this.labelOne, discountLabel);
        }
        if ((dirtyFlags & 0x1800400L) != 0) {
            ViewBindingAdapters.bindBackground(this.labelOne, accentColor, 0);
        }
        if ((dirtyFlags & 0x1820000L) != 0) {
            // Text colours here come as strings and go to bindTextColorString, unlike the int
            // colours used elsewhere.
            ViewBindingAdapters.bindTextColorString(this.labelTwo, secondaryTextColor);
        }
        if ((dirtyFlags & 0x1a00000L) != 0) {
            ViewBindingAdapters.bindTextColorString(this.labelThree, headerTextColor);
            ViewBindingAdapters.bindTextColorString(this.labelFour, headerTextColor);
            ViewBindingAdapters.bindTextColorString(this.labelFive, headerTextColor);
        }
        if ((dirtyFlags & 0x1800200L) != 0) {
            ViewBindingAdapters.bindVisibleIf(this.labelThree, discountValueVisible);
            TextViewBindingAdapter.setText(this.labelThree, discountValue);
            // The same flag that shows labelThree is passed to bindStrikeThrough for labelFive,
            // the label that receives priceText.
            ViewBindingAdapters.bindStrikeThrough(this.labelFive, discountValueVisible);
        }
        if ((dirtyFlags & 0x1801000L) != 0) {
            TextViewBindingAdapter.setText(this.labelFive, priceText);
        }
        if ((dirtyFlags & 0x1900000L) != 0) {
            // quantityText, null when there is no model, is set as is on labelSix.
            TextViewBindingAdapter.setText(this.labelSix, quantityText);
        }
    }

}
