/*
 * Drives a create form from an AddressSelectViewModel. executeBindings registers six observables,
 * and onFieldChange folds their changes into three bits so each pass can tell list changes,
 * selection changes and everything else apart. The first full pass wires the name text watcher,
 * the address and submit clicks and the button label. Later passes refresh the spinner as cheaply
 * as the bits allow and rewrite the texts, the error and the loading state. Taps on the address
 * and the button come back through onIndexedClick with ids 1 and 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;
import viewmodel.AddressSelectViewModel;

/**
 * Binds mivelia_create_layout to the new-autoship form (viewmodel.AddressSelectViewModel): its
 * name (two-way, with its error), how often it repeats, its address (a tap picks another) and
 * the create button. Dirty bits: 0x1 a text or loading, 0x2 the repetitions, 0x4 the chosen
 * repetition, 0x8 new view model, 0x10 full rebind.
 */
public class CreateMiveliaBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    /**
     * Both null: the layout has no includes and no extra id-only views for mapBindings to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    protected AddressSelectViewModel mViewModel;
    @NonNull
    public final EditText nameText;
    @NonNull
    public final Spinner repetitionSpinner;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final LoadingButton submitButton;
    /**
     * The ids 1 and 2 are what onIndexedClick switches on; the listeners are attached in the first
     * full pass of executeBindings.
     */
    private final View.OnClickListener addressListener = new IndexedClickListener(this, 1);
    private final View.OnClickListener submitListener = new IndexedClickListener(this, 2);
    private final InverseBindingListener nameChanged;
    /**
     * Starts with every bit set, so a pass is pending before invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public CreateMiveliaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 views: the root at index 0 and the four children cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CreateMiveliaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed: 0 label, 1 errorMessage, 2 addressText, 3 loading, 4 repetitionOptions, 5 selectedIndex.
        super(bindingComponent, root, 6);
        this.nameText = (EditText) bindings[1];
        // Called on each text change once executeBindings installs it. It copies the typed text
        // into label of the view model set at that moment, or drops the text if there is none.
        nameChanged = () -> {
            AddressSelectViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.label.set(nameText.getText().toString());
            }
        };
        this.repetitionSpinner = (Spinner) bindings[2];
        this.addressText = (TextView) bindings[3];
        this.submitButton = (LoadingButton) bindings[4];
        ((View) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        this.repetitionSpinner.setTag(null);
        this.addressText.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the only bit that installs the watcher, the click listeners and the button
            // label, so dropping it here would leave them unset.
            dirtyFlags = 0x10L;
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
            setViewModel((AddressSelectViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AddressSelectViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes reported for a single property id are ignored and return false, so no rebind is
        // scheduled; only whole-object notifications count.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Slot 4 (repetitionOptions) maps to 0x2 and slot 5 (selectedIndex) to 0x4. Slots 0 to
            // 3 share 0x1, as they are all redrawn on every pass anyway.
            dirtyFlags |= localFieldId == 4 ? 0x2L : localFieldId == 5 ? 0x4L : 0x1L;
        }
        return true;
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        AddressSelectViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Id 1 is the address text; any other id, in practice 2 from the submit button, submits.
        if (sourceId == 1) {
            viewModel.openAddressList();
        } else {
            viewModel.submit();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy then clear: the masks below test this snapshot, and changes during the pass set
            // bits for the next one.
            this.dirtyFlags = 0;
        }
        AddressSelectViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(nameText, null, null, null, nameChanged);
            addressText.setOnClickListener(addressListener);
            submitButton.setBtnText(getRoot().getContext().getString(R.string.new_mivelia));
            submitButton.setClickListener(submitListener);
        }
        // 0x18 is a new view model or a full rebind; the selection listener stays as long as the
        // model does.
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            ViewBindingAdapters.bindSpinnerSelectionListener(repetitionSpinner, viewModel.onSelectListener);
        }
        ObservableArrayList<String> options = viewModel != null ? viewModel.repetitionOptions : null;
        ObservableInt selected = viewModel != null ? viewModel.selectedIndex : null;
        // Passing null here, when no view model is set, drops the earlier listener for that slot.
        updateRegistration(4, options);
        updateRegistration(5, selected);
        // 0x1a is a full rebind, a new view model or changed options, and any of these gives the
        // spinner a new item list with the current selection. When only selectedIndex changed, 0x4
        // & 0x1a is 0, so the else branch just moves the selection.
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.bindSpinnerItems(repetitionSpinner, options, false, false, null,
                    selected != null ? selected.get() : 0, false, false);
        } else if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapters.bindSpinnerSelection(repetitionSpinner, selected != null ? selected.get() : 0);
        }
        ObservableField<String> label = viewModel != null ? viewModel.label : null;
        ObservableField<String> error = viewModel != null ? viewModel.errorMessage : null;
        ObservableField<String> address = viewModel != null ? viewModel.addressText : null;
        ObservableBoolean loading = viewModel != null ? viewModel.loading : null;
        updateRegistration(0, label);
        updateRegistration(1, error);
        updateRegistration(2, address);
        updateRegistration(3, loading);
        // TextViewBindingAdapter.setText skips text that has not changed, so echoing label back
        // after typing does not reset the field.
        TextViewBindingAdapter.setText(nameText, label != null ? label.get() : null);
        String errorText = error != null ? error.get() : null;
        // An empty error clears it just as a null one does.
        nameText.setError(errorText == null || errorText.isEmpty() ? null : errorText);
        String addressValue = address != null ? address.get() : null;
        // With no address yet, the select_address prompt is shown instead.
        TextViewBindingAdapter.setText(addressText, addressValue == null || addressValue.isEmpty()
                ? getRoot().getContext().getString(R.string.select_address) : addressValue);
        // No view model means not loading.
        submitButton.setIsLoading(loading != null && loading.get());
    }
}
