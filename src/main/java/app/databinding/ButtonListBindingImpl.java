/*
 * Binds a layout of two buttons above a list to a GiftBasketViewModel and sends both button clicks
 * back to that view model. Setters and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and applies only the view
 * updates those bits select. The constructor builds the click listeners once, with ids 1 and 2,
 * and ends with invalidateAll, so the first pass installs both the listeners and the list adapter.
 * Clicks read the current view model only at click time.
 */
package app.databinding;

import com.valnelio.retailakbase.app.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.basket3.GiftBasketViewModel;
import app.callbacks.BindingAdapters;
import app.ui.selection.ItemAdapter;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

public class ButtonListBindingImpl extends ButtonListBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * One bit per change source: 0x1 for the view model and 0x2 for full invalidation. The
     * constructor's invalidateAll replaces the initial -1 before any pass runs, and every access
     * holds the lock on this.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    public ButtonListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 4 is the number of views mapped from the layout; the private constructor reads array
        // slots 0 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags inside one lock means a setter that runs during this pass
        // sets a fresh bit and gets its own rebind, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final GiftBasketViewModel viewModel = mViewModel;
        // The adapter is read only when bit 0x1 or 0x2 is set. It is null when the view model is
        // null, so the block below still runs and passes a null adapter.
        final ItemAdapter itemAdapterViewModel = ((dirtyFlags & 0x3L) != 0) ? viewModel != null ? viewModel.itemAdapter : null : null;

        // Listeners are rebound only on full invalidation. They look up mViewModel on every click,
        // so swapping the view model needs no new listeners. Example: after setViewModel the
        // snapshot is 0x1; 0x1 & 0x2 is 0, so this block is skipped, while 0x1 & 0x3 is nonzero
        // and the list is rebound.
        if ((dirtyFlags & 0x2L) != 0) {
            // getViewBindings needs a binding component, which the constructor checks is present.
            this.mBindingComponent.getViewBindings().bindClickListener(this.firstButton, this.firstClickListener);
            this.mBindingComponent.getViewBindings().bindClickListener(this.secondButton, this.secondClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.bindAdapterOrientation(this.itemList, itemAdapterViewModel, null, null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed: the view model is read once per pass.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, when a setter or invalidateAll has run since
        // executeBindings last cleared the flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. Nothing is lost, because 0x2 alone passes both masks in
                // executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id leaves the state alone and returns false,
        // and a value of another type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((GiftBasketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GiftBasketViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the new view model first; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId , android.view.View callbackArg_0) {
        // An id other than 1 or 2 does nothing, and a click that arrives while no view model is
        // set is ignored.
        switch(sourceId) {
            // Ids 1 and 2 must match the ids passed to IndexedClickListener in the constructor.
            case 1: {
                // localize variables for thread safety
                // viewModel
                GiftBasketViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openAddressRegistration();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                GiftBasketViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openShareGift();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    private ButtonListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which matches onFieldChange never observing anything. Array slots
        // 2 and 3 are the buttons and slot 1 is the list.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[2]
            , (AppCompatButton) bindings[3]
            , (RecyclerView) bindings[1]
            );
        // Fails at once if no binding component was supplied, because executeBindings calls
        // getViewBindings on it.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        // Clears the tags the layout used to locate these views during mapping.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemList.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);
        // Runs after both listeners are assigned, so the first pass (bit 0x2) installs non-null
        // listeners.
        invalidateAll();
    }

}
