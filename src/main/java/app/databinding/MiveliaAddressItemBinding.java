/*
 * Shows one address row from an AddressItemViewModel: three text views, plus a radio button whose
 * checked state follows the model's selected flag. setViewModel stores the row model and requests
 * a rebind. executeBindings registers the four observables under ids 0 to 3 and copies all of them
 * into the views on every pass, and onFieldChange sets a bit for each later change. The radio
 * button is only written here; nothing in this binding reads it back into the model.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;

import address.AddressItemViewModel;

/**
 * mivelia_address_item_layout: a saved address to pick, its name (title or street), its short
 * address and its phone, with a radio button that shows whether it is the picked one.
 */
public class MiveliaAddressItemBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton selectedRadio;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView phoneText;
    @Bindable
    protected AddressItemViewModel viewModel;

    /**
     * Bits 0 to 3 are the observed fields (the three texts, selected), bit 4 the row and bit 5 a
     * full rebind.
     */
    private long dirtyFlags = -1;

    public MiveliaAddressItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five mapped views: 1 is the radio button and 2 to 4 are the texts. Index 0 only has its
        // tag cleared.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private MiveliaAddressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed local fields, matching ids 0 to 3 in executeBindings.
        super(bindingComponent, root, 4);
        this.selectedRadio = (RadioButton) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.addressText = (TextView) bindings[3];
        this.phoneText = (TextView) bindings[4];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // All four views are rewritten on each pass, so the bits are just cleared.
            dirtyFlags = 0;
        }
        final AddressItemViewModel viewModel = this.viewModel;
        // Without a model the views keep their last values and nothing is registered.
        if (viewModel == null) {
            return;
        }
        // Re-registering on each pass points the listeners at the current model's fields, so a row
        // given a new model stops following the old one.
        updateRegistration(0, viewModel.nameText);
        updateRegistration(1, viewModel.addressText);
        updateRegistration(2, viewModel.phoneText);
        updateRegistration(3, viewModel.selected);
        this.nameText.setText(viewModel.nameText.get());
        this.addressText.setText(viewModel.addressText.get());
        this.phoneText.setText(viewModel.phoneText.get());
        this.selectedRadio.setChecked(viewModel.selected.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Example: a change to selected (id 3) sets 1 << 3 = 0x8, and returning true schedules
            // a rebind.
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
            // 0x20 is the full-rebind bit, and 0x10 marks a new row model in setViewModel.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AddressItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AddressItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
