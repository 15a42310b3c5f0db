/*
 * Keeps a two-button confirmation dialog in step with a ConfirmationViewModel. Four observed
 * string fields in slots 0 to 3 drive the title, message and both button labels, and an empty
 * label is replaced by the confirm or cancel string. Each pass re-registers all four fields, then
 * uses dirty-bit masks to update only the affected views. Click listeners are bound through the
 * binding component's BindingAdapters only on a full rebind. Clicks arrive in onIndexedClick with
 * ids 1 and 2 and go to onCancel or onConfirm.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import app.callbacks.BindingAdapters;
import app.confirmation.ConfirmationViewModel;
import listener.IndexedClickListener;

/**
 * Binds confirmation_dialog_layout to a ConfirmationViewModel: title, message, the cancel (primary)
 * and confirm (secondary) buttons, whose labels fall back to cancel and confirm when empty.
 */
public class ButtonPairBindingImpl extends ButtonPairBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // bits 0-3: title, message, positiveLabel, negativeLabel; bit 4: viewModel; bit 5: rebind all
    private long dirtyFlags = -1;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener confirmClickListener;

    public ButtonPairBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, two text views and two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ButtonPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (AppCompatButton) bindings[3], (AppCompatButton) bindings[4],
            (TextView) bindings[1], (TextView) bindings[2]);
        // Fails at construction if the binding component cannot supply BindingAdapters, which
        // executeBindings needs in order to bind the click listeners.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Created once and reused; they are attached to the buttons only when executeBindings runs
        // with the full-rebind bit.
        cancelClickListener = new IndexedClickListener(this, 1);
        confirmClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside every mask in executeBindings, so the first pass sets all four
            // texts and both listeners.
            dirtyFlags = 0x20L;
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
            setViewModel((ConfirmationViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ConfirmationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a message change (slot 1) sets 1 << 1 = 0x2, which only the 0x32 mask
        // matches.
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets a change made during the pass set
            // a bit for the next one.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        ConfirmationViewModel viewModel = mViewModel;
        ObservableField<String> title = viewModel != null ? viewModel.title : null;
        ObservableField<String> message = viewModel != null ? viewModel.message : null;
        ObservableField<String> positive = viewModel != null ? viewModel.positiveLabel : null;
        ObservableField<String> negative = viewModel != null ? viewModel.negativeLabel : null;
        // All four slots are repointed on every pass, whichever bit was set; with no view model
        // each slot gets null and its old listener is dropped.
        updateRegistration(0, title);
        updateRegistration(1, message);
        updateRegistration(2, positive);
        updateRegistration(3, negative);
        // 0x31 is the title bit, a new view model or a full rebind.
        if ((flags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(titleText, title != null ? title.get() : null);
        }
        if ((flags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(messageText, message != null ? message.get() : null);
        }
        // 0x34 is positiveLabel, view model or full rebind; a null or empty positiveLabel shows
        // R.string.confirm on the secondary button.
        if ((flags & 0x34L) != 0) {
            String label = positive != null ? positive.get() : null;
            TextViewBindingAdapter.setText(secondaryButton, TextUtils.isEmpty(label)
                ? secondaryButton.getResources().getString(R.string.confirm) : label);
        }
        // Likewise a null or empty negativeLabel shows R.string.cancel on the primary button.
        if ((flags & 0x38L) != 0) {
            String label = negative != null ? negative.get() : null;
            TextViewBindingAdapter.setText(primaryButton, TextUtils.isEmpty(label)
                ? primaryButton.getResources().getString(R.string.cancel) : label);
        }
        if ((flags & 0x20L) != 0) {
            // Runs only on a full rebind; a new view model alone does not rebind the listeners,
            // which need not change because they read mViewModel at click time.
            mBindingComponent.getViewBindings().bindClickListener(primaryButton, cancelClickListener);
            mBindingComponent.getViewBindings().bindClickListener(secondaryButton, confirmClickListener);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        ConfirmationViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Id 1 is the primary (cancel) button; any other id, here 2, confirms.
        if (sourceId == 1) {
            viewModel.onCancel();
        } else {
            viewModel.onConfirm();
        }
    }
}
