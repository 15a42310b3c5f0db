/*
 * Binds a content list screen to a DynamicContentFragment. Spinner entries come from its
 * categoryNames, the list from its adapter10, and choosing a spinner position calls
 * selectCategory. categoryNames is observed as field 0, so a change to it marks bit 0 and rebinds
 * the spinner entries. A new model or a full rebind also reattaches the list adapter and the
 * selection listener. The two ViewStubProxy wrappers hold the bindings of their inflated layouts,
 * and each pass runs those child bindings as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import app.util.ViewBindingAdapters;
import dynamiccontent.DynamicContentFragment;

/**
 * Binds dynamic_content_layout to the content list's view model: the category names in the
 * spinner (a choice filters the list) and the paged items; the screen's state stubs are its own.
 */
public class DynamicContentBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the bindings array; slots 1 and 2, the spinner and the list,
     * are found by tag instead.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.mainContentView, 3);
        viewsWithIds.put(R.id.emptyView, 4);
        viewsWithIds.put(R.id.loadingView, 5);
    }

    @NonNull
    public final View mainContentView;
    @NonNull
    public final ViewStubProxy stateStub;
    @NonNull
    public final ViewStubProxy categoryStub;
    @NonNull
    public final Spinner categorySpinner;
    @NonNull
    public final RecyclerView itemList;
    @Bindable
    protected DynamicContentFragment viewModel;
    // bit 0: categoryNames, bit 1: viewModel, bit 2: rebind all
    private long dirtyFlags = -1;

    public DynamicContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the spinner, 2 the list, and 3 to 5 come from viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private DynamicContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mainContentView = (View) bindings[3];
        // Slots 4 and 5 are ViewStubs; each proxy keeps the stub and the binding it gets once
        // inflated.
        this.stateStub = new ViewStubProxy((ViewStub) bindings[4]);
        this.categoryStub = new ViewStubProxy((ViewStub) bindings[5]);
        this.categorySpinner = (Spinner) bindings[1];
        this.itemList = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        categorySpinner.setTag(null);
        itemList.setTag(null);
        stateStub.setContainingBinding(this);
        categoryStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        final DynamicContentFragment model = viewModel;
        // Registering on every pass follows a model swap: the old list's registration is replaced
        // by the new one, or cleared when the model is null.
        updateRegistration(0, model != null ? model.categoryNames : null);
        if (model != null) {
            // This runs on every pass that has a model, not only when bit 0 is set; with no model
            // the spinner keeps its last entries.
            ViewBindingAdapters.bindSpinnerItems(categorySpinner, model.categoryNames, false, false, null, 0, false, false);
        }
        // 0x6 covers bits 1 and 2, the model change and the full rebind.
        if ((flags & 0x6L) != 0) {
            ViewBindingAdapters.bindNonFixedListAdapter(itemList, model != null ? model.adapter10 : null);
            ViewBindingAdapters.bindSpinnerSelectionListener(categorySpinner, position -> {
                // The lambda reads the field when a selection is made, so it reaches whatever
                // model is set then; a selection with no model is ignored.
                if (viewModel != null) {
                    viewModel.selectCategory(position);
                }
            });
        }
        // A stub not yet inflated has no binding and is skipped; once inflated, its bindings run
        // in the same pass as this one's.
        if (stateStub.getBinding() != null) {
            executeBindingsOn(stateStub.getBinding());
        }
        if (categoryStub.getBinding() != null) {
            executeBindingsOn(categoryStub.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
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
            // Bit 2 alone means the first pass attaches the adapter and listener even before a
            // model arrives.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DynamicContentFragment) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable DynamicContentFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
