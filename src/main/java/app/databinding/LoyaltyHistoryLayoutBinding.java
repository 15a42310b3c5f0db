/*
 * Hands a list adapter from a LoyaltyHistoryFragment, bound as the view model, to the
 * RecyclerView. setViewModel stores the fragment and requests a rebind. executeBindings reads the
 * fragment's adapter7 field and passes it to ViewBindingAdapters.bindLinearAdapter, or passes null
 * when no model is set. No observables are registered, so only setViewModel or invalidateAll lead
 * to a new pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.util.ViewBindingAdapters;
import loyalty.LoyaltyHistoryFragment;

/**
 * Binds loyalty_history_layout to the loyalty history's view model: its rows in a list.
 */
public class LoyaltyHistoryLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView itemList;
    @Bindable
    protected LoyaltyHistoryFragment viewModel;
    private long dirtyFlags = -1;

    public LoyaltyHistoryLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for a single view, which ends up at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private LoyaltyHistoryLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange can return false: nothing is ever
        // registered.
        super(bindingComponent, root, 0);
        this.itemList = (RecyclerView) bindings[0];
        this.itemList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // This runs even when viewModel is null, so clearing the model passes null to
        // bindLinearAdapter rather than skipping the call.
        ViewBindingAdapters.bindLinearAdapter(itemList, viewModel != null ? viewModel.adapter7 : null);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
            // 0x2 is the full-rebind bit, and 0x1 marks a new view model in setViewModel.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((LoyaltyHistoryFragment) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable LoyaltyHistoryFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
