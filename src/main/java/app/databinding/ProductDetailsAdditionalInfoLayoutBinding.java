/*
 * Shows one additional product attribute as a name and value pair. setViewModel stores the item
 * and schedules a pass, and executeBindings writes both texts from whatever item is current. The
 * item's fields are not observed, so a changed attribute appears only after setViewModel or
 * invalidateAll is called again.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;

import app.product.details.ProductAdditionalInfoItem;

/**
 * Binds product_details_additional_info_layout: one attribute's name and value (a yes/no
 * attribute shows its flag).
 */
public class ProductDetailsAdditionalInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView valueText;
    @Nullable
    private ProductAdditionalInfoItem viewModel;
    /** 0x1: viewModel, 0x2: rebind everything. */
    private long dirtyFlags = -1;

    public ProductDetailsAdditionalInfoLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ProductDetailsAdditionalInfoLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.nameText = (TextView) bindings[1];
        this.valueText = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // With the root's tag cleared just above, the two texts' tags are cleared too, and then
        // setRootTag maps the root back to this binding.
        nameText.setTag(null);
        valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable ProductAdditionalInfoItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ProductAdditionalInfoItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared but never read: each pass rewrites both texts in full.
            dirtyFlags = 0;
        }
        ProductAdditionalInfoItem item = viewModel;
        nameText.setText(item != null ? item.name : null);
        // A null item clears both texts. A yes/no attribute shows booleanValue as text, so true
        // becomes "true", and its value field is ignored.
        valueText.setText(item == null ? null : item.isBoolean ? String.valueOf(item.booleanValue) : item.value);
    }
}
