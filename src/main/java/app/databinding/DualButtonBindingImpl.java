/*
 * Keeps a dialog's texts and two buttons in step with a DialogViewModel. Setting the model or
 * invalidating marks dirtyFlags and asks for a rebind. executeBindings then copies the title,
 * message and button labels into the views, and on a full rebind it attaches the two
 * IndexedClickListeners. Each listener's index tells onIndexedClick which of the model's click
 * handlers to call. No observable field is registered, so a change inside the model shows only
 * after the model is set again or the binding is invalidated.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.callbacks.BindingAdapters;
import app.util.ViewBindingAdapters;
import dialog.DialogViewModel;
import listener.IndexedClickListener;

/**
 * Binds default_dialog_layout to a DialogViewModel: title, message, the negative (primary) button,
 * shown only when the dialog has one, and the positive (secondary) button.
 */
public class DualButtonBindingImpl extends DualButtonBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // bit 0: viewModel, bit 1: rebind all
    private long dirtyFlags = -1;
    private final View.OnClickListener negativeClickListener;
    private final View.OnClickListener positiveClickListener;

    public DualButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DualButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[3], (AppCompatButton) bindings[4],
            (TextView) bindings[1], (TextView) bindings[2]);
        // executeBindings reaches the click adapter through mBindingComponent, so this checks at
        // construction that a DataBindingComponent was supplied.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        // Clears the tags that mapBindings used to find the views, for every entry in the array,
        // the root included.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // The index given here comes back as sourceId in onIndexedClick: 1 for the negative
        // button, 2 for the positive.
        negativeClickListener = new IndexedClickListener(this, 1);
        positiveClickListener = new IndexedClickListener(this, 2);
        // Schedules the first pass, so the listeners are attached even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setViewModel((DialogViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable DialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls in a row lead to one pass.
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
            // Reading and clearing under the lock means a flag set after this point waits for the
            // next pass rather than being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        DialogViewModel model = viewModel;
        // Any set bit with a model present refreshes all four texts; with a null model the views
        // keep their last texts.
        if (flags != 0 && model != null) {
            TextViewBindingAdapter.setText(labelText, model.title);
            TextViewBindingAdapter.setText(detailText, model.message);
            TextViewBindingAdapter.setText(secondaryButton, model.positiveButton);
            TextViewBindingAdapter.setText(primaryButton, model.negativeButton);
            ViewBindingAdapters.bindVisibleIf(primaryButton, model.negativeEnabled);
        }
        // The listeners are final, so attaching them on a full rebind is enough; a new model only
        // needs the text update above.
        if ((flags & 0x2L) != 0) {
            mBindingComponent.getViewBindings().bindClickListener(primaryButton, negativeClickListener);
            mBindingComponent.getViewBindings().bindClickListener(secondaryButton, positiveClickListener);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        DialogViewModel model = viewModel;
        // A click with no model set does nothing.
        if (model == null) {
            return;
        }
        // Only index 1 calls onNegativeClick; index 2, or any other value, calls onPositiveClick.
        if (sourceId == 1) {
            model.onNegativeClick();
        } else {
            model.onPositiveClick();
        }
    }
}
