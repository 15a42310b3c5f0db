/*
 * Binds one product's description section to nine views that it exposes as public fields. Setters
 * store a value, flag the binding dirty and request a rebind; executeBindings then rewrites every
 * view from the stored fields. The toggle listener and action callback are only stored, since the
 * click lambdas read them when a tap happens. Subtitle, status and description hide when null or
 * empty, and the stock line and notify-me button depend on the out-of-stock and isMivelia flags.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.data.model.product.ProductItem;

import app.callbacks.ActionCallback;
import app.callbacks.BindingAdapters;
import app.callbacks.ToggleListener;
import app.ui.selection.ItemAdapter;
import app.util.ViewBindingAdapters;
import ui.product.viewmodel.ProductFeatureTagViewModel;

/**
 * Binds product_details_description_type_2_layout (style "12"): the product's name, brand, price
 * (in the accent colour), stock (out of stock offers notify me, the action), the favourite check
 * box (its toggle listener), how many the basket holds (status), the description text and the
 * feature tags.
 */
public class ProductDetailsDescriptionType2LayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView stockText;
    @NonNull
    public final Button notifyMeButton;
    @NonNull
    public final CheckBox favouriteBox;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final RecyclerView featuresList;
    @Nullable
    private ToggleListener toggleListener;
    @Nullable
    private ItemAdapter<ProductFeatureTagViewModel> featureAdapter;
    @Nullable
    private String descriptionText;
    @Nullable
    private ActionCallback actionCallback;
    @Nullable
    private String accentColor;
    @Nullable
    private String subtitle;
    @Nullable
    private String priceLabel;
    private boolean isLoaded;
    private boolean isMivelia;
    private boolean isOutOfStock;
    @Nullable
    private ProductItem product;
    @Nullable
    private String status;
    @Nullable
    private String name;
    /** 0x1: a value changed; every value is bound on each pass. */
    private long dirtyFlags = -1;

    public ProductDetailsDescriptionType2LayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten slots, and the constructor reads slots 1 to 9 into the public view
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private ProductDetailsDescriptionType2LayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Throws during construction when no binding component was given, naming BindingAdapters.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        this.nameText = (TextView) bindings[1];
        this.subtitleText = (TextView) bindings[2];
        this.priceText = (TextView) bindings[3];
        this.stockText = (TextView) bindings[4];
        this.notifyMeButton = (Button) bindings[5];
        this.favouriteBox = (CheckBox) bindings[6];
        this.statusText = (TextView) bindings[7];
        this.descriptionView = (TextView) bindings[8];
        this.featuresList = (RecyclerView) bindings[9];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // A check box flips its own checked state before the click listener runs, so isChecked()
        // already holds the new state that the listener reports; the next pass rebinds the box
        // from isLoaded.
        favouriteBox.setOnClickListener(v -> {
            if (toggleListener != null) {
                toggleListener.onToggle(v.getId(), favouriteBox.isChecked());
            }
        });
        // The button is visible only while the product is out of stock and isMivelia is false; a
        // tap with no callback set does nothing.
        notifyMeButton.setOnClickListener(v -> {
            if (actionCallback != null) {
                actionCallback.onAction();
            }
        });
        invalidateAll();
    }

    public void setToggleListener(@Nullable ToggleListener toggleListener) {
        // Stored without a rebind because no view shows it; the click lambda reads it at tap time.
        this.toggleListener = toggleListener;
    }

    public void setFeatureAdapter(@Nullable ItemAdapter<ProductFeatureTagViewModel> featureAdapter) {
        this.featureAdapter = featureAdapter;
        changed();
    }

    public void setDescriptionText(@Nullable String descriptionText) {
        this.descriptionText = descriptionText;
        changed();
    }

    public void setActionCallback(@Nullable ActionCallback actionCallback) {
        // Like the toggle listener, this is read only at tap time, so no rebind is requested.
        this.actionCallback = actionCallback;
    }

    public void setAccentColor(@Nullable String accentColor) {
        this.accentColor = accentColor;
        changed();
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        changed();
    }

    public void setPriceLabel(@Nullable String priceLabel) {
        this.priceLabel = priceLabel;
        changed();
    }

    public void setIsLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
        changed();
    }

    public void setIsMivelia(boolean isMivelia) {
        this.isMivelia = isMivelia;
        changed();
    }

    public void setIsOutOfStock(boolean isOutOfStock) {
        this.isOutOfStock = isOutOfStock;
        changed();
    }

    public void setProduct(@Nullable ProductItem product) {
        this.product = product;
        changed();
    }

    public void setStatus(@Nullable String status) {
        this.status = status;
        changed();
    }

    public void setName(@Nullable String name) {
        this.name = name;
        changed();
    }

    /**
     * Sets the only dirty bit and schedules a pass; several setter calls made before that pass
     * lead to one executeBindings.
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
        synchronized (this) {
            dirtyFlags = 0;
        }
        nameText.setText(name);
        subtitleText.setText(subtitle);
        // A null subtitle and an empty subtitle both hide the line, so no blank gap is left.
        ViewBindingAdapters.bindVisibleIf(subtitleText, subtitle != null && !subtitle.isEmpty());
        priceText.setText(priceLabel);
        ViewBindingAdapters.bindTextColorString(priceText, accentColor);
        // Out of stock shows the stock line, and the notify-me button also needs isMivelia false.
        // Example: out of stock with isMivelia true shows only the stock text, and in stock hides
        // both whatever isMivelia is.
        ViewBindingAdapters.bindVisibleIf(stockText, isOutOfStock);
        ViewBindingAdapters.bindVisibleIf(notifyMeButton, isOutOfStock && !isMivelia);
        // The checked state is rebound from isLoaded on every pass.
        favouriteBox.setChecked(isLoaded);
        statusText.setText(status);
        // Status and description hide when null or empty, the same way the subtitle does.
        ViewBindingAdapters.bindVisibleIf(statusText, status != null && !status.isEmpty());
        descriptionView.setText(descriptionText);
        ViewBindingAdapters.bindVisibleIf(descriptionView, descriptionText != null && !descriptionText.isEmpty());
        // bindLinearAdapter receives the feature adapter as is, null included.
        ViewBindingAdapters.bindLinearAdapter(featuresList, featureAdapter);
    }
}
