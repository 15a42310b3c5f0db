/*
 * Connects a return-products screen to its view model through the data-binding base class. Setters
 * and observed-field callbacks raise bits in dirtyFlags and request a rebind, and executeBindings
 * later takes and clears those bits under the lock and pushes values to the views. The reason
 * travels both ways: executeBindings writes the model's text into reasonText, and reasonChanged,
 * attached on a full rebind, copies typed text back. Submit clicks go through an
 * IndexedClickListener to onIndexedClick, which forwards them to the view model when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import app.returns.ReturnProductsViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * Binds return_products_layout to ReturnProductsViewModel: the order's products to choose, the
 * reason (two-way) and the submit button. Dirty bits: 0x1 an observed field, 0x2 new view model,
 * 0x4 full rebind.
 */
public class ReturnProductsBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    protected ReturnProductsViewModel mViewModel;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final EditText reasonText;
    @NonNull
    public final LoadingButton submitButton;
    /**
     * Built once and reused; onIndexedClick ignores the source id 1 because the submit button is
     * its only source.
     */
    private final View.OnClickListener submitListener = new IndexedClickListener(this, 1);
    /** Writes what the user types into the view model's reason. */
    private final InverseBindingListener reasonChanged;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    public ReturnProductsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views: the root at index 0, then the list, the reason field
        // and the button at 1 to 3, in the order the constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReturnProductsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: the reason and loading.
        super(bindingComponent, root, 2);
        this.itemList = (RecyclerView) bindings[1];
        this.reasonText = (EditText) bindings[2];
        // Reads mViewModel at each text change, so a view model set later still receives the text;
        // with none set, the typed text is dropped.
        reasonChanged = () -> {
            ReturnProductsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.returnReason.set(reasonText.getText().toString());
            }
        };
        this.submitButton = (LoadingButton) bindings[3];
        ((View) bindings[0]).setTag(null);
        this.itemList.setTag(null);
        this.reasonText.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass with only the full-rebind bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x4 alone makes executeBindings redo the one-time
            // setup and the list.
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
            setViewModel((ReturnProductsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ReturnProductsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x2 makes the next pass rebind the list adapter; the reason and loading are re-read
            // on every pass anyway.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (BR._all) of either field mark the binding; a change reported
        // with a specific property id returns false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        ReturnProductsViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onSubmitClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock lets changes that arrive during the pass set
            // fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReturnProductsViewModel viewModel = mViewModel;
        // Button text, click listener and text watcher do not depend on the view model, so they
        // are set only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            submitButton.setBtnText(getRoot().getContext().getString(R.string.submit));
            submitButton.setClickListener(submitListener);
            TextViewBindingAdapter.setTextWatcher(reasonText, null, null, null, reasonChanged);
        }
        // 0x6 means a new view model or a full rebind; with a null model the helper gets a null
        // list.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.bindAdapterOrientation(itemList, viewModel != null ? viewModel.itemList : null, null, null);
        }
        ObservableField<String> reason = viewModel != null ? viewModel.returnReason : null;
        ObservableBoolean loading = viewModel != null ? viewModel.loading : null;
        // Registrations 0 and 1 match the two observed fields declared in the constructor; passing
        // null drops the listener on the previous model's field.
        updateRegistration(0, reason);
        updateRegistration(1, loading);
        TextViewBindingAdapter.setText(reasonText, reason != null ? reason.get() : null);
        // With no view model or no loading field, the button shows as not loading.
        submitButton.setIsLoading(loading != null && loading.get());
    }
}
