/*
 * Binds the order details screen to OrderDetailViewModel. Setting the view model, or any observed
 * field change, requests a pass. In each pass executeBindings re-registers all 28 observables and
 * rewrites every fact, row visibility, header, price, countdown and button state. It reattaches
 * the adapter only for a new model or a full rebind, and sets the button texts and listeners only
 * for the full rebind. Clicks on the three buttons reach onIndexedClick, which calls the matching
 * action on whatever view model is set then.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import app.orders.detail.OrderDetailViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * Binds order_details_layout to OrderDetailViewModel: value N shows the view model's Nth fact
 * (number, date, status, payment, address, recipient, delivery time, store name, phone and
 * address, pickup, subtotal, fees, discount, tax, service fee, total, grand total), the products,
 * the countdown and the cancel, reorder and return buttons. Dirty bits: 0x1 an observed field,
 * 0x2 new view model, 0x4 full rebind.
 */
public class LoadingButtonsBindingImpl extends LoadingButtonsBinding implements IndexedClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /** Observed fields, in slot order: the facts, then the flags, loading and the countdown. */
    private static final int FIELDS = 28;
    /**
     * Ids 1-3 here are the sourceId values onIndexedClick switches on; the listeners are made once
     * and attached during the full rebind.
     */
    private final View.OnClickListener cancelListener = new IndexedClickListener(this, 1);
    private final View.OnClickListener reorderListener = new IndexedClickListener(this, 2);
    private final View.OnClickListener returnListener = new IndexedClickListener(this, 3);
    private long dirtyFlags = -1L;

    public LoadingButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 59 slots: the root in slot 0 and the 58 views passed to the superclass as b[1] to b[58].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }

    private LoadingButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        // 28 local fields: 19 facts in slots 0-18, 7 flags in 19-25 and 2 countdown values in
        // 26-27.
        super(bindingComponent, root, FIELDS, (LoadingButton) b[1], (LoadingButton) b[2], (LoadingButton) b[3],
                (ConstraintLayout) b[4], (ConstraintLayout) b[5], (ConstraintLayout) b[6], (LinearLayout) b[7],
                (TextView) b[8], (RecyclerView) b[9], (TextView) b[10], (TextView) b[11], (ConstraintLayout) b[12],
                (View) b[13], (View) b[14], (View) b[15], (View) b[16], (View) b[17], (View) b[18], (View) b[19], (View) b[20],
                (TextView) b[21], (TextView) b[22], (TextView) b[23], (TextView) b[24], (TextView) b[25], (TextView) b[26], (TextView) b[27], (TextView) b[28], (TextView) b[29], (TextView) b[30],
                (TextView) b[31], (TextView) b[32], (TextView) b[33], (TextView) b[34], (TextView) b[35], (TextView) b[36], (TextView) b[37], (TextView) b[38], (TextView) b[39],
                (TextView) b[40], (TextView) b[41], (TextView) b[42], (TextView) b[43], (TextView) b[44], (TextView) b[45], (TextView) b[46], (TextView) b[47], (TextView) b[48], (TextView) b[49],
                (TextView) b[50], (TextView) b[51], (TextView) b[52], (TextView) b[53], (TextView) b[54], (TextView) b[55], (TextView) b[56], (TextView) b[57], (TextView) b[58]);
        // The instanceof check skips empty slots, so only views found in the layout have their
        // tags cleared.
        for (Object view : b) {
            if (view instanceof View) {
                ((View) view).setTag(null);
            }
        }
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
            setViewModel((OrderDetailViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable OrderDetailViewModel viewModel) {
        this.detailData = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only BR._all notifications count; a change reported for one property of an observed
        // object returns false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Every field shares bit 0x1, which executeBindings does not test; any pass with a
            // view model rewrites all facts anyway.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        OrderDetailViewModel viewModel = detailData;
        if (viewModel == null) {
            return;
        }
        // Ids other than 1-3 fall through and do nothing.
        switch (sourceId) {
            case 1:
                viewModel.confirmCancelOrder();
                break;
            case 2:
                viewModel.reorderProducts();
                break;
            case 3:
                viewModel.openReturnProducts();
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderDetailViewModel viewModel = detailData;
        // 0x4 is set only by invalidateAll, which the constructor calls, so the button texts and
        // listeners are applied on that first pass and after any later invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            firstButton.setBtnText(getRoot().getContext().getString(R.string.cancel_order));
            secondButton.setBtnText(getRoot().getContext().getString(R.string.reorder));
            thirdButton.setBtnText(getRoot().getContext().getString(R.string.return_products));
            firstButton.setClickListener(cancelListener);
            secondButton.setClickListener(reorderListener);
            thirdButton.setClickListener(returnListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs for a new model or a full rebind; a null model passes a null adapter.
            ViewBindingAdapters.bindAdapterOrientation(itemList, viewModel != null ? viewModel.itemAdapter : null, null, null);
        }
        if (viewModel == null) {
            return;
        }
        // The three arrays line up by index, and the index is also the registration slot. Example:
        // i = 2 is orderStatus, shown in valueThree and registered in slot 2.
        ObservableField<?>[] facts = {viewModel.orderId, viewModel.orderDate, viewModel.orderStatus, viewModel.paymentMethod, viewModel.deliveryAddress, viewModel.recipientName, viewModel.deliveryTimeText, viewModel.merchantName, viewModel.merchantPhone, viewModel.merchantAddress, viewModel.pickupAddress, viewModel.subtotal, viewModel.deliveryFee, viewModel.shippingFee, viewModel.discount, viewModel.tax, viewModel.serviceFee, viewModel.totalAmount, viewModel.grandTotal};
        TextView[] values = {valueOne, valueTwo, valueThree, valueFour, valueFive, valueSix, valueSeven, valueEight, valueNine, valueTen, valueEleven, valueTwelve, valueThirteen, valueFourteen, valueFifteen, valueSixteen, valueSeventeen, valueEighteen, valueNineteen};
        TextView[] labels = {labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight, labelNine, labelTen, labelEleven, labelTwelve, labelThirteen, labelFourteen, labelFifteen, labelSixteen, labelSeventeen, labelEighteen, labelNineteen};
        for (int i = 0; i < facts.length; i++) {
            updateRegistration(i, facts[i]);
            // Each fact must hold a CharSequence or null, since its value is cast before setText.
            TextViewBindingAdapter.setText(values[i], (CharSequence) facts[i].get());
        }
        ObservableBoolean[] flags = {viewModel.isDelivery, viewModel.hasMerchant, viewModel.isPickupOrder,
                viewModel.canCancel, viewModel.isReorderEnabled, viewModel.hasReturnableProducts, viewModel.loading};
        Observable[] countdown = {viewModel.countdownDays, viewModel.countdownHours};
        for (int i = 0; i < flags.length; i++) {
            // Flags follow the facts: isDelivery takes slot 19 and loading slot 25; the countdown
            // values then take 26 and 27.
            updateRegistration(facts.length + i, flags[i]);
        }
        for (int i = 0; i < countdown.length; i++) {
            updateRegistration(facts.length + flags.length + i, countdown[i]);
        }
        // Rows 6 (recipient), 8-10 (store) and 11 (pickup) show only for the orders that have them.
        for (int i : new int[]{5, 7, 8, 9, 10}) {
            // Example: i = 7 (the store name) is neither 5 nor 10, so hasMerchant decides it, as
            // it does for 8 and 9; 5 follows isDelivery and 10 isPickupOrder.
            boolean visible = i == 5 ? viewModel.isDelivery.get() : i == 10 ? viewModel.isPickupOrder.get() : viewModel.hasMerchant.get();
            ViewBindingAdapters.bindVisibleIf(labels[i], visible);
            ViewBindingAdapters.bindVisibleIf(values[i], visible);
        }
        // The header repeats the status and the price line the grand total, both also shown among
        // the facts.
        TextViewBindingAdapter.setText(headerText, viewModel.orderStatus.get());
        TextViewBindingAdapter.setText(priceText, viewModel.grandTotal.get());
        // The countdown line shows only while countDownMillis is above zero.
        ViewBindingAdapters.bindVisibleIf(footerText, viewModel.countDownMillis.get() > 0);
        // Example: with 2 days and 5 hours the text is 2, the days label, 5 and the unit label,
        // joined by single spaces.
        TextViewBindingAdapter.setText(footerText, viewModel.countdownDays.get() + " " + viewModel.countdownDaysLabel.get()
                + " " + viewModel.countdownHours.get() + " " + viewModel.countdownUnitLabel.get());
        // Each action's container shows only when its flag allows: cancel with canCancel, reorder
        // with isReorderEnabled, return with hasReturnableProducts.
        ViewBindingAdapters.bindVisibleIf(firstContainer, viewModel.canCancel.get());
        ViewBindingAdapters.bindVisibleIf(secondContainer, viewModel.isReorderEnabled.get());
        ViewBindingAdapters.bindVisibleIf(thirdContainer, viewModel.hasReturnableProducts.get());
        // The loading flag drives the first two buttons, cancel and reorder.
        firstButton.setIsLoading(viewModel.loading.get());
        secondButton.setIsLoading(viewModel.loading.get());
    }
}
