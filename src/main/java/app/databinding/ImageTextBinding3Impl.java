/*
 * Fills an order row from an OrderItemViewModel whose values are plain fields. There are zero
 * observed slots, so the only triggers are setViewModel and invalidateAll; each marks a bit and
 * requests a rebind. executeBindings then writes the dot's tint and the three texts from the
 * current view model without checking which bit was set. The status colour feeds both the dot's
 * tint and the status text colour, so the two always match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.util.ViewBindingAdapters;
import orders.OrderItemViewModel;

/**
 * Binds an order row (order_item_type_1_layout, order_item_type_2_layout) to its
 * OrderItemViewModel: the status dot in the status colour, title, status and date. The row's
 * texts are fixed when the row is made, so nothing is observed. Dirty bits: 0x1 new view model,
 * 0x2 full rebind.
 */
public class ImageTextBinding3Impl extends ImageTextBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;

    public ImageTextBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // bindings[0] is the root, [1] the status dot, [2] the arrow, [3] to [5] the texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ImageTextBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots; bindings[2], the arrow, is only untagged here and never written.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((OrderItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable OrderItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 only keeps hasPendingBindings true until the pass runs.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can arrive; returning false requests no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, since every bound view is rewritten on
            // each pass.
            dirtyFlags = 0;
        }
        OrderItemViewModel viewModel = this.mViewModel;
        // A null view model gives colour 0 to the dot and the status text, and null to the three
        // texts.
        ViewBindingAdapters.bindImageTintColor(this.imageOne, viewModel != null ? viewModel.statusColor : 0);
        TextViewBindingAdapter.setText(this.textOne, viewModel != null ? viewModel.title : null);
        TextViewBindingAdapter.setText(this.textTwo, viewModel != null ? viewModel.statusLabel : null);
        ViewBindingAdapters.bindTextColor(this.textTwo, viewModel != null ? viewModel.statusColor : 0);
        TextViewBindingAdapter.setText(this.textThree, viewModel != null ? viewModel.dateTime : null);
    }
}
