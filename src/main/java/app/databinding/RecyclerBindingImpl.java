/*
 * Shows a BranchListFragment's adapter18 in the layout's RecyclerView. A single dirty boolean
 * replaces the bit flags: it starts true, setVariable stores the fragment and calls invalidateAll,
 * and executeBindings clears it before binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.branches.BranchListFragment;
import app.util.ViewBindingAdapters;

/** branches_layout: the list of pickup branches. */
public class RecyclerBindingImpl extends RecyclerBinding {
    private boolean dirty = true;

    public RecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped, and slot 0 is the RecyclerView. The constructor does not call
        // invalidateAll, so the first bind waits for setVariable or an outside rebind request;
        // because dirty starts true, hasPendingBindings already reports pending work.
        super(bindingComponent, root, 0, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.recyclerView.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // A null fragment skips binding and keeps the previous adapter. Orientation and the last
        // argument are always passed as null.
        if (mViewModel != null) {
            ViewBindingAdapters.bindAdapterOrientation(this.recyclerView, mViewModel.adapter18, null, null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: the 0 passed to super registers no observed fields.
        return false;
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
            mViewModel = (BranchListFragment) variable;
            // The fragment is stored before invalidateAll requests the rebind, so the pass it
            // schedules sees the new value.
            invalidateAll();
            notifyPropertyChanged(BR.viewModel);
            return true;
        }
        return false;
    }
}
