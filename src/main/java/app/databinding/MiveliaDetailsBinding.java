/*
 * Binds an editable form to a MiveliaEditViewModel and reads its own dirty bits to decide which
 * steps to redo. The name field is two-way: the nameChanged listener writes the EditText's text
 * into viewModel.name, and executeBindings writes name back into the field. Seven
 * IndexedClickListeners are built once with ids 0 to 6 and attached to two tappable texts and five
 * buttons on a full rebind. onIndexedClick maps each id to a model action. The spinner's options
 * and its chosen index have their own dirty bits, so a change to the index alone moves the
 * selection without rebuilding the items.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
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
import mivelia.MiveliaEditViewModel;

/**
 * Binds mivelia_details_layout to MiveliaEditViewModel: the autoship's name (two-way), how often
 * it repeats, its address and next delivery (taps pick them), and its actions: start or stop,
 * order now, its items, save and delete. Dirty bits: 0x1 a text or flag, 0x2 the repetitions,
 * 0x4 the chosen repetition, 0x8 new view model, 0x10 full rebind.
 */
public class MiveliaDetailsBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    /**
     * There are no included layouts and no views mapped by id alone, so mapBindings finds views by
     * their binding tags only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Read by executeBindings, the name listener and the click handler each at the moment they
     * run. A null model makes all three do nothing beyond the full-rebind setup.
     */
    @Nullable
    protected MiveliaEditViewModel mViewModel;
    @NonNull
    public final EditText nameText;
    @NonNull
    public final Spinner repetitionSpinner;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView nextDateText;
    @NonNull
    public final LoadingButton toggleButton;
    @NonNull
    public final LoadingButton orderNowButton;
    @NonNull
    public final AppCompatButton itemsButton;
    @NonNull
    public final LoadingButton saveButton;
    @NonNull
    public final LoadingButton deleteButton;
    /**
     * Index i is passed to its IndexedClickListener as the id, and onIndexedClick switches on that
     * id. executeBindings attaches them in this index order.
     */
    private final View.OnClickListener[] listeners = new View.OnClickListener[7];
    /**
     * Built in the constructor once nameText is known, and installed as the text watcher only on a
     * full rebind.
     */
    private final InverseBindingListener nameChanged;
    private long dirtyFlags = -1L;

    public MiveliaDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten mapped views: 1 is the name field, 2 the spinner, 3 and 4 the tappable texts and 5
        // to 9 the buttons. Index 0 only has its tag cleared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MiveliaDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed: 0-9 the texts and flags (see executeBindings), 10 repetitionOptions, 11 repetitionIndex.
        super(bindingComponent, root, 12);
        this.nameText = (EditText) bindings[1];
        // Each edit copies the whole text into name, which sets 0x1 through onFieldChange. The
        // next pass writes the text back, and TextViewBindingAdapter.setText skips text that
        // already matches, so the edit is not overwritten.
        nameChanged = () -> {
            MiveliaEditViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.name.set(nameText.getText().toString());
            }
        };
        this.repetitionSpinner = (Spinner) bindings[2];
        this.addressText = (TextView) bindings[3];
        this.nextDateText = (TextView) bindings[4];
        this.toggleButton = (LoadingButton) bindings[5];
        this.orderNowButton = (LoadingButton) bindings[6];
        this.itemsButton = (AppCompatButton) bindings[7];
        this.saveButton = (LoadingButton) bindings[8];
        this.deleteButton = (LoadingButton) bindings[9];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        // The listeners are created before invalidateAll so that the first full pass finds all
        // seven in place.
        for (int i = 0; i < listeners.length; i++) {
            listeners[i] = new IndexedClickListener(this, i);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the only bit that reattaches the click listeners, the name watcher and the
            // fixed button labels.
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
            setViewModel((MiveliaEditViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MiveliaEditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // On the next pass, 0x8 re-binds the spinner's selection listener and rebuilds its
            // items.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all) count. A change reported for any specific
        // property id is ignored and causes no rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Example: a change to options (id 10) gives 0x2 and rebuilds the items, while a
            // change to the index (id 11) gives 0x4 and only moves the selection. Ids 0 to 9 all
            // give 0x1, which rewrites the texts and buttons but leaves the spinner alone.
            dirtyFlags |= localFieldId == 10 ? 0x2L : localFieldId == 11 ? 0x4L : 0x1L;
        }
        return true;
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        MiveliaEditViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Ids follow the attach order in executeBindings: 0 is the address text, 1 the next-date
        // text, 2 the toggle, 3 order now, 4 items, 5 save and 6 delete.
        switch (sourceId) {
            case 0:
                viewModel.openAddressPicker();
                break;
            case 1:
                viewModel.openDatePicker();
                break;
            case 2:
                viewModel.toggleActive();
                break;
            case 3:
                viewModel.selectAddress();
                break;
            case 4:
                viewModel.openItems();
                break;
            case 5:
                viewModel.save();
                break;
            case 6:
                viewModel.confirmDelete();
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock keeps a change that arrives during this pass for
            // the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MiveliaEditViewModel viewModel = mViewModel;
        // This block runs before the null check, so listeners and labels are set even with no
        // model. Taps then reach onIndexedClick and are dropped there.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(nameText, null, null, null, nameChanged);
            addressText.setOnClickListener(listeners[0]);
            nextDateText.setOnClickListener(listeners[1]);
            toggleButton.setClickListener(listeners[2]);
            orderNowButton.setClickListener(listeners[3]);
            itemsButton.setOnClickListener(listeners[4]);
            saveButton.setClickListener(listeners[5]);
            deleteButton.setClickListener(listeners[6]);
            orderNowButton.setBtnText(getRoot().getContext().getString(R.string.order_now));
            saveButton.setBtnText(getRoot().getContext().getString(R.string.save));
            deleteButton.setBtnText(getRoot().getContext().getString(R.string.delete));
        }
        if (viewModel == null) {
            return;
        }
        // 0x18 means a new view model or a full rebind, and either one reattaches the model's
        // spinner listener.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapters.bindSpinnerSelectionListener(repetitionSpinner, viewModel.repetitionListener);
        }
        ObservableArrayList<String> options = viewModel.repetitionOptions;
        ObservableInt selected = viewModel.repetitionIndex;
        // These ids, 10 and 11, are the ones onFieldChange maps to 0x2 and 0x4.
        updateRegistration(10, options);
        updateRegistration(11, selected);
        // 0x1a covers a full rebind, a new model or new options, and each of these rebuilds the
        // items at the current index. With only 0x4 set, 0x4 & 0x1a is 0, so the items stay and
        // just the selection moves.
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.bindSpinnerItems(repetitionSpinner, options, false, false, null, selected.get(), false, false);
        } else if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapters.bindSpinnerSelection(repetitionSpinner, selected.get());
        }
        ObservableField<?>[] texts = {viewModel.name, viewModel.error, viewModel.addressName, viewModel.addressText};
        ObservableBoolean[] flags = {viewModel.active, viewModel.hasAddress, viewModel.loading, viewModel.saving,
                viewModel.togglingActive, viewModel.loadingAddress};
        // Ids 0 to 3 go to the four texts and 4 to 9 to the six flags, which together with 10 and
        // 11 fills all twelve local fields.
        for (int i = 0; i < texts.length; i++) {
            updateRegistration(i, texts[i]);
        }
        for (int i = 0; i < flags.length; i++) {
            updateRegistration(texts.length + i, flags[i]);
        }
        TextViewBindingAdapter.setText(nameText, viewModel.name.get());
        String error = viewModel.error.get();
        // Example: an error of "" or null clears the field's error, while a non-empty error such
        // as "Required" is shown on the field.
        nameText.setError(error == null || error.isEmpty() ? null : error);
        TextViewBindingAdapter.setText(addressText, viewModel.addressName.get());
        TextViewBindingAdapter.setText(nextDateText, viewModel.addressText.get());
        // The toggle's label follows active: true shows the stop text and false the start text.
        toggleButton.setBtnText(getRoot().getContext().getString(viewModel.active.get() ? R.string.stop_autoship : R.string.start_autoship));
        toggleButton.setIsLoading(viewModel.togglingActive.get());
        orderNowButton.setIsEnabled(viewModel.hasAddress.get());
        orderNowButton.setIsLoading(viewModel.loadingAddress.get());
        saveButton.setIsLoading(viewModel.loading.get());
        deleteButton.setIsLoading(viewModel.saving.get());
    }
}
