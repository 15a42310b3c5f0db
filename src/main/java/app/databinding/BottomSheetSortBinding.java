/*
 * Keeps five radio buttons in step with TintViewModel.selectedIndex. Each button gets an
 * IndexedClickListener carrying its array position, and a click forwards that position to
 * selectAndRefresh. Every binding pass re-registers selectedIndex in slot 0 and checks only the
 * button whose position equals its value.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;

import app.tint.TintViewModel;
import listener.IndexedClickListener;

/**
 * Binding of bottom_sheet_sort: five sort options, the one at the view model's selected index
 * checked; choosing one hands its position to the sheet's host. Bit 0 is the selected index, bit 1 a
 * new view model and bit 2 a full rebind.
 */
public class BottomSheetSortBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    /**
     * Fixed at five; the constructor fills it from bindings 1 to 5, which is why mapBindings is
     * asked for six slots.
     */
    @NonNull
    public final RadioButton[] options = new RadioButton[5];
    @Nullable
    protected TintViewModel mViewModel;

    private long dirtyFlags = -1;

    public BottomSheetSortBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five options after it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private BottomSheetSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, used for selectedIndex.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        for (int i = 0; i < options.length; i++) {
            options[i] = (RadioButton) bindings[i + 1];
            options[i].setTag(null);
            // The listener id equals the array position, so onIndexedClick receives the option
            // index, 0 to 4.
            options[i].setOnClickListener(new IndexedClickListener(this, i));
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit; any nonzero value keeps hasPendingBindings true until
            // the next pass.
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
            setViewModel((TintViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable TintViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // With a single slot, any field change sets bit 0 whatever localFieldId is.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ObservableInt selectedIndex = mViewModel == null ? null : mViewModel.selectedIndex;
        updateRegistration(0, selectedIndex);
        for (int i = 0; i < options.length; i++) {
            // For example, selectedIndex 2 checks options[2] and unchecks the other four; a null
            // view model or a value outside 0 to 4 leaves all unchecked.
            options[i].setChecked(selectedIndex != null && selectedIndex.get() == i);
        }
    }

    @Override
    public final void onIndexedClick(int position, View view) {
        // Clicks made before a view model is set are dropped.
        if (mViewModel != null) {
            mViewModel.selectAndRefresh(position);
        }
    }
}
