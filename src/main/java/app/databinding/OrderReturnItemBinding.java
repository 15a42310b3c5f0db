/*
 * Keeps a return-mode row in step with a basket item view model and writes the user's choice back
 * to it. The check box works both ways: executeBindings sets its state from selectable, and its
 * listener calls setSelectable when the user changes it. The minus and plus buttons are enabled
 * together from the enabled field. A change in any of the five registered fields, or a new view
 * model, schedules a pass that rereads all of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import app.basket.BasketItemViewModel;
import app.util.ViewBindingAdapters;

/**
 * Binds order_return_item_layout to a BasketItemViewModel in return mode: the box that chooses
 * the product, its picture and name, and the quantity to return between its minus and plus
 * buttons (their clicks reach the list's listener by their ids). Dirty bits: 0x1 an observed
 * field, 0x2 new view model, 0x4 full rebind.
 */
public class OrderReturnItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the two button ids to indices 5 and 6, after the tagged views at 1 to 4.
        sViewsWithIds.put(R.id.iv_decrement, 5);
        sViewsWithIds.put(R.id.iv_increment, 6);
    }

    @Nullable
    protected BasketItemViewModel mViewModel;
    @NonNull
    public final CheckBox selectBox;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final ImageView decrementButton;
    @NonNull
    public final ImageView incrementButton;
    private long dirtyFlags = -1L;

    public OrderReturnItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, four tagged views and the two id-mapped buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderReturnItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields: name, imageUrl, quantity, selectable, enabled.
        super(bindingComponent, root, 5);
        this.selectBox = (CheckBox) bindings[1];
        this.image = (ImageView) bindings[2];
        this.nameText = (TextView) bindings[3];
        this.quantityText = (TextView) bindings[4];
        this.decrementButton = (ImageView) bindings[5];
        this.incrementButton = (ImageView) bindings[6];
        ((View) bindings[0]).setTag(null);
        this.selectBox.setTag(null);
        this.image.setTag(null);
        this.nameText.setTag(null);
        this.quantityText.setTag(null);
        // Choosing the product: the view model enables its quantity buttons.
        this.selectBox.setOnCheckedChangeListener((box, checked) -> {
            BasketItemViewModel viewModel = mViewModel;
            // The equality check stops a loop. When executeBindings calls setChecked with the
            // model's own value, this listener fires, sees no difference and writes nothing back.
            // With no view model the click is ignored and the box keeps the user's state until the
            // next pass.
            if (viewModel != null && viewModel.selectable.get() != checked) {
                viewModel.setSelectable(checked);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
            setViewModel((BasketItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable BasketItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only BR._all counts, and every slot sets bit 0x1, so any field change rebinds the whole
        // row.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Bits are cleared and not read; the row is rebound in full each pass.
            dirtyFlags = 0;
        }
        BasketItemViewModel viewModel = mViewModel;
        ObservableField<String> name = viewModel != null ? viewModel.name : null;
        ObservableField<String> imageUrl = viewModel != null ? viewModel.imageUrl : null;
        ObservableInt quantity = viewModel != null ? viewModel.quantity : null;
        ObservableBoolean selectable = viewModel != null ? viewModel.selectable : null;
        ObservableBoolean enabled = viewModel != null ? viewModel.enabled : null;
        updateRegistration(0, name);
        updateRegistration(1, imageUrl);
        updateRegistration(2, quantity);
        // Registering selectable means a setSelectable that changes it, including one made from
        // the check box, schedules another pass.
        updateRegistration(3, selectable);
        updateRegistration(4, enabled);
        TextViewBindingAdapter.setText(nameText, name != null ? name.get() : null);
        ViewBindingAdapters.bindImageUrl(image, imageUrl != null ? imageUrl.get() : null, 0);
        TextViewBindingAdapter.setText(quantityText, String.valueOf(quantity != null ? quantity.get() : 0));
        // With no view model the box is unchecked, and because mViewModel is then null, the
        // listener makes no call.
        selectBox.setChecked(selectable != null && selectable.get());
        // Both buttons follow enabled together; a null view model or a false flag disables both.
        decrementButton.setEnabled(enabled != null && enabled.get());
        incrementButton.setEnabled(enabled != null && enabled.get());
    }
}
