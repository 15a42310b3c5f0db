/*
 * Gives typed access to a product form's views: new and used radio buttons, an option list, a
 * divider, and text views for headline, price, brand, SKU, category, shipping and returns. It also
 * declares the bindable variables that layout expressions can read. A concrete subclass receives
 * the views through the constructor and implements the abstract setters that feed values into
 * those variables.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.data.model.product.ProductItem;
import ui.product.viewmodel.ProductFeatureTagViewModel;
import app.ui.selection.ItemAdapter;
import app.callbacks.ActionCallback;
import app.callbacks.ToggleListener;

public abstract class ProductFormBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RadioButton radioNew;

    @NonNull
    public final RadioButton radioUsed;

    @NonNull
    public final RecyclerView optionList;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView headlineText;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final TextView priceValue;

    @NonNull
    public final TextView brandText;

    @NonNull
    public final TextView skuText;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final TextView shippingLabel;

    @NonNull
    public final TextView returnsLabel;

    /**
     * The product whose details the form can show; its setter accepts null.
     */
    @Bindable
    protected ProductItem product;

    @Bindable
    protected ToggleListener priceFormatter;

    /**
     * Flags use boxed Boolean, so besides true and false they hold null until they are set, and
     * they can be set back to null.
     */
    @Bindable
    protected Boolean inStock;

    @Bindable
    protected Boolean isFavorite;

    @Bindable
    protected String headline;

    @Bindable
    protected String description;

    @Bindable
    protected String brand;

    @Bindable
    protected String sku;

    @Bindable
    protected String category;

    @Bindable
    protected Boolean isNew;

    @Bindable
    protected String shippingText;

    @Bindable
    protected String returnsText;

    @Bindable
    protected Boolean isOnSale;

    @Bindable
    protected String priceText;

    @Bindable
    protected String originalPriceText;

    @Bindable
    protected ActionCallback status;

    /**
     * Set through setOptions; the generic type limits it to adapters of ProductFeatureTagViewModel
     * items.
     */
    @Bindable
    protected ItemAdapter<ProductFeatureTagViewModel> options;

    /**
     * The parameter order fixes which view lands in which field. A subclass must pass root, then
     * the two radio buttons, then the list, the divider and the text views, in exactly this order,
     * after the three ViewDataBinding arguments.
     */
    protected ProductFormBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout root,
            RadioButton radioNew,
            RadioButton radioUsed,
            RecyclerView optionList,
            View divider,
            TextView headlineText,
            TextView priceLabel,
            TextView priceValue,
            TextView brandText,
            TextView skuText,
            TextView categoryText,
            TextView shippingLabel,
            TextView returnsLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.radioNew = radioNew;
        this.radioUsed = radioUsed;
        this.optionList = optionList;
        this.divider = divider;
        this.headlineText = headlineText;
        this.priceLabel = priceLabel;
        this.priceValue = priceValue;
        this.brandText = brandText;
        this.skuText = skuText;
        this.categoryText = categoryText;
        this.shippingLabel = shippingLabel;
        this.returnsLabel = returnsLabel;
    }

    /**
     * Every setter takes a nullable value, and the subclass decides how each one reaches the
     * views.
     */
    public abstract void setHeadline(@Nullable String headline);
    public abstract void setPriceFormatter(@Nullable ToggleListener priceFormatter);
    public abstract void setDescription(@Nullable String description);
    public abstract void setInStock(@Nullable Boolean isInStock);
    public abstract void setOptions(@Nullable ItemAdapter<ProductFeatureTagViewModel> optionsViewModel);
    public abstract void setBrand(@Nullable String brand);
    public abstract void setFavorite(@Nullable Boolean isFavorite);
    public abstract void setNew(@Nullable Boolean isNew);
    public abstract void setProduct(@Nullable ProductItem product);
    public abstract void setSku(@Nullable String sku);
    public abstract void setCategory(@Nullable String category);
    public abstract void setShippingText(@Nullable String shippingText);
    public abstract void setStatus(@Nullable ActionCallback status);
    public abstract void setReturnsText(@Nullable String returnsText);
}
