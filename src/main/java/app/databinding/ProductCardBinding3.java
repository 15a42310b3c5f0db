/*
 * Binds a ProductDetailViewModel to a product card of 24 views, pushing its text, colours, tints,
 * drawables, images and visibility onto those views. Each of 23 observables gets a listener slot
 * (0–22), and a change in slot n sets bit 1<<n in dirtyFlags. setViewModel sets bit 23 and
 * invalidateAll sets bit 24, and every update mask includes both bits, so either one forces a full
 * pass. executeBindings takes and clears the dirty word under the lock, re-reads and re-registers
 * only the flagged fields, then sets temporary bits above 24 that pick which dependent values
 * (button text, tints, price colour) to compute before applying them.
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
import com.valnelio.retailakbase.data.model.product.ProductBase;
import com.valnelio.retailakbase.app.BR;
import app.settings2.ThemeColors;
import ui.product.viewmodel.ProductDetailViewModel;
import app.util.ViewBindingAdapters;

/**
 * The view fields used as this.primaryText, this.iconStart and so on are not declared here, so
 * they come from HeaderContentBinding, which the constructor fills from the mapped view array;
 * mViewModel is inherited the same way.
 */
public class ProductCardBinding3 extends HeaderContentBinding {

    /**
     * Null tells mapBindings that no included layouts need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view IDs to positions in the mapped array for views that have an ID but no binding
     * expression; these are positions 20 to 23, passed to the base class only.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view at array position 0; it receives the viewModel.spanCount value through
     * bindWidthPercent.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Position 14. Visible while showPromo is true, tinted with buttonTextColor, and it replaces
     * the button label, which is set to an empty string while it shows.
     */
    @NonNull
    private final ProgressBar progressPrimary;
    /**
     * Position 18. Visible while showRating is true, and tinted with activeButtonColor.
     */
    @NonNull
    private final ProgressBar progressSecondary;
    /**
     * Position 4. Visible while showShareButton is true, when iconStart goes invisible in its
     * place, and tinted with the theme's primaryColor.
     */
    @NonNull
    private final ProgressBar progressTertiary;
    /**
     * Bits 0–22 mark changed observable slots, bit 23 marks a new view model and bit 24 a full
     * invalidate. All reads and writes happen under synchronized(this), because listener callbacks
     * and rebinding run separately.
     */
    private long dirtyFlags;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are array indices used by mapBindings; 20 to 23 follow after the bound views
        // at 0 to 19.
        sViewsWithIds.put(R.id.cv_product_info, 20);
        sViewsWithIds.put(R.id.cl_product_info, 21);
        sViewsWithIds.put(R.id.emptySpace, 22);
        sViewsWithIds.put(R.id.cons_price, 23);
    }

    /**
     * mapBindings walks the view tree once and returns the 24 views indexed by their binding
     * position, or by the ID table above for unbound views.
     */
    public ProductCardBinding3(@Nullable DataBindingComponent component, @NonNull View view) {
        // Delegates so the array can be used both by the super call and by the local field
        // assignments.
        this(component, view, mapBindings(component, view, 24, includes, sViewsWithIds));
    }
    
    private ProductCardBinding3(DataBindingComponent component, View view, Object[] objectArr) {
        // The 23 is the number of observable slots, matching cases 0–22 in onFieldChange. Each
        // array entry is cast to the type the base class expects, so inflating a layout with
        // different view types fails here with ClassCastException.
        super(component, view, 23, (TextView) objectArr[13], (ConstraintLayout) objectArr[21], (ConstraintLayout) objectArr[15], (ConstraintLayout) objectArr[23], (CardView) objectArr[20], (View) objectArr[22], (ImageView) objectArr[16], (ImageView) objectArr[5], (ImageView) objectArr[3], (ImageView) objectArr[19], (ImageView) objectArr[2], (View) objectArr[9], (View) objectArr[12], (TextView) objectArr[1], (TextView) objectArr[6], (TextView) objectArr[7], (TextView) objectArr[11], (TextView) objectArr[8], (TextView) objectArr[10], (TextView) objectArr[17]);
        // Marks everything dirty; invalidateAll at the end of the constructor overwrites this with
        // the single bit 24.
        this.dirtyFlags = -1;
        // Clears the layout tags that mapBindings used to locate bound views, so they are not left
        // on the views as ordinary tags.
        this.primaryText.setTag(null);
        this.bodyLayout.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.iconStart.setTag(null);
        this.iconEnd.setTag(null);
        this.iconCenter.setTag(null);
        this.rootLayout = (ConstraintLayout) objectArr[0];
        this.rootLayout.setTag(null);
        this.progressPrimary = (ProgressBar) objectArr[14];
        this.progressPrimary.setTag(null);
        this.progressSecondary = (ProgressBar) objectArr[18];
        this.progressSecondary.setTag(null);
        this.progressTertiary = (ProgressBar) objectArr[4];
        this.progressTertiary.setTag(null);
        this.indicatorTop.setTag(null);
        this.indicatorBottom.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.captionText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        this.labelText.setTag(null);
        this.footerText.setTag(null);
        // Stores this binding in the root view's tag, which is how the data binding library finds
        // an existing binding for a view.
        setRootTag(view);
        // Schedules the first executeBindings pass with bit 24 set, so every value is read and
        // applied once.
        invalidateAll();
    }

    /**
     * Slot 18 listener, which watches viewModel.hasSpecialPrice. It answers only BR._all, the id
     * sent by set() on the observable primitives, and sets bit 1<<18. Returning true tells
     * ViewDataBinding to schedule a rebind, and false ignores the event. All 23 handlers below
     * follow this shape, and each sets bit 1<<slot.
     */
    private boolean onCustomizableChanged(ObservableBoolean observableBoolean, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 262144;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 (viewModel.priceText): bit 4096 refreshes only labelText's text.
     */
    private boolean onTitleChanged(ObservableField<String> observableField, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (viewModel.hasDiscount): bit 2 toggles indicatorTop, indicatorBottom and
     * secondaryText visibility.
     */
    private boolean onInStockChanged(ObservableBoolean observableBoolean, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 (viewModel.outOfStock): bit 65536 refreshes primaryText visibility, separately from
     * the noStock field in slot 2.
     */
    private boolean onAvailableChanged(ObservableBoolean observableBoolean, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 65536;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 (viewModel.inStock): bit 256 refreshes bodyLayout visibility only.
     */
    private boolean onEnabledChanged(ObservableBoolean observableBoolean, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 (viewModel.spanCount): bit 16 re-sends the value to rootLayout.
     */
    private boolean onCountChanged(ObservableInt observableInt, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 (viewModel.activeButtonColor): bit 128 is part of mask 0x1c00084, so it recomputes
     * the button tint, and it also re-tints progressSecondary.
     */
    private boolean onIndexChanged(ObservableInt observableInt, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 (viewModel.buttonTextColor): bit 8 recolours primaryText and re-tints
     * progressPrimary.
     */
    private boolean onLimitChanged(ObservableInt observableInt, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20 (viewModel.quantityText): bit 1048576 refreshes footerText.
     */
    private boolean onSubtitleChanged(ObservableField<String> observableField, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1048576;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 (theme.accentColor): bit 1024 refreshes tertiaryText's background.
     */
    private boolean onPriceLevelChanged(ObservableInt observableInt, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21 (theme.secondaryTextColor): bit 2097152 refreshes hintText's text colour.
     */
    private boolean onLabelChanged(ObservableField<String> observableField, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2097152;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 (theme.primaryColor): bit 8192 is included in the favourite mask and the discount
     * mask too, so it updates the favourite tint, the price colour and four primary-coloured
     * views.
     */
    private boolean onBadgeCountChanged(ObservableInt observableInt, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8192;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 (theme.headerTextColor): bit 131072 refreshes captionText's text colour.
     */
    private boolean onDescriptionChanged(ObservableField<String> observableField, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 131072;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 (viewModel.countdownText): bit 32 rebuilds the offer-end sentence in secondaryText.
     */
    private boolean onOfferTextChanged(ObservableField<String> observableField, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 (viewModel.discountValue): bit 512 refreshes subtitleText, the strike-through on
     * labelText and, through mask 0x1802200, the price colour.
     */
    private boolean onNoteChanged(ObservableField<String> observableField, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 (viewModel.discountLabel): bit 32768 refreshes tertiaryText's text and visibility.
     */
    private boolean onHintChanged(ObservableField<String> observableField, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 32768;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19 (viewModel.imageUrl): bit 524288 reloads iconCenter's image.
     */
    private boolean onPriceChanged(ObservableField<String> observableField, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 524288;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 22 (viewModel.inactiveButtonColor): bit 4194304 is in mask 0x1c00084, so it recomputes
     * the button tint.
     */
    private boolean onColorChanged(ObservableInt observableInt, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4194304;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 (viewModel.isFavourite): bit 64 swaps iconStart's drawable and recomputes its tint.
     */
    private boolean onFavouriteChanged(ObservableBoolean observableBoolean, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 (viewModel.showShareButton): bit 2048 switches between iconStart and
     * progressTertiary.
     */
    private boolean onHighlightChanged(ObservableBoolean observableBoolean, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 (viewModel.showPromo): bit 16384 toggles progressPrimary and, through mask
     * 0x1844004, recomputes the button text.
     */
    private boolean onDisabledChanged(ObservableBoolean observableBoolean, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 16384;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 (viewModel.noStock): bit 4 recomputes stock state, button tint, clickability and
     * button text.
     */
    private boolean onOutOfStockChanged(ObservableBoolean observableBoolean, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 (viewModel.showRating): bit 1 toggles progressSecondary.
     */
    private boolean onSelectedChanged(ObservableBoolean observableBoolean, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 23 so the next pass re-reads every field from the new model and moves every
     * listener slot to the new model's observables, or unregisters them if the model is null.
     * notifyPropertyChanged informs observers of the binding itself, and requestRebind schedules
     * executeBindings.
     */
    public void setViewModel(@Nullable ProductDetailViewModel productDetailViewModel) {
        this.mViewModel = productDetailViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8388608;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Holds the snapshot of the dirty word. Bits above 24 are added to it during the pass to
        // carry decisions from the reading phase to the dependent reads.
        long flags;
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives while binding runs
            // sets a fresh bit for the next pass and is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductDetailViewModel viewModel = this.mViewModel;
        String productDescription;
        boolean discountPriceEmpty;
        boolean offerEndVisible;
        boolean quantityVisible;
        String primaryTextColor;
        boolean outOfStock;
        boolean addToBasketLoading;
        String secondaryTextColor;
        int addToBasketTextColor;
        String price;
        boolean quantityLoading;
        int accentColor;
        int cardWidth;
        Drawable addToBasketBackground;
        String fontName;
        boolean addToBasketVisible;
        String offerEndText;
        String discountPrice;
        String badgeText;
        boolean favourite;
        String productName;
        String quantity;
        boolean badgeVisible;
        String imageUrl;
        ObservableInt buttonColorField;
        Drawable favouriteDrawable;
        ThemeColors themeColors;
        ObservableInt primaryColorField;
        int buttonColor;
        int primaryColor;
        ObservableBoolean outOfStockField;
        boolean inStock;
        boolean favouriteLoading;
        boolean offerEndHidden;
        boolean discountPriceVisible;
        // Mask covers bits 0–24. Each block below reads one field only when its slot bit or bit
        // 23/24 is set; otherwise it leaves the default of false, 0 or null, which the apply phase
        // never uses because the same mask guards it.
        if ((0x1ffffffL & flags) != 0L) {
            if ((flags & 0x1800001L) != 0L) {
                ObservableBoolean quantityLoadingField;
                if (viewModel != null) {
                    quantityLoadingField = viewModel.showRating;
                } else {
                    quantityLoadingField = null;
                }
                // Moves the slot 0 listener to the current showRating object, or drops it when
                // null, so events from a replaced view model stop arriving.
                updateRegistration(0, quantityLoadingField);
                if (quantityLoadingField != null) {
                    quantityLoading = quantityLoadingField.get();
                } else {
                    quantityLoading = false;
                }
            } else {
                quantityLoading = false;
            }
            if ((flags & 0x1800002L) != 0L) {
                ObservableBoolean offerEndVisibleField;
                if (viewModel != null) {
                    offerEndVisibleField = viewModel.hasDiscount;
                } else {
                    offerEndVisibleField = null;
                }
                updateRegistration(1, offerEndVisibleField);
                if (offerEndVisibleField != null) {
                    offerEndVisible = offerEndVisibleField.get();
                } else {
                    offerEndVisible = false;
                }
                // Inverse used for the two indicators: with hasDiscount false they show and
                // secondaryText hides, and with true the reverse.
                offerEndHidden = !offerEndVisible;
            } else {
                offerEndVisible = false;
                offerEndHidden = false;
            }
            // Mask 0x1c00084 joins noStock (bit 2), activeButtonColor (bit 7) and
            // inactiveButtonColor (bit 22), because the button tint depends on all three.
            if ((flags & 0x1c00084L) != 0L) {
                if (viewModel != null) {
                    outOfStockField = viewModel.noStock;
                } else {
                    outOfStockField = null;
                }
                updateRegistration(2, outOfStockField);
                if (outOfStockField != null) {
                    outOfStock = outOfStockField.get();
                } else {
                    outOfStock = false;
                }
                if ((flags & 0x800000000L) != 0L) {
                    flags |= outOfStock ? 274877906944L : 137438953472L;
                }
                // A null noStock field gives outOfStock false, so inStock is true and the button
                // is tinted with the active colour and stays clickable.
                inStock = !outOfStock;
                // Records the stock state as derived bit 0x40000000 (in stock) or 0x20000000
                // (not), which tells the second phase which button colour observable to read.
                if ((flags & 0x1c00084L) != 0L) {
                    if (inStock) {
                        flags |= 0x40000000L;
                    } else {
                        flags |= 0x20000000L;
                    }
                }
            } else {
                outOfStockField = null;
                outOfStock = false;
                inStock = false;
            }
            if ((flags & 0x1800008L) != 0L) {
                ObservableInt addToBasketTextColorField;
                if (viewModel != null) {
                    addToBasketTextColorField = viewModel.buttonTextColor;
                } else {
                    addToBasketTextColorField = null;
                }
                updateRegistration(3, addToBasketTextColorField);
                if (addToBasketTextColorField != null) {
                    addToBasketTextColor = addToBasketTextColorField.get();
                } else {
                    addToBasketTextColor = 0;
                }
            } else {
                addToBasketTextColor = 0;
            }
            if ((flags & 0x1800010L) != 0L) {
                ObservableInt cardWidthField;
                if (viewModel != null) {
                    cardWidthField = viewModel.spanCount;
                } else {
                    cardWidthField = null;
                }
                updateRegistration(4, cardWidthField);
                if (cardWidthField != null) {
                    cardWidth = cardWidthField.get();
                } else {
                    cardWidth = 0;
                }
            } else {
                cardWidth = 0;
            }
            if ((flags & 0x1800020L) != 0L) {
                ObservableField<String> offerEndDateField;
                if (viewModel != null) {
                    offerEndDateField = viewModel.countdownText;
                } else {
                    offerEndDateField = null;
                }
                updateRegistration(5, offerEndDateField);
                String offerEndDate = offerEndDateField != null ? offerEndDateField.get() : null;
                // Concatenates the resource text, a space and the countdown value, for example
                // countdownText "3h" gives the resource text followed by " 3h". A null countdown
                // is appended as the four characters "null" by Java string concatenation.
                offerEndText = this.secondaryText.getResources().getString(R.string.str_offer_will_end) + " " + offerEndDate;
            } else {
                offerEndText = null;
            }
            // fontName, the product, primaryBackground and theme are plain fields with no
            // listener, so they are re-read only on bit 23 or 24.
            if ((flags & 0x1800000L) != 0L) {
                ProductBase product;
                if (viewModel != null) {
                    fontName = viewModel.mediumFont;
                    product = viewModel.getProduct();
                    addToBasketBackground = viewModel.primaryBackground;
                } else {
                    fontName = null;
                    product = null;
                    addToBasketBackground = null;
                }
                if (product != null) {
                    // Name goes to captionText and description to hintText in the apply phase; a
                    // null product leaves both null.
                    productDescription = product.getDescription();
                    productName = product.getName();
                } else {
                    productName = null;
                    productDescription = null;
                }
            } else {
                fontName = null;
                productName = null;
                addToBasketBackground = null;
                productDescription = null;
            }
            // Mask 0x1802040 includes the primaryColor bit because the favourite-on tint uses that
            // colour.
            long favouriteFlags = flags & 0x1802040L;
            if (favouriteFlags != 0L) {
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
                if (favouriteFlags != 0L) {
                    // Bit 0x100000000 (favourite on) makes the second phase re-read primaryColor
                    // for the tint; bit 0x80000000 marks it off.
                    flags |= favourite ? 4294967296L : 2147483648L;
                }
                if ((flags & 0x1800040L) != 0L) {
                    flags |= favourite ? 17179869184L : 8589934592L;
                }
                // The drawable depends only on isFavourite, so it uses the narrower mask without
                // the primaryColor bit.
                if ((flags & 0x1800040L) != 0L) {
                    if (favourite) {
                        favouriteDrawable = AppCompatResources.getDrawable(this.iconStart.getContext(), R.drawable.ic_favourite_on);
                    } else {
                        favouriteDrawable = AppCompatResources.getDrawable(this.iconStart.getContext(), R.drawable.ic_favourite_off);
                    }
                } else {
                    favouriteDrawable = null;
                }
            } else {
                favouriteDrawable = null;
                favourite = false;
            }
            if ((flags & 0x1800080L) != 0L) {
                if (viewModel != null) {
                    buttonColorField = viewModel.activeButtonColor;
                } else {
                    buttonColorField = null;
                }
                updateRegistration(7, buttonColorField);
                if (buttonColorField != null) {
                    buttonColor = buttonColorField.get();
                } else {
                    buttonColor = 0;
                }
            } else {
                buttonColorField = null;
                buttonColor = 0;
            }
            if ((flags & 0x1800100L) != 0L) {
                ObservableBoolean quantityVisibleField;
                if (viewModel != null) {
                    quantityVisibleField = viewModel.inStock;
                } else {
                    quantityVisibleField = null;
                }
                updateRegistration(8, quantityVisibleField);
                if (quantityVisibleField != null) {
                    quantityVisible = quantityVisibleField.get();
                } else {
                    quantityVisible = false;
                }
            } else {
                quantityVisible = false;
            }
            long discountFlags = flags & 0x1802200L;
            if (discountFlags != 0L) {
                ObservableField<String> discountPriceField;
                if (viewModel != null) {
                    discountPriceField = viewModel.discountValue;
                } else {
                    discountPriceField = null;
                }
                updateRegistration(9, discountPriceField);
                if (discountPriceField != null) {
                    discountPrice = discountPriceField.get();
                } else {
                    discountPrice = null;
                }
                // A null discount counts as not empty. For example, discountValue null gives
                // discountPriceEmpty false, so subtitleText is shown, labelText is struck through
                // and the price is black, the same path as "2.99"; only "" hides the discount.
                if (discountPrice != null) {
                    discountPriceEmpty = discountPrice.isEmpty();
                } else {
                    discountPriceEmpty = false;
                }
                if (discountFlags != 0L) {
                    // Bit 0x4000000 (empty discount) makes the second phase re-read primaryColor
                    // for the price colour; bit 0x2000000 marks a non-empty discount.
                    flags |= discountPriceEmpty ? 67108864L : 33554432L;
                }
                if ((flags & 0x1800200L) != 0L) {
                    discountPriceVisible = !discountPriceEmpty;
                } else {
                    discountPriceVisible = false;
                }
            } else {
                discountPrice = null;
                discountPriceVisible = false;
                discountPriceEmpty = false;
            }
            if ((flags & 0x1800800L) != 0L) {
                ObservableBoolean favouriteLoadingField;
                if (viewModel != null) {
                    favouriteLoadingField = viewModel.showShareButton;
                } else {
                    favouriteLoadingField = null;
                }
                updateRegistration(11, favouriteLoadingField);
                if (favouriteLoadingField != null) {
                    favouriteLoading = favouriteLoadingField.get();
                } else {
                    favouriteLoading = false;
                }
            } else {
                favouriteLoading = false;
            }
            if ((flags & 0x1801000L) != 0L) {
                ObservableField<String> priceField;
                if (viewModel != null) {
                    priceField = viewModel.priceText;
                } else {
                    priceField = null;
                }
                updateRegistration(12, priceField);
                if (priceField != null) {
                    price = priceField.get();
                } else {
                    price = null;
                }
            } else {
                price = null;
            }
            // Mask 0x1844004 joins noStock (bit 2), showPromo (bit 14) and hasSpecialPrice (bit
            // 18), the three inputs of the button text.
            long loadingFlags = flags & 0x1844004L;
            if (loadingFlags != 0L) {
                ObservableBoolean addToBasketLoadingField;
                if (viewModel != null) {
                    addToBasketLoadingField = viewModel.showPromo;
                } else {
                    addToBasketLoadingField = null;
                }
                updateRegistration(14, addToBasketLoadingField);
                if (addToBasketLoadingField != null) {
                    addToBasketLoading = addToBasketLoadingField.get();
                } else {
                    addToBasketLoading = false;
                }
                if (loadingFlags != 0L) {
                    // 0x10000000 means the promo/loading state is on and the text becomes empty;
                    // 0x8000000 means it is off, which triggers reading hasSpecialPrice in the
                    // second phase.
                    if (addToBasketLoading) {
                        flags |= 0x10000000L;
                    } else {
                        flags |= 0x8000000L;
                    }
                }
            } else {
                addToBasketLoading = false;
            }
            if ((0x1808000L & flags) != 0L) {
                ObservableField<String> badgeTextField;
                if (viewModel != null) {
                    badgeTextField = viewModel.discountLabel;
                } else {
                    badgeTextField = null;
                }
                updateRegistration(15, badgeTextField);
                if (badgeTextField != null) {
                    badgeText = badgeTextField.get();
                } else {
                    badgeText = null;
                }
                // An empty label hides the badge, while null or any text shows it. For example,
                // discountLabel "-20%" shows it, and so does null, with no text.
                badgeVisible = !(badgeText != null ? badgeText.isEmpty() : false);
            } else {
                badgeText = null;
                badgeVisible = false;
            }
            if ((flags & 0x1810000L) != 0L) {
                ObservableBoolean addToBasketVisibleField;
                if (viewModel != null) {
                    addToBasketVisibleField = viewModel.outOfStock;
                } else {
                    addToBasketVisibleField = null;
                }
                updateRegistration(16, addToBasketVisibleField);
                if (addToBasketVisibleField != null) {
                    addToBasketVisible = addToBasketVisibleField.get();
                } else {
                    addToBasketVisible = false;
                }
            } else {
                addToBasketVisible = false;
            }
            if ((flags & 0x1880000L) != 0L) {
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
            // quantityText is shown as is in footerText, and null passes through unchanged.
            if ((flags & 0x1900000L) != 0L) {
                ObservableField<String> quantityField;
                if (viewModel != null) {
                    quantityField = viewModel.quantityText;
                } else {
                    quantityField = null;
                }
                updateRegistration(20, quantityField);
                if (quantityField != null) {
                    quantity = quantityField.get();
                } else {
                    quantity = null;
                }
            } else {
                quantity = null;
            }
            // theme is a plain field; only its four observables are registered (slots 10,
            // 13, 17, 21). Replacing the ThemeColors object is picked up only when the view model
            // is set again or invalidateAll runs.
            if ((flags & 0x1a22400L) != 0L) {
                if (viewModel != null) {
                    themeColors = viewModel.theme;
                } else {
                    themeColors = null;
                }
                // Each theme colour is registered in its own slot, so a change to one colour
                // updates only the views that use it.
                if ((flags & 0x1800400L) != 0L) {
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
                if ((flags & 0x1802000L) != 0L) {
                    if (themeColors != null) {
                        primaryColorField = themeColors.primaryColor;
                    } else {
                        primaryColorField = null;
                    }
                    updateRegistration(13, primaryColorField);
                    // A missing theme or field yields colour 0.
                    primaryColor = primaryColorField != null ? primaryColorField.get() : 0;
                } else {
                    primaryColor = 0;
                    primaryColorField = null;
                }
                if ((flags & 0x1820000L) != 0L) {
                    ObservableField<String> primaryTextColorField;
                    if (themeColors != null) {
                        primaryTextColorField = themeColors.headerTextColor;
                    } else {
                        primaryTextColorField = null;
                    }
                    updateRegistration(17, primaryTextColorField);
                    if (primaryTextColorField != null) {
                        primaryTextColor = primaryTextColorField.get();
                    } else {
                        primaryTextColor = null;
                    }
                } else {
                    primaryTextColor = null;
                }
                if ((flags & 0x1a00000L) != 0L) {
                    ObservableField<String> secondaryTextColorField;
                    if (themeColors != null) {
                        secondaryTextColorField = themeColors.secondaryTextColor;
                    } else {
                        secondaryTextColorField = null;
                    }
                    updateRegistration(21, secondaryTextColorField);
                    if (secondaryTextColorField != null) {
                        secondaryTextColor = secondaryTextColorField.get();
                    } else {
                        secondaryTextColor = null;
                    }
                } else {
                    secondaryTextColor = null;
                }
            } else {
                secondaryTextColor = null;
                primaryColor = 0;
                primaryColorField = null;
                primaryTextColor = null;
                themeColors = null;
                accentColor = 0;
            }
        } else {
            favouriteLoading = false;
            addToBasketLoading = false;
            imageUrl = null;
            inStock = false;
            addToBasketBackground = null;
            productName = null;
            favouriteDrawable = null;
            addToBasketVisible = false;
            quantityVisible = false;
            addToBasketTextColor = 0;
            fontName = null;
            productDescription = null;
            themeColors = null;
            quantity = null;
            price = null;
            secondaryTextColor = null;
            discountPrice = null;
            outOfStockField = null;
            buttonColorField = null;
            discountPriceVisible = false;
            primaryTextColor = null;
            accentColor = 0;
            badgeText = null;
            badgeVisible = false;
            outOfStock = false;
            buttonColor = 0;
            discountPriceEmpty = false;
            favourite = false;
            offerEndText = null;
            offerEndVisible = false;
            offerEndHidden = false;
            quantityLoading = false;
            cardWidth = 0;
            primaryColor = 0;
            primaryColorField = null;
        }
        boolean customizable;
        int disabledButtonColor;
        // Second phase, mask 0x16c000000: runs when the first phase set the in-stock,
        // out-of-stock, not-loading, empty-discount or favourite-on bits, each of which needs one
        // more read.
        if ((flags & 0x16c000000L) != 0L) {
            // In stock: re-read activeButtonColor for the tint. If the view model is null,
            // buttonColorField keeps its first-phase value.
            if ((flags & 0x40000000L) != 0L) {
                if (viewModel != null) {
                    buttonColorField = viewModel.activeButtonColor;
                }
                updateRegistration(7, buttonColorField);
                if (buttonColorField != null) {
                    buttonColor = buttonColorField.get();
                }
            }
            // Only when the promo/loading state is off, because the loading state already decides
            // the text as empty.
            long customizeFlags = flags & 0x8000000L;
            if (customizeFlags != 0L) {
                ObservableBoolean customizableField;
                if (viewModel != null) {
                    customizableField = viewModel.hasSpecialPrice;
                } else {
                    customizableField = null;
                }
                updateRegistration(18, customizableField);
                if (customizableField != null) {
                    customizable = customizableField.get();
                } else {
                    customizable = false;
                }
                if (customizeFlags != 0L) {
                    if (customizable) {
                        // Bit 0x1000000000 means customizable. Bit 0x800000000, not customizable,
                        // enables the stock-based text below.
                        flags |= 0x1000000000L;
                    } else {
                        flags |= 0x800000000L;
                    }
                }
            } else {
                customizable = false;
            }
            // Out of stock: the inactive colour is read only in this case, so slot 22 stays
            // registered only while it is needed.
            if ((flags & 0x20000000L) != 0L) {
                ObservableInt disabledButtonColorField;
                if (viewModel != null) {
                    disabledButtonColorField = viewModel.inactiveButtonColor;
                } else {
                    disabledButtonColorField = null;
                }
                updateRegistration(22, disabledButtonColorField);
                if (disabledButtonColorField != null) {
                    disabledButtonColor = disabledButtonColorField.get();
                } else {
                    disabledButtonColor = 0;
                }
            } else {
                disabledButtonColor = 0;
            }
            // primaryColor is read again for the favourite-on tint and the empty-discount price
            // colour. If the view model or theme is null, the earlier values stand (null
            // field, colour 0).
            if ((flags & 0x104000000L) != 0L) {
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
            customizable = false;
            disabledButtonColor = 0;
        }
        // Price is shown in black when a discount price is present, otherwise in the theme's primary color
        int priceTextColor;
        // Because null counts as not empty, a missing discount also gives black.
        if ((flags & 0x1802200L) != 0L) {
            if (discountPriceEmpty) {
                priceTextColor = primaryColor;
            } else {
                priceTextColor = ViewDataBinding.getColorFromResource(this.labelText, R.color.black);
            }
        } else {
            priceTextColor = 0;
        }
        int buttonTint;
        if ((flags & 0x1c00084L) != 0L) {
            // For example, noStock false with activeButtonColor 0xFF2196F3 gives that tint;
            // noStock true gives the value of inactiveButtonColor.
            buttonTint = inStock ? buttonColor : disabledButtonColor;
        } else {
            buttonTint = 0;
        }
        int favouriteTint;
        if ((flags & 0x1802040L) != 0L) {
            if (favourite) {
                // The favourite-on tint uses the theme colour re-read in the second phase, and off
                // uses the colorFavOff resource.
                favouriteTint = primaryColor;
            } else {
                favouriteTint = ViewDataBinding.getColorFromResource(this.iconStart, R.color.colorFavOff);
            }
        } else {
            favouriteTint = 0;
        }
        // Bit 0x800000000 is set only after hasSpecialPrice read false, so the stock-based label
        // is chosen only for a product that is not customizable.
        long stockTextFlags = flags & 0x800000000L;
        String addToBasketText;
        if (stockTextFlags != 0L) {
            if (viewModel != null) {
                outOfStockField = viewModel.noStock;
            }
            updateRegistration(2, outOfStockField);
            if (outOfStockField != null) {
                outOfStock = outOfStockField.get();
            }
            if (stockTextFlags != 0L) {
                flags |= outOfStock ? 274877906944L : 137438953472L;
            }
            addToBasketText = this.primaryText.getResources().getString(outOfStock ? R.string.out_of_stock : R.string.add_to_basket);
        } else {
            addToBasketText = null;
        }
        // Without the not-loading bit the text is reset to null, leaving the loading branch below
        // to decide.
        if ((flags & 0x8000000L) != 0L) {
            if (customizable) {
                addToBasketText = this.primaryText.getResources().getString(R.string.product_customize);
            }
        } else {
            addToBasketText = null;
        }
        // The final text follows this priority: promo/loading state on gives "", customizable
        // gives product_customize, and otherwise noStock picks out_of_stock or add_to_basket. For
        // example, showPromo false, hasSpecialPrice false and noStock true gives out_of_stock.
        long addToBasketFlags = 0x1844004L & flags;
        if (addToBasketFlags != 0L) {
            if (addToBasketLoading) {
                addToBasketText = "";
            }
        } else {
            addToBasketText = null;
        }
        // Apply phase: each view update is guarded by the mask of the values it uses, so a pass
        // triggered by one slot touches only that slot's views.
        if ((flags & 0x1c00084L) != 0L) {
            ViewBindingAdapters.bindBackgroundTint(this.primaryText, buttonTint);
            ViewBindingAdapters.bindBackgroundTint(this.iconLeft, buttonTint);
            ViewBindingAdapters.bindBackgroundTint(this.iconEnd, buttonTint);
        }
        if ((flags & 0x1800008L) != 0L) {
            ViewBindingAdapters.bindTextColor(this.primaryText, addToBasketTextColor);
            ViewBindingAdapters.bindProgressBarTint(this.progressPrimary, addToBasketTextColor);
        }
        // Visibility comes from viewModel.outOfStock (slot 16), not from the noStock field that
        // drives tint and text.
        if ((0x1810000L & flags) != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.primaryText, addToBasketVisible);
        }
        // These come from plain fields, so they are reapplied only on bit 23 or 24.
        if ((0x1800000L & flags) != 0L) {
            ViewBindingAdapter.setBackground(this.primaryText, addToBasketBackground);
            ViewBindingAdapters.bindFont(this.secondaryText, fontName);
            TextViewBindingAdapter.setText(this.captionText, productName);
            TextViewBindingAdapter.setText(this.hintText, productDescription);
        }
        if (addToBasketFlags != 0L) {
            TextViewBindingAdapter.setText(this.primaryText, addToBasketText);
        }
        if ((0x1800100L & flags) != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.bodyLayout, quantityVisible);
        }
        if ((0x1800004L & flags) != 0L) {
            // Clickability tracks only noStock and bits 23/24, while the tint also reacts to the
            // two colour slots.
            this.iconLeft.setClickable(inStock);
            this.iconEnd.setClickable(inStock);
        }
        // Four views share theme.primaryColor, so a theme colour change reaches all of them in one
        // pass.
        if ((0x1802000L & flags) != 0L) {
            ViewBindingAdapters.bindImageTintColor(this.iconRight, primaryColor);
            ViewBindingAdapters.bindProgressBarTint(this.progressTertiary, primaryColor);
            ViewBindingAdapters.bindBackgroundTint(this.secondaryText, primaryColor);
            ViewBindingAdapters.bindTextColor(this.subtitleText, primaryColor);
        }
        if ((0x1800800L & flags) != 0L) {
            // The share/loading flag hides iconStart while keeping its space and shows
            // progressTertiary in its place.
            ViewBindingAdapters.bindInvisibleIf(this.iconStart, favouriteLoading);
            ViewBindingAdapters.bindVisibleIf(this.progressTertiary, favouriteLoading);
        }
        if ((flags & 0x1802040L) != 0L) {
            ViewBindingAdapters.bindImageTintColor(this.iconStart, favouriteTint);
        }
        if ((flags & 0x1800040L) != 0L) {
            this.iconStart.setImageDrawable(favouriteDrawable);
        }
        if ((0x1880000L & flags) != 0L) {
            ViewBindingAdapters.bindImageUrl(this.iconCenter, imageUrl, 0);
        }
        if ((flags & 0x1800010L) != 0L) {
            // Passes the raw spanCount value, with 0 when the field or view model is null.
            ViewBindingAdapters.bindWidthPercent(this.rootLayout, cardWidth);
        }
        if ((0x1804000L & flags) != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.progressPrimary, addToBasketLoading);
        }
        if ((0x1800080L & flags) != 0L) {
            ViewBindingAdapters.bindProgressBarTint(this.progressSecondary, buttonColor);
        }
        if ((flags & 0x1800001L) != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.progressSecondary, quantityLoading);
        }
        if ((flags & 0x1800002L) != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.indicatorTop, offerEndHidden);
            ViewBindingAdapters.bindVisibleIf(this.indicatorBottom, offerEndHidden);
            ViewBindingAdapters.bindVisibleIf(this.secondaryText, offerEndVisible);
        }
        if ((0x1800020L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryText, offerEndText);
        }
        if ((0x1808000L & flags) != 0L) {
            // Visibility and text are set together, so a null label leaves a visible but empty
            // badge.
            ViewBindingAdapters.bindVisibleIf(this.tertiaryText, badgeVisible);
            TextViewBindingAdapter.setText(this.tertiaryText, badgeText);
        }
        if ((0x1800400L & flags) != 0L) {
            ViewBindingAdapters.bindBackground(this.tertiaryText, accentColor, 0);
        }
        if ((0x1820000L & flags) != 0L) {
            ViewBindingAdapters.bindTextColorString(this.captionText, primaryTextColor);
        }
        if ((0x1800200L & flags) != 0L) {
            // Discount visibility also sets the strike-through on the regular price in labelText,
            // so both change in the same pass.
            ViewBindingAdapters.bindVisibleIf(this.subtitleText, discountPriceVisible);
            TextViewBindingAdapter.setText(this.subtitleText, discountPrice);
            ViewBindingAdapters.bindStrikeThrough(this.labelText, discountPriceVisible);
        }
        if ((0x1a00000L & flags) != 0L) {
            ViewBindingAdapters.bindTextColorString(this.hintText, secondaryTextColor);
        }
        if ((0x1801000L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, price);
        }
        if ((flags & 0x1802200L) != 0L) {
            // Applied directly rather than through a binding adapter, using the colour chosen from
            // the discount state.
            this.labelText.setTextColor(priceTextColor);
        }
        if ((flags & 0x1900000L) != 0L) {
            TextViewBindingAdapter.setText(this.footerText, quantity);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit, including bit 24 set by invalidateAll, is still waiting for
        // executeBindings.
        synchronized (this) {
            return this.dirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the word rather than OR-ing into it. Since every update mask contains bit
            // 24, the next pass re-reads and reapplies everything.
            this.dirtyFlags = 16777216L;
        }
        requestRebind();
    }

    /**
     * ViewDataBinding calls this with the slot number passed to updateRegistration. Each case
     * forwards to the handler for that slot's observable, and an unknown slot returns false so no
     * rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onSelectedChanged((ObservableBoolean) obj, i2);
            case 1:
                return onInStockChanged((ObservableBoolean) obj, i2);
            case 2:
                return onOutOfStockChanged((ObservableBoolean) obj, i2);
            case 3:
                return onLimitChanged((ObservableInt) obj, i2);
            case 4:
                return onCountChanged((ObservableInt) obj, i2);
            case 5:
                return onOfferTextChanged((ObservableField) obj, i2);
            case 6:
                return onFavouriteChanged((ObservableBoolean) obj, i2);
            case 7:
                return onIndexChanged((ObservableInt) obj, i2);
            case 8:
                return onEnabledChanged((ObservableBoolean) obj, i2);
            case 9:
                return onNoteChanged((ObservableField) obj, i2);
            case 10:
                return onPriceLevelChanged((ObservableInt) obj, i2);
            case 11:
                return onHighlightChanged((ObservableBoolean) obj, i2);
            case 12:
                return onTitleChanged((ObservableField) obj, i2);
            case 13:
                return onBadgeCountChanged((ObservableInt) obj, i2);
            case 14:
                return onDisabledChanged((ObservableBoolean) obj, i2);
            case 15:
                return onHintChanged((ObservableField) obj, i2);
            case 16:
                return onAvailableChanged((ObservableBoolean) obj, i2);
            case 17:
                return onDescriptionChanged((ObservableField) obj, i2);
            case 18:
                return onCustomizableChanged((ObservableBoolean) obj, i2);
            case 19:
                return onPriceChanged((ObservableField) obj, i2);
            case 20:
                return onSubtitleChanged((ObservableField) obj, i2);
            case 21:
                return onLabelChanged((ObservableField) obj, i2);
            case 22:
                return onColorChanged((ObservableInt) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only the viewModel variable is accepted; any other id returns false. A non-null object
        // of another type throws ClassCastException at the cast.
        if (BR.viewModel != i) {
            return false;
        }
        setViewModel((ProductDetailViewModel) obj);
        return true;
    }
}
