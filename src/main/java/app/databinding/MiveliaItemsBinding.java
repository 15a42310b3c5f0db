/*
 * Binds a list screen to a MiveliaFragment. The RecyclerView gets the fragment's adapter19 when
 * the fragment is set or the whole binding is invalidated, and the total text follows the
 * fragment's totalPrice field. That one observed field sits in slot 0 and feeds bit 0x1. The
 * constructor's full-rebind bit makes sure the adapter is attached on the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.brarivo.MiveliaFragment;
import app.util.ViewBindingAdapters;

/**
 * Binds mivelia_items_layout to MiveliaFragment: an autoship's products and their total. Dirty
 * bits: 0x1 the total, 0x2 new view model, 0x4 full rebind.
 */
public class MiveliaItemsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    protected MiveliaFragment mViewModel;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView totalText;
    private long dirtyFlags = -1L;

    public MiveliaItemsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the list at 1 and the total text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MiveliaItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, registered to totalPrice in executeBindings.
        super(bindingComponent, root, 1);
        this.list = (RecyclerView) bindings[1];
        this.totalText = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        this.list.setTag(null);
        this.totalText.setTag(null);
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
            setViewModel((MiveliaFragment) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MiveliaFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Anything other than slot 0 reporting BR._all is rejected, so only a whole-field change
        // of the total marks bit 0x1.
        if (localFieldId != 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied under the lock and then cleared. The work below uses this
            // snapshot, and a change arriving meanwhile schedules a fresh pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MiveliaFragment viewModel = mViewModel;
        // Mask 0x6 covers a new view model (0x2) and a full rebind (0x4). A total-only change
        // (0x1) skips reattaching the adapter. With no fragment, null is passed as the adapter.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.bindAdapterOrientation(list, viewModel != null ? viewModel.adapter19 : null, null, null);
        }
        ObservableField<String> total = viewModel != null ? viewModel.totalPrice : null;
        // Slot 0 follows the current fragment's totalPrice; passing null drops the listener.
        updateRegistration(0, total);
        TextViewBindingAdapter.setText(totalText, total != null ? total.get() : null);
    }
}
