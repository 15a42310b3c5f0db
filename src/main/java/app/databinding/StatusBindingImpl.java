/*
 * Drives a shimmer list from three variables: the LiveData "empty", whose value switches loading
 * on or off, and the integers "offset" and "limit", which go to the shimmer setup. Each setter
 * sets its own bit and asks for a rebind, and executeBindings reruns only the parts whose bits are
 * set. The LiveData is observed in slot 0, so a new value also sets bit 0 through onFieldChange.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.valnelio.retailakbase.app.BR;

import app.util.ViewBindingAdapters;

/**
 * Binds loading_state_layout: a shimmer list showing "offset" rows of the "limit" layout while
 * "empty" (the screen's loading state) is true.
 */
public class StatusBindingImpl extends StatusBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ShimmerRecyclerViewX shimmerList;
    // bit 0: empty (also its LiveData), bit 1: offset, bit 2: limit, bit 3: rebind all
    private long dirtyFlags = -1;

    public StatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One entry: the root, which is itself the shimmer list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private StatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used for the LiveData.
        super(bindingComponent, root, 1);
        shimmerList = (ShimmerRecyclerViewX) bindings[0];
        shimmerList.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with only the full-rebind bit (0x8) before the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
        if (BR.empty == variableId) {
            // The cast is unchecked: a LiveData holding another type gets past it, and a
            // non-Boolean value would fail only when executeBindings reads it.
            setEmpty((LiveData<Boolean>) variable);
        } else if (BR.offset == variableId) {
            setOffset((Integer) variable);
        } else if (BR.limit == variableId) {
            setLimit((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setEmpty(@Nullable LiveData<Boolean> empty) {
        this.empty = empty;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.empty);
        super.requestRebind();
    }

    @Override
    public void setOffset(@Nullable Integer offset) {
        this.offset = offset;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.offset);
        super.requestRebind();
    }

    @Override
    public void setLimit(@Nullable Integer limit) {
        this.limit = limit;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.limit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; a change there marks bit 0, so the next pass rereads the LiveData's
        // value.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0xe is offset (0x2), limit (0x4) or a full rebind (0x8). The shimmer is set up only once
        // both numbers are non-null: setOffset(3) before any setLimit leaves it untouched until
        // the limit arrives.
        if ((flags & 0xeL) != 0 && limit != null && offset != null) {
            ViewBindingAdapters.bindShimmerView(shimmerList, limit, offset);
        }
        // Registration is redone here, so a newly set LiveData replaces the one observed before; a
        // null LiveData or a null value is passed on as false.
        if ((flags & 0x9L) != 0) {
            updateLiveDataRegistration(0, empty);
            Boolean loading = empty != null ? empty.getValue() : null;
            ViewBindingAdapters.bindShimmerLoad(shimmerList, loading != null && loading);
        }
    }
}
