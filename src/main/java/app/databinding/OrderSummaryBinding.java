/*
 * Shows the checkout summary from a CheckoutViewModel. Views are kept by binding index in one
 * array, and the private text helper copies a string field into its view and hides the view while
 * the string is empty. Each observed slot has its own dirty bit. Only a new view model or a full
 * rebind reattaches the items adapter. The place-order button's label depends on basketRequired
 * and its spinner on loading, and its clicks go to the view model's onContinue.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;
import ui.CheckoutViewModel;

/**
 * order_summary_layout: the ordered products, the address or pickup branch, the delivery time or
 * pickup date, payment method, notes, the server's prices, and the place-order button (continue
 * after an order placed without the success screen).
 */
public class OrderSummaryBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    @NonNull
    public final RecyclerView items;
    @NonNull
    public final LoadingButton placeOrderButton;
    private final View[] views;
    @Bindable
    protected CheckoutViewModel<?> viewModel;

    /** Bits 0 to 20 are the observed fields, bit 21 the view model, bit 22 a full rebind. */
    private long dirtyFlags = -1;

    public OrderSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root at 0, the list at 1, views at 2 to 16 addressed by index in
        // executeBindings, and the button at 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, null));
    }

    private OrderSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 21);
        // Every bound view is kept, root included, so executeBindings can address them by the same
        // index mapBindings used.
        views = new View[bindings.length];
        for (int i = 0; i < bindings.length; i++) {
            views[i] = (View) bindings[i];
            views[i].setTag(null);
        }
        items = (RecyclerView) views[1];
        placeOrderButton = (LoadingButton) views[17];
        setRootTag(root);
        placeOrderButton.setClickListener(new IndexedClickListener(this, 1));
        invalidateAll();
    }

    /** Shows the field's text, the view hidden while the text is empty. */
    private void text(int index, ObservableField<String> field, int localFieldId) {
        // Registration comes before reading, so later changes schedule a pass. The field must be
        // non-null, since get() is called on it.
        updateRegistration(localFieldId, field);
        TextViewBindingAdapter.setText((TextView) views[index], field.get());
        // A null or empty string hides the view; any other text shows it.
        ViewBindingAdapters.bindVisibleIf(views[index], !TextUtils.isEmpty(field.get()));
    }

    @Override
    protected void executeBindings() {
        final boolean newModel;
        synchronized (this) {
            // 0x600000 is bits 21 and 22. A field change alone, such as loading in slot 4 (0x10),
            // leaves the adapter in place.
            newModel = (dirtyFlags & 0x600000L) != 0;
            dirtyFlags = 0;
        }
        final CheckoutViewModel<?> vm = this.viewModel;
        if (vm == null) {
            return;
        }
        if (newModel) {
            ViewBindingAdapters.bindAdapterOrientation(items, vm.itemsAdapter, null, null);
        }
        // Slots 0 to 4 hold flags read directly below; slots 5 to 17 are registered inside text,
        // each paired with one view index.
        updateRegistration(0, vm.hasAddress);
        updateRegistration(1, vm.hasStore);
        updateRegistration(2, vm.isPickup);
        updateRegistration(3, vm.basketRequired);
        updateRegistration(4, vm.loading);
        ViewBindingAdapters.bindVisibleIf(views[2], vm.hasAddress.get());
        text(3, vm.addressInfo.primaryText, 5);
        text(4, vm.addressInfo.secondaryText, 6);
        ViewBindingAdapters.bindVisibleIf(views[5], vm.hasStore.get());
        text(6, vm.cart.name, 7);
        text(7, vm.cart.address, 8);
        text(8, vm.deliveryDateText, 9);
        // Overrides the visibility text just set for views[8]: the date shows only for pickup and
        // only when non-empty. For example, isPickup false with a date set hides it.
        ViewBindingAdapters.bindVisibleIf(views[8], vm.isPickup.get() && !TextUtils.isEmpty(vm.deliveryDateText.get()));
        text(9, vm.deliveryTime, 10);
        // Overrides text's own visibility, so a delivery order shows views[9] even when the time
        // is empty, and a pickup hides it even when set.
        ViewBindingAdapters.bindVisibleIf(views[9], !vm.isPickup.get());
        text(10, vm.paymentMethod, 11);
        text(11, vm.notes, 12);
        text(12, vm.totalText, 13);
        text(13, vm.shippingText, 14);
        text(14, vm.discountText, 15);
        text(15, vm.pointsText, 16);
        text(16, vm.grandTotalText, 17);
        // The label is continue_shopping when basketRequired is true and place_order otherwise,
        // read from the root's context on each pass.
        placeOrderButton.setBtnText(getRoot().getContext().getString(vm.basketRequired.get() ? R.string.continue_shopping : R.string.place_order));
        placeOrderButton.setIsLoading(vm.loading.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Shifts by slot number, so slot 13 (totalText) sets 0x2000. Every change counts,
            // whatever property id is reported.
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
            // 0x400000 is bit 22, which executeBindings treats the same as a new view model.
            dirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            this.viewModel = (CheckoutViewModel<?>) variable;
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // The source id is not checked, since the button is the only view wired to this callback
        // here. With no view model the click does nothing.
        if (viewModel != null) {
            viewModel.onContinue();
        }
    }
}
