/*
 * Binds a cart row's views to a BasketItemViewModel by tracking changes in a mask: bits 0 to 9
 * mark the ten observable slots registered during binding, bit 10 marks a new view model and bit
 * 11 a full invalidation. Bits 12 and 13 are set only inside executeBindings, to record whether
 * the unit price is non-empty or empty. Observers call onFieldChange, which routes by slot to a
 * handler that sets one bit; setCartItem and invalidateAll set their bits and request a rebind.
 * executeBindings then snapshots and clears the mask, re-reads only the values whose masks overlap
 * it, re-registers those observables and pushes the results through the binding adapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.ProductBase;

import com.valnelio.retailakbase.app.BR;
import app.callbacks.BindingAdapters;
import app.basket.BasketItemViewModel;
import app.settings2.ThemeColors;
import app.util.ViewBindingAdapters;

/**
 * Binds one cart row to a BasketItemViewModel. Each observable it reads has its own slot and dirty
 * bit, so a single field change redraws only the views that use it.
 */
public class CartItemBinding extends CartItemBindingBase {
    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the ids of the views at binding indices 14, 15 and 16, which carry ids but no binding
     * tags, so mapBindings can still find and store them.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Root card at binding index 0, held here rather than passed to the base class.
     */
    @NonNull
    private final CardView cardView;
    /**
     * Binding index 13; its visibility follows the view model's highlighted flag.
     */
    @NonNull
    private final ProgressBar progressBar;
    /**
     * Pending-change mask, read and cleared under this object's lock; the all-ones start is
     * replaced by 2048 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        CartItemBinding.viewsWithIds.put(R.id.iv_item_remove, 14);
        CartItemBinding.viewsWithIds.put(R.id.cl_item_image, 15);
        CartItemBinding.viewsWithIds.put(R.id.cl_quantity, 16);
    }

    public CartItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 17 entries, one per binding index 0 to 16, and passes the filled
        // array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, CartItemBinding.includedLayouts, CartItemBinding.viewsWithIds));
    }

    private CartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed up is the number of observable slots, matching the ids 0 to 9 used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 10, (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[15],
                (ConstraintLayout) bindings[16], (ImageView) bindings[9], (ImageView) bindings[11], (ImageView) bindings[1],
                (ImageView) bindings[14], (TextView) bindings[12], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[7]);
        // executeBindings calls getViewBindings on the binding component for the click setup, so a
        // component providing BindingAdapters is required.
        this.ensureBindingComponentIsNotNull(BindingAdapters.class);
        // Clearing each tag removes the binding marker mapBindings used to locate the view; the
        // id-only views at 14 to 16 have no such marker to clear.
        this.decreaseLayout.setTag(null);
        this.increaseLayout.setTag(null);
        this.decreaseIcon.setTag(null);
        this.increaseIcon.setTag(null);
        this.productImage.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.progressBar = (ProgressBar) bindings[13];
        this.progressBar.setTag(null);
        this.quantityView.setTag(null);
        this.quantityTextView.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.descriptionView.setTag(null);
        this.subtitleView.setTag(null);
        this.labelView.setTag(null);
        // Tags the root with this binding, then invalidateAll schedules the first full pass.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Slot 9 is the theme's header text colour; a whole-object change sets bit 512. Any other
     * field id returns false, so no rebind is requested.
     */
    private boolean onPromoChanged(ObservableField<String> o, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 4 is the theme's secondary text colour, registered only on the non-empty-price path;
     * bit 16 falls inside the price mask 3604.
     */
    private boolean onPriceChanged(ObservableField<String> o, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 7 is the theme's sub-header text colour used for the description; it sets bit 128.
     */
    private boolean onQuantityTextChanged(ObservableField<String> o, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 8 is the image URL; bit 256 drives the image visibility and load.
     */
    private boolean onStatusChanged(ObservableField<String> o, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 0 is the highlighted flag; bit 1 recomputes the progress bar's visibility.
     */
    private boolean onSelectedChanged(ObservableBoolean o, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 6 is the total field shown in the quantity text view; it sets bit 64.
     */
    private boolean onUnitChanged(ObservableField<String> o, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 3 is the item name; bit 8 refreshes the name text.
     */
    private boolean onSkuChanged(ObservableField<String> o, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 2 is the unit price text; bit 4 lies in both the price mask 3604 and the price-view
     * mask 3076.
     */
    private boolean onTitleChanged(ObservableField<String> o, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 5 is the view model's price field, shown as the subtitle text; it sets bit 32.
     */
    private boolean onSubtitleChanged(ObservableField<String> o, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 1 is the integer quantity; bit 2 refreshes the quantity text.
     */
    private boolean onCountChanged(ObservableInt o, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Recomputes only the values whose masks overlap the pending bits. Each mask is the value's
     * own slot bit plus 3072 (new view model or full invalidation), so a quantity change (bit 2)
     * matches only 3074 and rewrites just the quantity text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the mask under the lock means a change arriving during this pass sets
        // a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads the variable once, so the whole pass works from the same view model.
        BasketItemViewModel cartItem = this.cartItem;
        String name;
        boolean priceEmpty;
        String subtitle;
        String imageUrl;
        String quantityFrameColor;
        String mediumFont;
        String regularFont;
        boolean highlighted;
        boolean descriptionEmpty;
        String description;
        String quantity;
        String semiBoldFont;
        String price;
        boolean hasImage;
        ThemeColors palette;
        String quantityText;
        boolean hasQuantityText;
        ObservableField<String> statusTextColorField;
        String statusTextColor;
        boolean hasPrice;
        // 4095 covers bits 0 to 11, the only bits ever stored in the field, so when this block is
        // skipped nothing is pending and every local takes its default below.
        if ((dirtyFlags & 4095L) != 0L) {
            // 3073 = highlighted (1) + new view model (1024) + full invalidation (2048).
            if ((dirtyFlags & 3073L) != 0L) {
                ObservableBoolean highlightedField;
                if (cartItem != null) {
                    highlightedField = cartItem.highlighted;
                } else {
                    highlightedField = null;
                }
                // Re-registering on each pass moves slot 0's listener to the flag of the current
                // view model.
                this.updateRegistration(0, highlightedField);
                if (highlightedField != null) {
                    highlighted = highlightedField.get();
                } else {
                    highlighted = false;
                }
            } else {
                highlighted = false;
            }
            if ((dirtyFlags & 3074L) != 0L) {
                ObservableInt quantityField;
                if (cartItem != null) {
                    quantityField = cartItem.quantity;
                } else {
                    quantityField = null;
                }
                this.updateRegistration(1, quantityField);
                // A missing view model or field shows as "0" rather than null.
                quantity = String.valueOf(quantityField != null ? quantityField.get() : 0);
            } else {
                quantity = null;
            }
            // 3604 = unit price (4) + secondary colour (16) + header colour (512) + 3072, so the
            // price branch is decided again whenever either colour it chooses between changes.
            long priceFlags = dirtyFlags & 3604L;
            if (priceFlags != 0L) {
                ObservableField<String> priceField;
                if (cartItem != null) {
                    priceField = cartItem.unitPriceText;
                } else {
                    priceField = null;
                }
                this.updateRegistration(2, priceField);
                if (priceField != null) {
                    price = priceField.get();
                } else {
                    price = null;
                }
                // A null price counts as not empty, so it takes the non-empty path and the price
                // view stays visible.
                if (price != null) {
                    priceEmpty = price.isEmpty();
                } else {
                    priceEmpty = false;
                }
                // Records the branch in local bits: 4096 (non-empty) asks the second block for the
                // secondary colour, 8192 (empty) for the header colour. A price of "" sets 8192,
                // so the subtitle later takes the header colour.
                if (priceFlags != 0L) {
                    if (priceEmpty) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
                // 3076 limits hasPrice to price, new-model or invalidation changes; after a
                // colour-only change it stays false, but the price view block is skipped then.
                if ((dirtyFlags & 3076L) != 0L) {
                    hasPrice = !priceEmpty;
                } else {
                    hasPrice = false;
                }
            } else {
                price = null;
                priceEmpty = false;
                hasPrice = false;
            }
            // Fonts and the product description are plain fields, not observables, so they are
            // re-read only on a new view model or full invalidation.
            if ((dirtyFlags & 3072L) != 0L) {
                ProductBase product;
                if (cartItem != null) {
                    regularFont = cartItem.regularFont;
                    semiBoldFont = cartItem.boldFont;
                    product = cartItem.getProduct();
                    mediumFont = cartItem.mediumFont;
                } else {
                    mediumFont = null;
                    regularFont = null;
                    semiBoldFont = null;
                    product = null;
                }
                if (product != null) {
                    description = product.getDescription();
                } else {
                    description = null;
                }
                // Only an empty string sets descriptionEmpty; a null description leaves it false.
                if (description != null) {
                    descriptionEmpty = description.isEmpty();
                } else {
                    descriptionEmpty = false;
                }
            } else {
                mediumFont = null;
                regularFont = null;
                semiBoldFont = null;
                description = null;
                descriptionEmpty = false;
            }
            if ((dirtyFlags & 3080L) != 0L) {
                ObservableField<String> nameField;
                if (cartItem != null) {
                    nameField = cartItem.name;
                } else {
                    nameField = null;
                }
                this.updateRegistration(3, nameField);
                if (nameField != null) {
                    name = nameField.get();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
            if ((dirtyFlags & 3104L) != 0L) {
                ObservableField<String> subtitleField;
                if (cartItem != null) {
                    // The subtitle text comes from the view model's price field, apart from the
                    // unit price read for the price view.
                    subtitleField = cartItem.price;
                } else {
                    subtitleField = null;
                }
                this.updateRegistration(5, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 3136L) != 0L) {
                ObservableField<String> quantityTextField;
                if (cartItem != null) {
                    // The quantity text view shows the total field.
                    quantityTextField = cartItem.total;
                } else {
                    quantityTextField = null;
                }
                this.updateRegistration(6, quantityTextField);
                if (quantityTextField != null) {
                    quantityText = quantityTextField.get();
                } else {
                    quantityText = null;
                }
                // Only an empty total hides the view; a null total counts as present.
                hasQuantityText = !(quantityText != null ? quantityText.isEmpty() : false);
            } else {
                quantityText = null;
                hasQuantityText = false;
            }
            if ((dirtyFlags & 3328L) != 0L) {
                ObservableField<String> imageUrlField;
                if (cartItem != null) {
                    imageUrlField = cartItem.imageUrl;
                } else {
                    imageUrlField = null;
                }
                this.updateRegistration(8, imageUrlField);
                if (imageUrlField != null) {
                    imageUrl = imageUrlField.get();
                } else {
                    imageUrl = null;
                }
                // The same rule holds for the image: only an empty URL hides it.
                hasImage = !(imageUrl != null ? imageUrl.isEmpty() : false);
            } else {
                imageUrl = null;
                hasImage = false;
            }
            // 3712 = sub-header colour (128) + header colour (512) + 3072; the palette is fetched
            // once here and shared by both colour reads below.
            if ((dirtyFlags & 3712L) != 0L) {
                if (cartItem != null) {
                    palette = cartItem.theme;
                } else {
                    palette = null;
                }
                if ((dirtyFlags & 3200L) != 0L) {
                    ObservableField<String> quantityFrameColorField;
                    if (palette != null) {
                        quantityFrameColorField = palette.subHeaderTextColor;
                    } else {
                        quantityFrameColorField = null;
                    }
                    this.updateRegistration(7, quantityFrameColorField);
                    if (quantityFrameColorField != null) {
                        quantityFrameColor = quantityFrameColorField.get();
                    } else {
                        quantityFrameColor = null;
                    }
                } else {
                    quantityFrameColor = null;
                }
                if ((dirtyFlags & 3584L) != 0L) {
                    if (palette != null) {
                        statusTextColorField = palette.headerTextColor;
                    } else {
                        statusTextColorField = null;
                    }
                    this.updateRegistration(9, statusTextColorField);
                    if (statusTextColorField != null) {
                        statusTextColor = statusTextColorField.get();
                    } else {
                        statusTextColor = null;
                    }
                } else {
                    statusTextColor = null;
                    // Left null so the empty-price path below starts from no field if it finds no
                    // palette.
                    statusTextColorField = null;
                }
            } else {
                statusTextColor = null;
                quantityFrameColor = null;
                palette = null;
                statusTextColorField = null;
            }
        } else {
            description = null;
            mediumFont = null;
            imageUrl = null;
            semiBoldFont = null;
            quantityText = null;
            regularFont = null;
            quantity = null;
            statusTextColor = null;
            palette = null;
            statusTextColorField = null;
            subtitle = null;
            quantityFrameColor = null;
            price = null;
            name = null;
            hasImage = false;
            descriptionEmpty = false;
            highlighted = false;
            hasQuantityText = false;
            priceEmpty = false;
            hasPrice = false;
        }
        String mutedTextColor;
        // 12288 holds the two branch bits from the price step. The palette is fetched again
        // because the block above leaves it null when no theme colour changed.
        if ((dirtyFlags & 12288L) != 0L) {
            if (cartItem != null) {
                palette = cartItem.theme;
            }
            if ((dirtyFlags & 4096L) != 0L) {
                ObservableField<String> mutedTextColorField;
                if (palette != null) {
                    mutedTextColorField = palette.secondaryTextColor;
                } else {
                    mutedTextColorField = null;
                }
                // Slot 4 is registered only on this non-empty-price path.
                this.updateRegistration(4, mutedTextColorField);
                if (mutedTextColorField != null) {
                    mutedTextColor = mutedTextColorField.get();
                } else {
                    mutedTextColor = null;
                }
            } else {
                mutedTextColor = null;
            }
            // Reads the header colour even when no header bit is pending. If only the price turns
            // empty (bit 4), the block above skipped this colour, but the subtitle needs it.
            if ((dirtyFlags & 8192L) != 0L) {
                if (palette != null) {
                    statusTextColorField = palette.headerTextColor;
                }
                this.updateRegistration(9, statusTextColorField);
                if (statusTextColorField != null) {
                    statusTextColor = statusTextColorField.get();
                }
            }
        } else {
            mutedTextColor = null;
        }
        // the subtitle colour depends on whether a price is present
        long subtitleColorFlags = dirtyFlags & 3604L;
        // An empty price picks the header colour, otherwise the secondary colour: a unit price of
        // "" gives statusTextColor, "4.50" gives mutedTextColor.
        String subtitleTextColor = subtitleColorFlags != 0L ? (priceEmpty ? statusTextColor : mutedTextColor) : null;
        // Click handling is bound only on a full invalidation (2048), not on each view model
        // change.
        if ((dirtyFlags & 2048L) != 0L) {
            this.mBindingComponent.getViewBindings().bindMultipleClick(this.decreaseLayout, true);
            this.mBindingComponent.getViewBindings().bindMultipleClick(this.increaseLayout, true);
            this.mBindingComponent.getViewBindings().bindMultipleClick(this.decreaseIcon, true);
            this.mBindingComponent.getViewBindings().bindMultipleClick(this.increaseIcon, true);
        }
        // 3328 = image URL (256) + 3072; visibility is applied before the URL is loaded.
        if ((dirtyFlags & 3328L) != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.productImage, hasImage);
            ViewBindingAdapters.bindImageUrl(this.productImage, imageUrl, 0);
        }
        if ((dirtyFlags & 3073L) != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.progressBar, highlighted);
        }
        // Fonts and description are rewritten together because they share the 3072 trigger.
        if ((dirtyFlags & 3072L) != 0L) {
            ViewBindingAdapters.bindFont(this.quantityView, regularFont);
            ViewBindingAdapters.bindFont(this.quantityTextView, semiBoldFont);
            ViewBindingAdapters.bindFont(this.nameView, mediumFont);
            ViewBindingAdapters.bindFont(this.priceView, semiBoldFont);
            ViewBindingAdapters.bindFont(this.descriptionView, semiBoldFont);
            ViewBindingAdapters.bindInvisibleIf(this.descriptionView, descriptionEmpty);
            TextViewBindingAdapter.setText(this.descriptionView, description);
            ViewBindingAdapters.bindFont(this.subtitleView, semiBoldFont);
        }
        if ((dirtyFlags & 3074L) != 0L) {
            TextViewBindingAdapter.setText(this.quantityView, quantity);
        }
        if ((dirtyFlags & 3136L) != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.quantityTextView, hasQuantityText);
            TextViewBindingAdapter.setText(this.quantityTextView, quantityText);
        }
        // 3584 = header colour (512) + 3072; the name, price and label views share this colour,
        // and the subtitle may take it too through the empty-price path.
        if ((dirtyFlags & 3584L) != 0L) {
            ViewBindingAdapters.bindTextColorString(this.nameView, statusTextColor);
            ViewBindingAdapters.bindTextColorString(this.priceView, statusTextColor);
            ViewBindingAdapters.bindTextColorString(this.labelView, statusTextColor);
        }
        if ((dirtyFlags & 3080L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, name);
        }
        // Price visibility and the subtitle's strike-through adapter both take hasPrice, so they
        // always change together.
        if ((dirtyFlags & 3076L) != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.priceView, hasPrice);
            TextViewBindingAdapter.setText(this.priceView, price);
            ViewBindingAdapters.bindStrikeThrough(this.subtitleView, hasPrice);
        }
        // The description colour is the sub-header colour from slot 7.
        if ((dirtyFlags & 3200L) != 0L) {
            ViewBindingAdapters.bindTextColorString(this.descriptionView, quantityFrameColor);
        }
        // Uses the same 3604 mask as the price branch, so the defaulted null colour is never
        // written.
        if (subtitleColorFlags != 0L) {
            ViewBindingAdapters.bindTextColorString(this.subtitleView, subtitleTextColor);
        }
        if ((dirtyFlags & 3104L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    /**
     * True while any bit set by a handler, setter or invalidateAll has not yet been consumed by
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Replaces the mask with 2048 instead of OR-ing, since 2048 overlaps every value mask plus the
     * click setup. The price step then adds one branch bit, so a full pass rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2048L;
        }
        this.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration; ids outside 0 to 9 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean rt = false;
        switch (localFieldId) {
            case 0:
                rt = this.onSelectedChanged((ObservableBoolean) object, fieldId);
                break;
            case 1:
                rt = this.onCountChanged((ObservableInt) object, fieldId);
                break;
            case 2:
                rt = this.onTitleChanged((ObservableField) object, fieldId);
                break;
            case 3:
                rt = this.onSkuChanged((ObservableField) object, fieldId);
                break;
            case 4:
                rt = this.onPriceChanged((ObservableField) object, fieldId);
                break;
            case 5:
                rt = this.onSubtitleChanged((ObservableField) object, fieldId);
                break;
            case 6:
                rt = this.onUnitChanged((ObservableField) object, fieldId);
                break;
            case 7:
                rt = this.onQuantityTextChanged((ObservableField) object, fieldId);
                break;
            case 8:
                rt = this.onStatusChanged((ObservableField) object, fieldId);
                break;
            case 9:
                rt = this.onPromoChanged((ObservableField) object, fieldId);
                break;
            default:
                break;
        }
        return rt;
    }

    /**
     * Bit 1024 matches every value mask except the click setup. The next pass therefore re-reads
     * all values from the new model and moves each slot's registration onto it; a null model makes
     * every value fall back to its default.
     */
    public void setCartItem(@Nullable BasketItemViewModel cartItem) {
        this.cartItem = cartItem;
        synchronized (this) {
            this.dirtyFlags |= 1024L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only BR.viewModel is accepted; a value of another type fails the cast, and any other id
     * returns false without changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean rt = true;
        if (BR.viewModel == variableId) {
            this.setCartItem((BasketItemViewModel) value);
        } else {
            rt = false;
        }
        return rt;
    }
}
