/*
 * Binds one drop-down field of a form, held as an AttributeInputViewModel. executeBindings
 * registers five of its observable fields in slots 0 to 4, and onFieldChange turns a change into
 * the matching bit. The pass then chooses between rebuilding the spinner's items and only moving
 * its selection. The title and listener are set only when the field itself changes or on a full
 * rebind, while the background and error message are rewritten on every pass.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;

import app.util.ViewBindingAdapters;
import attribute.AttributeInputViewModel;

/**
 * custom_attribute_drop_down_layout: one drop-down field of a server form. The spinner lists the
 * field's title then its options; a pick goes to the field's position callback (which may add the
 * field of the option's sub-options), and its error message shows below.
 */
public class SpinnerBindingImpl extends SpinnerBinding {

    /**
     * Bits 0 to 4 are the observed fields (options, selected position, message, editable,
     * background), bit 5 the field and bit 6 a full rebind.
     */
    private long dirtyFlags = -1;

    public SpinnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 entries: the root and the four views at indexes 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private SpinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots, matching the five registrations in executeBindings.
        super(bindingComponent, root, 5, (ImageView) bindings[3], (Spinner) bindings[2], (TextView) bindings[1], (TextView) bindings[4]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copied and cleared under the lock, so a change during the pass is kept for the next
            // one.
            this.dirtyFlags = 0;
        }
        final AttributeInputViewModel state = this.viewModel;
        // Without a field the views keep their content and nothing is registered.
        if (state == null) {
            return;
        }
        updateRegistration(0, state.options);
        updateRegistration(1, state.selectedPosition);
        updateRegistration(2, state.errorMessage);
        updateRegistration(3, state.editable);
        updateRegistration(4, state.background);
        // 0x60 is bit 5 (a new field) or bit 6 (a full rebind).
        if ((dirtyFlags & 0x60L) != 0) {
            this.titleText.setText(state.title);
            // A pick reaches the field once the list's layout is done (the field may add a row).
            ViewBindingAdapters.bindSpinnerSelectionListener(this.categorySpinner,
                    position -> this.categorySpinner.post(() -> state.positionChangeListener.accept(position)));
        }
        // 0x69 adds bit 0 (options) and bit 3 (editable) to those, since the item list depends on
        // both and the spinner is passed !editable. A change of selectedPosition alone sets bit
        // 0x2 and falls to the else branch, which moves the selection only if the spinner is not
        // already there.
        if ((dirtyFlags & 0x69L) != 0) {
            ViewBindingAdapters.bindSpinnerItems(this.categorySpinner, state.options, false, false, null,
                    state.selectedPosition.get(), !state.editable.get(), false);
        } else if (this.categorySpinner.getSelectedItemPosition() != state.selectedPosition.get()) {
            ViewBindingAdapters.bindSpinnerSelection(this.categorySpinner, state.selectedPosition.get());
        }
        this.categorySpinner.setBackground(state.background.get());
        this.subtitleText.setText(state.errorMessage.get());
        // The error line is hidden when the message is null or empty.
        ViewBindingAdapters.bindVisibleIf(this.subtitleText, !TextUtils.isEmpty(state.errorMessage.get()));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot n from executeBindings becomes bit 1<<n: errorMessage, in slot 2, sets 0x4.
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
            // Replaces the pending bits with 0x40 alone, which passes both the 0x60 and the 0x69
            // tests.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AttributeInputViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x20, so the next pass sets the title, the listener and the items for the new
     * field.
     */
    public void setViewModel(@Nullable AttributeInputViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
