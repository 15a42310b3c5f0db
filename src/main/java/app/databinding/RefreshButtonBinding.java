/*
 * Concrete data binding for a list screen with a swipe-refresh layout, a RecyclerView and a
 * button. A MiveliaListViewModel arrives through setVariable or setViewModel, which marks a dirty
 * bit and asks for a rebind. executeBindings then copies the view model's adapter, loading flag
 * and refresh listener onto the views. The loading ObservableBoolean is registered as local field
 * 0, so its changes come back through onFieldChange and set their own bit. Button clicks pass
 * through an IndexedClickListener back to onIndexedClick.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.retailakbase.app.BR;

/**
 * Binds an MiveliaListViewModel to a refreshable list and a button; the button's click comes back
 * here through IndexedClickListener.ClickCallback.
 */
public class RefreshButtonBinding extends app.databinding.AutoshipsBinding implements listener.IndexedClickListener.ClickCallback {

    /**
     * Null tables tell mapBindings there is nothing to map beyond the tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces the value with 0x4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;
    public RefreshButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the four tagged views into an array: index 0 is the root
        // ConstraintLayout, and indexes 1 to 3 go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RefreshButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which matches the single observable, viewModel.loading,
        // registered at id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        // executeBindings calls mBindingComponent.getViewBindings(), so construction fails at once
        // when no component is supplied, rather than later during binding.
        ensureBindingComponentIsNotNull(app.callbacks.BindingAdapters.class);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        this.list.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback66 = new listener.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The value 0x4 alone passes every mask in
                // executeBindings (0x7, 0x6 and 0x4), so the next pass rebinds every view and the
                // one-time listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass has been requested but has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that the variable does not belong to this
        // layout.
        if (BR.viewModel == variableId) {
            setViewModel((brarivo.MiveliaListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable brarivo.MiveliaListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 triggers the adapter, loading and refresh-listener reads, but not the one-time
            // click and swipe setup.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives while the
            // views are being updated then sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        brarivo.MiveliaListViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        app.ui.selection.ItemAdapter viewModelAdapter = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter is reread only when the view model changed or on the first pass. A
            // loading change (0x1) alone leaves the adapter null and skips bindAdapterOrientation
            // below.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                }
            }

            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.loading;
                // read viewModel.refreshListener
                viewModelRefreshListener = viewModel.refreshListener;
            }
            // Registers the loading observable, or drops the registration when it is null, so its
            // later changes reach onFieldChange with local id 0.
            updateRegistration(0, viewModelLoading);


            if (viewModelLoading != null) {
                // read viewModel.loading.get()
                viewModelLoadingGet = viewModelLoading.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only after invalidateAll, because no other code sets 0x4.
            this.mBindingComponent.getViewBindings().bindClickListener(this.button, mCallback66);
            app.util.ViewBindingAdapters.bindRecyclerSwipe(this.list, this.refreshLayout);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.util.ViewBindingAdapters.bindAdapterOrientation(this.list, viewModelAdapter, null, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null view model this passes a null listener and false. For example,
            // loading.set(true) sets 0x1, and then only this call runs, with the current listener
            // and true.
            app.util.ViewBindingAdapters.bindRefresh(this.refreshLayout, viewModelRefreshListener, viewModelLoadingGet);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        brarivo.MiveliaListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so it cannot turn null between the check and the
        // call; when there is no view model, the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.openCreateMivelia();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the loading observable registered in executeBindings; any other id
                // reports no change.
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only a whole-object change (BR._all) marks 0x1, and returning true lets the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
