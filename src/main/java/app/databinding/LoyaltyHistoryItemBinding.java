/*
 * Keeps one loyalty history row's four text views in step with a LoyaltyHistoryItemViewModel.
 * setViewModel or setVariable stores the model, marks it dirty and requests a rebind.
 * executeBindings then registers the model's four observables under local ids 0 to 3 and copies
 * their values into the views. A later change to any of them reaches onFieldChange, which sets its
 * bit and asks for another pass. Every method here reads or writes the dirty bits only under the
 * instance lock.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import loyalty.LoyaltyHistoryItemViewModel;

/**
 * Binds loyalty_history_item_layout to one history row: the order, its date, the points gained and
 * redeemed (empty when none).
 */
public class LoyaltyHistoryItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView orderText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView gainedText;
    @NonNull
    public final TextView redeemedText;
    @Bindable
    protected LoyaltyHistoryItemViewModel viewModel;
    // bits 0-3: orderName, date, gainedPoints, redeemedPoints; bit 4: viewModel; bit 5: rebind all
    private long dirtyFlags = -1;

    public LoyaltyHistoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers five tagged views, and only indexes 1 to 4 become fields here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private LoyaltyHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, matching the ids 0 to 3 that
        // executeBindings registers.
        super(bindingComponent, root, 4);
        this.orderText = (TextView) bindings[1];
        this.dateText = (TextView) bindings[2];
        this.gainedText = (TextView) bindings[3];
        this.redeemedText = (TextView) bindings[4];
        // Clears the binding tags that mapBindings relied on, and setRootTag then ties the root to
        // this binding.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // All four texts are rewritten on every pass whatever bit was set, so the flags only
            // feed hasPendingBindings and are simply cleared.
            dirtyFlags = 0;
        }
        final LoyaltyHistoryItemViewModel item = viewModel;
        // With no model the views keep whatever they last showed and nothing is registered.
        if (item == null) {
            return;
        }
        // Registering under the same id again moves the listener to the current model's
        // observable, so a replaced model stops driving this row.
        updateRegistration(0, item.orderName);
        updateRegistration(1, item.date);
        updateRegistration(2, item.gainedPoints);
        updateRegistration(3, item.redeemedPoints);
        TextViewBindingAdapter.setText(orderText, item.orderName.get());
        TextViewBindingAdapter.setText(dateText, item.date.get());
        TextViewBindingAdapter.setText(gainedText, item.gainedPoints.get());
        TextViewBindingAdapter.setText(redeemedText, item.redeemedPoints.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Example: a change to gainedPoints (id 2) sets 1 << 2 = 0x4, and returning true makes
            // the library schedule a rebind.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit, and 0x10 marks a new view model in setViewModel.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((LoyaltyHistoryItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable LoyaltyHistoryItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
