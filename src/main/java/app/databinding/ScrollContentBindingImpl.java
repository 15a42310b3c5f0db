/*
 * Binds a wrapper layout that has a scrolling container and three ViewStub placeholders. It has no
 * variables and no observed fields, so its dirty bits only record whether a pass is pending. Each
 * pass forwards to the bindings of the stubs that have been inflated, so their content rebinds
 * along with this wrapper.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.R;

/**
 * Binds base_layout_fragment_collapsed: the fragments' wrapper whose content scrolls, with the
 * empty-state (one), loading (two) and toolbar (three) stubs. It binds no variable of its own; the
 * stubs' bindings rebind with it.
 */
public class ScrollContentBindingImpl extends ScrollContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array so mapBindings can find views that carry ids
     * but no binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.base_container, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.emptyView, 4);
    }

    private long dirtyFlags = -1;

    public ScrollContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ScrollContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position: 2 is the scroll container, and 4, 3 and 1 become stubs
        // one, two and three, matching emptyView, loadingView and toolbar in the id map.
        super(bindingComponent, root, 0, (NestedScrollView) bindings[2],
            new ViewStubProxy((ViewStub) bindings[4]), new ViewStubProxy((ViewStub) bindings[3]),
            new ViewStubProxy((ViewStub) bindings[1]));
        ((View) bindings[0]).setTag(null);
        // Each proxy is linked to this binding before any stub can inflate.
        stubOne.setContainingBinding(this);
        stubTwo.setContainingBinding(this);
        stubThree.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        // With no variables declared, every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        for (ViewStubProxy stub : new ViewStubProxy[]{stubOne, stubTwo, stubThree}) {
            // A stub that has not been inflated has no binding and is skipped; executeBindingsOn
            // runs the inflated binding's pending work within this pass.
            if (stub.getBinding() != null) {
                executeBindingsOn(stub.getBinding());
            }
        }
    }
}
