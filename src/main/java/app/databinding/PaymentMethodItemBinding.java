/*
 * Binds one payment method row to a PaymentMethodViewModel. setVariable stores the model and
 * schedules a pass. executeBindings observes the model's selected and displayName fields and
 * copies them, with the cash flag, onto the radio button, the icon and the name. A later change to
 * either observed field marks the row dirty through onFieldChange, which leads to the next pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import app.checkout.viewmodel.PaymentMethodViewModel;

/** payment_method_item_layout: a payment method, its cash or card icon and whether it is chosen. */
public class PaymentMethodItemBinding extends ViewDataBinding {
    private final RadioButton selected;
    private final ImageView icon;
    private final TextView name;
    private PaymentMethodViewModel viewModel;
    /**
     * A single flag rather than a bit mask, so any change rewrites every view in the row.
     */
    private boolean dirty = true;

    public PaymentMethodItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private PaymentMethodItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        selected = (RadioButton) bindings[1];
        icon = (ImageView) bindings[2];
        name = (TextView) bindings[3];
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        if (viewModel == null) {
            return;
        }
        // Registers local fields 0 and 1 so that their changes reach onFieldChange. cashPayment is
        // read below but not registered, so a change to it alone shows only on a pass started by
        // something else.
        updateRegistration(0, viewModel.selected);
        updateRegistration(1, viewModel.displayName);
        selected.setChecked(viewModel.selected.get());
        // A true cash flag gives the ic_cash drawable; false gives ic_visa.
        icon.setImageResource(viewModel.cashPayment.get() ? R.drawable.ic_cash : R.drawable.ic_visa);
        name.setText(viewModel.displayName.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        // Returning true tells ViewDataBinding that the change matters, so it requests a rebind.
        return true;
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            viewModel = (PaymentMethodViewModel) variable;
            invalidateAll();
            notifyPropertyChanged(BR.viewModel);
            return true;
        }
        return false;
    }
}
