/*
 * Holds the values one product's description section shows and pushes them to the inherited views
 * in one pass. Each data setter stores its value, marks the binding dirty and requests a rebind;
 * executeBindings then clears the flag and writes every stored value, so the order of setter calls
 * does not matter. The toggle listener and click handler skip the rebind: the listener is read
 * when the favourite radio is tapped, and the handler goes straight onto the product image. Boxed
 * inputs collapse to primitives on the way in, with null becoming false or zero.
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
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.data.model.product.ProductItem;

import app.callbacks.ToggleListener;
import app.ui.selection.ItemAdapter;
import app.util.AppUtils;
import app.util.ViewBindingAdapters;
import ui.product.viewmodel.ProductFeatureTagViewModel;

/**
 * Binds product_details_description_type_10_layout (style "28", ProductDetailsType10Binding sets
 * it): the product's name and price in the currency, brand (subtitle), SKU, unit and description,
 * the average rating with the reviews' count, the favourite (its toggle listener), whether it can
 * be delivered by autoship (in stock), the feature tags (items) and the basket icon (click
 * handler). The parent hands the accent colour as the quantity, the header and secondary text
 * colours as brand and promo text, and the font as the label.
 */
public class ProductDetailsDescriptionType10LayoutBinding extends ProductDetailBinding3 {
    @Nullable
    private ProductItem product;
    @Nullable
    private ToggleListener toggleListener;
    @Nullable
    private ItemAdapter<ProductFeatureTagViewModel> items;
    @Nullable
    private String subtitle;
    @Nullable
    private String description;
    @Nullable
    private String unit;
    @Nullable
    private String currency;
    @Nullable
    private String sku;
    @Nullable
    private String headerTextColor;
    @Nullable
    private String secondaryTextColor;
    @Nullable
    private String fontName;
    private boolean favourite;
    private boolean mivelia;
    private float rating;
    private int count;
    private int accentColor;
    /** 0x1: a value changed; every value is bound on each pass. */
    private long dirtyFlags = -1;

    public ProductDetailsDescriptionType10LayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 15 views into an array by index, and the private
        // constructor hands them to the superclass in that order, so the casts there must match
        // the layout's order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, null));
    }

    private ProductDetailsDescriptionType10LayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1],
                (ImageView) bindings[2], (LinearLayout) bindings[3], (RatingBar) bindings[4], (RadioButton) bindings[5],
                (RadioButton) bindings[6], (RecyclerView) bindings[7], (View) bindings[8], (TextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13],
                (TextView) bindings[14]);
        // Once the views are mapped their tags are no longer needed, so they are cleared.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // The listener gets the opposite of the last bound favourite value, which is the state the
        // tap asks for; favourite itself changes only through setFavorite, so the radio follows
        // the caller's answer on the next pass. With no listener set, a tap reports nothing.
        firstRadio.setOnClickListener(v -> {
            if (toggleListener != null) {
                toggleListener.onToggle(v.getId(), !favourite);
            }
        });
        // Marks everything dirty so the first pass binds the initial values: empty texts, zero
        // stars, and a hidden rating container and second radio.
        invalidateAll();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        changed();
    }

    @Override
    public void setPriceModel(@Nullable ToggleListener priceModel) {
        // No rebind is requested because no view shows the listener; the click lambda reads it at
        // tap time.
        this.toggleListener = priceModel;
    }

    @Override
    public void setDescription(@Nullable String description) {
        this.description = description;
        changed();
    }

    @Override
    public void setFavorite(@Nullable Boolean favorite) {
        // Null counts as not favourite.
        this.favourite = Boolean.TRUE.equals(favorite);
        changed();
    }

    @Override
    public void setItems(@Nullable ItemAdapter<ProductFeatureTagViewModel> items) {
        this.items = items;
        changed();
    }

    /** The header text colour. */
    @Override
    public void setBrand(@Nullable String brand) {
        this.headerTextColor = brand;
        changed();
    }

    /** Whether the product can be delivered by autoship. */
    @Override
    public void setInStock(@Nullable Boolean inStock) {
        // Null counts as false, which hides the second radio on the next pass.
        this.mivelia = Boolean.TRUE.equals(inStock);
        changed();
    }

    @Override
    public void setProduct(@Nullable ProductItem product) {
        this.product = product;
        changed();
    }

    @Override
    public void setUnit(@Nullable String unit) {
        this.unit = unit;
        changed();
    }

    @Override
    public void setCurrency(@Nullable String currency) {
        this.currency = currency;
        changed();
    }

    @Override
    public void setSku(@Nullable String sku) {
        this.sku = sku;
        changed();
    }

    @Override
    public void setRating(@Nullable Float rating) {
        // A null rating shows as zero stars.
        this.rating = rating != null ? rating : 0f;
        changed();
    }

    /** The accent colour (the price's). */
    @Override
    public void setQuantity(@Nullable Integer quantity) {
        // Null becomes colour 0, which bindTextColor receives as is.
        this.accentColor = quantity != null ? quantity : 0;
        changed();
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        // Set straight on the image view, outside the rebind pass, so it takes effect at once.
        productImage.setOnClickListener(clickHandler);
    }

    /** The secondary text colour. */
    @Override
    public void setPromoText(@Nullable String promoText) {
        this.secondaryTextColor = promoText;
        changed();
    }

    /** The font. */
    @Override
    public void setLabel(@Nullable String label) {
        this.fontName = label;
        changed();
    }

    @Override
    public void setCount(@Nullable Integer count) {
        this.count = count != null ? count : 0;
        changed();
    }

    /**
     * Shared by the data setters: sets the single dirty bit under the lock, then asks the
     * framework to schedule executeBindings.
     */
    private void changed() {
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the views are written, so a setter called during the pass
        // marks the binding dirty again and gets another pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // With no product, both the title and the price are cleared.
        titleText.setText(product != null ? product.getName() : null);
        ViewBindingAdapters.bindTextColorString(titleText, headerTextColor);
        ViewBindingAdapters.bindFont(titleText, fontName);
        // The price is formatted from the current currency on every pass, so a currency set after
        // the product still reformats the price.
        priceLabel.setText(product != null ? AppUtils.formatPriceWithCurrency(currency, product.getPriceValue()) : null);
        ViewBindingAdapters.bindTextColor(priceLabel, accentColor);
        brandLabel.setText(subtitle);
        skuLabel.setText(sku);
        stockLabel.setText(unit);
        promoLabel.setText(description);
        ViewBindingAdapters.bindTextColorString(promoLabel, secondaryTextColor);
        ratingBar.setRating(rating);
        // The rating container shows only when count is above zero; a null count becomes 0 and
        // hides it, though the stars still receive the rating.
        ViewBindingAdapters.bindVisibleIf(ratingContainer, count > 0);
        firstRadio.setChecked(favourite);
        // The second radio is visible only when mivelia is true, and it is then also checked, so
        // it is never seen unchecked.
        secondRadio.setChecked(mivelia);
        ViewBindingAdapters.bindVisibleIf(secondRadio, mivelia);
        // The feature tags go into reviewList through bindLinearAdapter, which gets null when no
        // items were set.
        ViewBindingAdapters.bindLinearAdapter(reviewList, items);
    }
}
