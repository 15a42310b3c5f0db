/*
 * Binds a branch row from a BranchItem. executeBindings registers the item's name, address and
 * phone in slots 0 to 2 and copies each into its text view. A change to any of them, or a new
 * item, sets the single dirty flag and asks for a new pass. With no item the texts keep their
 * content.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.branches.BranchItem;

/** branch_item_layout: a branch's name, address and phone. */
public class SummaryBindingImpl extends SummaryBinding {
    /**
     * Starts true, so the first pass runs even though the constructor never calls invalidateAll.
     */
    private boolean dirty = true;

    public SummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private SummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots; bindings 1 to 4 are the name, address and phone views plus a fourth
        // view that executeBindings does not use.
        super(bindingComponent, root, 3, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[4]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        if (mViewModel != null) {
            updateRegistration(0, mViewModel.name);
            updateRegistration(1, mViewModel.address);
            updateRegistration(2, mViewModel.phone);
            TextViewBindingAdapter.setText(nameText, mViewModel.name.get());
            // The address goes to valueText and the phone to unitText.
            TextViewBindingAdapter.setText(valueText, mViewModel.address.get());
            TextViewBindingAdapter.setText(unitText, mViewModel.phone.get());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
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
            setViewModel((BranchItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BranchItem viewModel) {
        // invalidateAll both marks the row dirty and asks for a rebind, so a new item redraws all
        // three texts.
        mViewModel = viewModel;
        invalidateAll();
        notifyPropertyChanged(BR.viewModel);
    }
}
