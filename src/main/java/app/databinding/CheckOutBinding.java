/*
 * Binds the checkout screen to a CheckoutViewModel through a flat array of twenty mapped views
 * addressed by index. Each pass of executeBindings re-registers eighteen observable fields and
 * rewrites every text, visibility and selected state from their current values. Only the spinner
 * items and the payment adapter wait for specific dirty bits. Taps on six views and on the next
 * button return through onIndexedClick with the view's index as the source id, and the spinner
 * writes the chosen position back into selectedTimeSlot.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import app.checkout.viewmodel.CheckoutViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * check_out_layout: delivery or pickup, the address with its time slot, the pickup branch and
 * date, the scheduled date, the payment methods, the notice, the total and the next button.
 */
public class CheckOutBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    @NonNull
    public final Spinner timeSlots;
    @NonNull
    public final RecyclerView paymentMethods;
    @NonNull
    public final LoadingButton nextButton;
    /**
     * Holds every mapped view in mapBindings order. The same index is used by text(), by the click
     * source ids and by the visibility calls.
     */
    private final View[] views;
    @Bindable
    protected CheckoutViewModel viewModel;

    /** Bits 0 to 17 are the observed fields, bit 18 the view model, bit 19 a full rebind. */
    private long dirtyFlags = -1;

    public CheckOutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty views are mapped, and the 18 passed to super is the observable slot count,
        // matching registrations 0 to 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, null));
    }

    private CheckOutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18);
        views = new View[bindings.length];
        for (int i = 0; i < bindings.length; i++) {
            views[i] = (View) bindings[i];
            views[i].setTag(null);
        }
        // These positions are fixed: 8 is the spinner, 15 the payment list and 19 the next button.
        timeSlots = (Spinner) views[8];
        paymentMethods = (RecyclerView) views[15];
        nextButton = (LoadingButton) views[19];
        setRootTag(root);
        // The button label is set once here and never touched by executeBindings.
        nextButton.setBtnText(root.getContext().getString(R.string.next));
        nextButton.setClickListener(new IndexedClickListener(this, 19));
        // Each id is both the view index and the click source id, so view 7 opens the address
        // change, view 12 the branches, and so on.
        for (int id : new int[]{1, 2, 7, 12, 13, 14}) {
            views[id].setOnClickListener(new IndexedClickListener(this, id));
        }
        // The lambda reads viewModel when it fires, so it follows later setVariable calls and
        // ignores selections made while no model is set.
        ViewBindingAdapters.bindSpinnerSelectionListener(timeSlots, position -> {
            if (viewModel != null) {
                viewModel.selectedTimeSlot.set(position);
            }
        });
        invalidateAll();
    }

    /**
     * views[index] is cast to TextView, so any index passed here must be a text view.
     */
    private void text(int index, String text) {
        TextViewBindingAdapter.setText((TextView) views[index], text);
    }

    @Override
    protected void executeBindings() {
        final long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        final CheckoutViewModel vm = this.viewModel;
        // With no view model nothing is registered or written, and the views keep their old
        // content.
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.deliveryType);
        updateRegistration(1, vm.branchSelected);
        updateRegistration(2, vm.branchInfo.name);
        updateRegistration(3, vm.pickupDate);
        updateRegistration(4, vm.timeSlotNames);
        updateRegistration(5, vm.locationName);
        updateRegistration(6, vm.selectedTimeSlot);
        updateRegistration(7, vm.addressSelected);
        updateRegistration(8, vm.areaText);
        updateRegistration(9, vm.showCardWarning);
        updateRegistration(10, vm.hasNotice);
        updateRegistration(11, vm.scheduleDate);
        updateRegistration(12, vm.noticeText);
        updateRegistration(13, vm.addressSelector.primaryText);
        updateRegistration(14, vm.addressSelector.secondaryText);
        updateRegistration(15, vm.grandTotalText);
        updateRegistration(16, vm.loading);
        updateRegistration(17, vm.orderSummaryEnabled);
        // Delivery type 1 means pickup, the value the tap on view 2 sets. Any other value selects
        // view 1, shows view 3 and hides view 10.
        boolean pickup = vm.deliveryType.get() == 1;
        views[1].setSelected(!pickup);
        views[2].setSelected(pickup);
        ViewBindingAdapters.bindVisibleIf(views[3], !pickup);
        ViewBindingAdapters.bindVisibleIf(views[10], pickup);
        // With an address chosen, view 4 shows the selector's primary text, view 5 its secondary
        // text and view 6 is empty. Without one, view 4 shows the area text, view 5 is empty and
        // view 6 asks the user to select an address first.
        text(4, vm.addressSelected.get() ? vm.addressSelector.primaryText.get() : vm.areaText.get());
        text(5, vm.addressSelected.get() ? vm.addressSelector.secondaryText.get() : "");
        text(6, vm.addressSelected.get() ? "" : getRoot().getContext().getString(R.string.select_address_first));
        // 0xC0000 is bits 18 and 19 (new model, full rebind), and 1L << 4 adds timeSlotNames. A
        // change on slot 4 gives 0x10 and rebuilds the items. A change only on selectedTimeSlot
        // (slot 6, 0x40) fails the mask, so the selected position is applied only together with
        // new items.
        if ((flags & (0xC0000L | 1L << 4)) != 0) {
            ViewBindingAdapters.bindSpinnerItems(timeSlots, vm.timeSlotNames, false, false, null,
                    vm.selectedTimeSlot.get(), false, false);
        }
        ViewBindingAdapters.bindVisibleIf(timeSlots, vm.deliveryTimeEnabled);
        text(9, vm.locationName.get());
        text(11, vm.branchSelected.get() ? vm.branchInfo.name.get() : "");
        text(13, vm.pickupDate.get());
        ViewBindingAdapters.bindVisibleIf(views[14], vm.scheduleOrderEnabled);
        text(14, vm.scheduleDate.get());
        // The payment adapter is attached only for a new view model or a full rebind, never on a
        // field change.
        if ((flags & 0xC0000L) != 0) {
            ViewBindingAdapters.bindAdapterOrientation(paymentMethods, vm.paymentAdapter, null, null);
        }
        ViewBindingAdapters.bindVisibleIf(views[16], vm.showCardWarning.get());
        ViewBindingAdapters.bindVisibleIf(views[17], vm.hasNotice.get());
        text(17, vm.noticeText.get());
        // View 18, the grand total row, is shown only while the order summary is disabled.
        ViewBindingAdapters.bindVisibleIf(views[18], !vm.orderSummaryEnabled.get());
        text(18, vm.grandTotalText.get());
        nextButton.setIsLoading(vm.loading.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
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
            // Bit 19 alone is set here; the 0xC0000 masks treat it the same as a new view model.
            dirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            this.viewModel = (CheckoutViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        final CheckoutViewModel vm = this.viewModel;
        if (vm == null) {
            return;
        }
        // Any source id not listed does nothing.
        switch (sourceId) {
            case 1:
                vm.setDeliveryType(0);
                break;
            case 2:
                vm.setDeliveryType(1);
                break;
            case 7:
                vm.openChangeAddress();
                break;
            case 12:
                vm.openBranches();
                break;
            case 13:
                vm.openDatePicker();
                break;
            case 14:
                vm.setScheduleDateRange();
                break;
            case 19:
                vm.onCheckoutClick();
                break;
        }
    }
}
