/*
 * Drives an address form from a CheckoutAddressViewModel: two TextViews show the address manager's
 * primary and secondary text, a button opens the address picker, and a LoadingButton saves. Both
 * buttons share one IndexedClickListener callback that routes by id to the model's
 * openAddressPicker or saveAddress. Four observable fields are watched, and any change marks 0x1.
 * setViewModel marks 0x2, and invalidateAll marks 0x4, which is the only bit that attaches the
 * listeners and button text. executeBindings clears the flags under the lock and re-registers and
 * writes every observed value on each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import app.util.ViewBindingAdapters;
import checkout.CheckoutAddressViewModel;
import listener.IndexedClickListener;

/**
 * Binds register_gift_address_layout to CheckoutAddressViewModel: the chosen address (shown once
 * there is one), the button that picks one and the button that registers it. Dirty bits: 0x1 an
 * observed field, 0x2 new view model, 0x4 full rebind.
 */
public class RegisterAddressBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    /**
     * Null includes and id-only view table: only the five tagged views are collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    protected CheckoutAddressViewModel mViewModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final AppCompatButton selectButton;
    @NonNull
    public final LoadingButton saveButton;
    /**
     * Created once per binding and attached on full rebinds. Its id 1 is the value onIndexedClick
     * tests to open the address picker.
     */
    private final View.OnClickListener selectListener = new IndexedClickListener(this, 1);
    /**
     * Id 2. Any id other than 1 reaches saveAddress.
     */
    private final View.OnClickListener saveListener = new IndexedClickListener(this, 2);
    /**
     * The all-ones start is replaced by 0x4 in the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public RegisterAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RegisterAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields: hasAddress, the two address texts and loading.
        super(bindingComponent, root, 4);
        // mapBindings was asked for five slots: slot 0 is the root, and slots 1 to 4 are the views
        // cast here.
        this.titleText = (TextView) bindings[1];
        this.addressText = (TextView) bindings[2];
        this.selectButton = (AppCompatButton) bindings[3];
        this.saveButton = (LoadingButton) bindings[4];
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.addressText.setTag(null);
        this.selectButton.setTag(null);
        this.saveButton.setTag(null);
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
            setViewModel((CheckoutAddressViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CheckoutAddressViewModel viewModel) {
        // The model is stored before the dirty bit so the requested rebind and any later click use
        // it.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any of the four slots counts, but only for a whole-object notification (BR._all), which
        // ObservableBoolean.set and ObservableField.set both send.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // The model is read at click time, so a click after setViewModel(null) does nothing and a
        // click after a swap goes to the new model.
        CheckoutAddressViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Source 1 is selectListener. Every other id, in practice the save button's 2, saves.
        if (sourceId == 1) {
            viewModel.openAddressPicker();
        } else {
            viewModel.saveAddress();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CheckoutAddressViewModel viewModel = mViewModel;
        // Listeners and the save label do not depend on the model, so they are set only on a full
        // rebind, and the constructor's invalidateAll makes sure one happens.
        if ((dirtyFlags & 0x4L) != 0) {
            selectButton.setOnClickListener(selectListener);
            saveButton.setBtnText(getRoot().getContext().getString(R.string.save_address));
            saveButton.setClickListener(saveListener);
        }
        // From here on the code runs on every pass regardless of flags. Each field is re-read from
        // the current model, and a null model yields four nulls.
        ObservableBoolean hasAddress = viewModel != null ? viewModel.hasAddress : null;
        ObservableField<String> title = viewModel != null ? viewModel.addressManager.primaryText : null;
        ObservableField<String> address = viewModel != null ? viewModel.addressManager.secondaryText : null;
        ObservableBoolean loading = viewModel != null ? viewModel.loading : null;
        // Slot numbers must stay fixed per field, since re-registering a slot replaces its earlier
        // listener. Null entries unregister the old model's fields.
        updateRegistration(0, hasAddress);
        updateRegistration(1, title);
        updateRegistration(2, address);
        updateRegistration(3, loading);
        // shown drives both texts' visibility and whether save is enabled, so the picker stays
        // usable without an address but saving does not. Example: hasAddress false hides both
        // texts and disables save.
        boolean shown = hasAddress != null && hasAddress.get();
        ViewBindingAdapters.bindVisibleIf(titleText, shown);
        ViewBindingAdapters.bindVisibleIf(addressText, shown);
        // Null fields are passed to the setText adapter as null text.
        TextViewBindingAdapter.setText(titleText, title != null ? title.get() : null);
        TextViewBindingAdapter.setText(addressText, address != null ? address.get() : null);
        saveButton.setIsEnabled(shown);
        // A null loading field counts as not loading.
        saveButton.setIsLoading(loading != null && loading.get());
    }
}
