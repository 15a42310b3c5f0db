/*
 * Binds a sub-concerns view model to a RecyclerView inside a SwipeRefreshLayout. Setting the view
 * model marks bit 0x4, changes to its observable count and loading values arrive through
 * onFieldChange as bits 0x1 and 0x2, and 0x8 means a full refresh. executeBindings reads the view
 * model only for the groups those bits select, re-registers the two observables, and pushes values
 * to the list and refresh layout through static adapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.retailakbase.app.BR;
import concern.SubConcernsViewModel;

public class SwipeRefreshBinding extends RefreshListBinding3 {

    @Nullable
    private SubConcernsViewModel viewModel;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public SwipeRefreshBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the two views, with index 0 the SwipeRefreshLayout root and index 1
        // the list; the 2 passed to super reserves slots for the two observed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SwipeRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.list.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x8, the only bit that runs bindRecyclerSwipe, so that pairing
        // happens on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, and a value of another
        // type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((SubConcernsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SubConcernsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the registered count observable and slot 1 the loading observable, matching
        // the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onCountChanged(androidx.databinding.ObservableInt viewModelCount, int fieldId) {
        // Value changes on an ObservableInt are reported as BR._all; any other field id returns
        // false, so no rebind follows.
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean viewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        androidx.databinding.ObservableInt viewModelCount1 = null;
        concern.SubConcernsViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        app.ui.widgets.LayoutTypeMapper.Orientation viewModelOrientation = null;
        app.ui.selection.ItemAdapter<concern.viewmodel.ConcernItemViewModel> viewModelAdapter = null;
        int viewModelCountVALUE = 0;
        boolean viewModelLoadingVALUE = false;
        // Mask 0xf holds every bit. 0xd (count, viewModel, full) feeds the adapter group and 0xe
        // (loading, viewModel, full) feeds the refresh group, so a count change alone skips the
        // refresh group.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // With a null view model every read stays null, 0 or false, and the registration
                // below drops any observer on the old count.
                if (viewModel != null) {
                    // read viewModel.orientation
                    viewModelOrientation = viewModel.orientation;
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel.count
                    viewModelCount1 = viewModel.count;
                }
                // Re-registers slot 0 against the current count so later set() calls reach
                // onCountChanged. For example, count.set(5) marks 0x1, and the next pass calls
                // bindAdapterOrientation with 5 while leaving the refresh binding alone.
                updateRegistration(0, viewModelCount1);


                if (viewModelCount1 != null) {
                    // read viewModel.count.VALUE
                    viewModelCountVALUE = viewModelCount1.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.refreshListener;
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Same for slot 1 and the loading flag, whose changes mark 0x2 and rerun only
                // bindRefresh.
                updateRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.VALUE
                    viewModelLoadingVALUE = viewModelLoading.get();
                }
            }
        }
        // Runs on a full refresh only, not on view model or field changes.
        if ((dirtyFlags & 0x8L) != 0) {

            app.util.ViewBindingAdapters.bindRecyclerSwipe(this.list, this.refreshLayout);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            app.util.ViewBindingAdapters.bindAdapterOrientation(this.list, viewModelAdapter, viewModelOrientation, viewModelCountVALUE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            app.util.ViewBindingAdapters.bindRefresh(this.refreshLayout, viewModelRefreshListener, viewModelLoadingVALUE);
        }
    }
}
