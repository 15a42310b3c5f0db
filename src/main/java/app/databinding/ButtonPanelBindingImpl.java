/*
 * Binds the filter panel: a recycler list fed by the view model's adapter and two loading buttons
 * that apply or reset the filters. The setter and invalidateAll set dirty bits and request a
 * rebind. executeBindings later reads and clears those bits under the same lock and updates only
 * the views the bits cover. Button taps come back through onIndexedClick, where the source id
 * given to each IndexedClickListener picks the action.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import app.filter.FilterListViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * Binding of products_filter_layout: the filter groups and the apply and reset buttons. Bit 0 is a
 * new view model, bit 1 a full rebind.
 */
public class ButtonPanelBindingImpl extends ButtonPanelBinding implements IndexedClickListener.ClickCallback {

    /**
     * Every read and write below happens inside synchronized(this).
     */
    private long dirtyFlags = -1;

    public ButtonPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views are mapped, with no included layouts and no id-only views, and the private
        // constructor picks them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[5],
                (LoadingButton) bindings[6], (ImageView) bindings[2], (LoadingButton) bindings[7],
                (RecyclerView) bindings[4], (TextView) bindings[3]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        // Source ids 1 and 2 are what onIndexedClick tests: 1 applies the filters and any other id
        // resets them.
        primaryButton.setClickListener(new IndexedClickListener(this, 1));
        secondaryButton.setClickListener(new IndexedClickListener(this, 2));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing them. A pending 0x1 is still honoured
            // because the adapter step tests 0x3, which includes 0x2.
            dirtyFlags = 0x2L;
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
            setViewModel((FilterListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable FilterListViewModel viewModel) {
        mModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observable slots, so there are no field changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and reset under the lock, so any change made during the pass sets
            // fresh bits and causes another pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The button labels come from string resources and change only on a full rebind, not on a
        // new view model.
        if ((flags & 0x2L) != 0) {
            primaryButton.setBtnText(getRoot().getResources().getString(R.string.apply_filters));
            secondaryButton.setBtnText(getRoot().getResources().getString(R.string.reset_filters));
        }
        // For example, setViewModel leaves flags at 0x1, and 0x1 & 0x3 is nonzero, so the list
        // gets the new adapter. A null model passes a null adapter.
        if ((flags & 0x3L) != 0) {
            ViewBindingAdapters.bindAdapterOrientation(recyclerView, mModel == null ? null : mModel.adapter, null, null);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Taps made before a view model is set are ignored.
        if (mModel == null) {
            return;
        }
        if (sourceId == 1) {
            mModel.applyFilters();
        } else {
            mModel.resetFilters();
        }
    }
}
