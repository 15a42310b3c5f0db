/*
 * Binds a home collections section by passing its collection view model to an included list layout
 * and running that layout's bindings in the same pass. The include is registered as a contained
 * binding, and invalidation and pending checks are forwarded to it as well. The section itself has
 * no observed fields; only setViewModel and invalidateAll mark work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import app.home2.CollectionsSection;

/**
 * Binding of home_collections_layout (CollectionsSection): hands the section's collection view model
 * to the included home_collection_list_layout (ListBinding3Impl). Bit 0 a new section, bit 1 a full
 * rebind.
 */
public class DetailBindingImpl extends DetailBinding {
    /**
     * One include: home_collection_list_layout at binding index 1 inside view 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes.setIncludes(0, new String[] {"home_collection_list_layout"}, new int[] {1},
                new int[] {R.layout.home_collection_list_layout});
    }

    @NonNull
    private final ListBinding3 collectionList;
    private long dirtyFlags = -1;

    public DetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since nothing on the section is watched.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        collectionList = (ListBinding3) bindings[1];
        // Makes this binding the container of the include, so the include's rebind requests go
        // through it.
        setContainedBinding(collectionList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind redraws both.
        collectionList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts even when this binding has none.
        return collectionList.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CollectionsSection) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CollectionsSection section) {
        detailModel = section;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0x3 is a new section or a full rebind; a null section leaves the include's view model as
        // it was.
        if ((flags & 0x3L) != 0 && detailModel != null) {
            collectionList.setViewModel(detailModel.collectionView);
        }
        // Runs the include's pending bindings now, after it has received its view model.
        executeBindingsOn(collectionList);
    }
}
