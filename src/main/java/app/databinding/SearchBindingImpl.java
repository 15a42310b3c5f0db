/*
 * Binds a points-redemption row to BasketViewModel. The constructor wires the fixed parts once:
 * the applied label text, two click listeners routed through onIndexedClick by source id, and a
 * watcher that copies typed text into pointsInput. setVariable and field changes raise dirty bits.
 * When a view model is set, executeBindings re-registers its three observed fields, reattaches the
 * model's own listeners only for a new model or a full rebind, and refreshes the text and both
 * visibility states.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import app.basket.BasketViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * basket_points_layout: the points to redeem (typed text goes back to the view model; Done or the
 * apply icon redeems them), the progress while they are checked and the applied mark.
 */
public class SearchBindingImpl extends SearchBinding implements IndexedClickListener.ClickCallback {
    /** Bits 0 to 2 are the observed fields, bit 3 the view model, bit 4 a full rebind. */
    private long dirtyFlags = -1;

    public SearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views with the root at index 0; the super call hands each slot to its typed field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[0], (EditText) bindings[2],
                (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[4],
                (ProgressBar) bindings[5], (View) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        this.subtitleText.setText(R.string.points_applied);
        // Source id 1 is the apply action; id 2, from the close icon, toggles the expanded state.
        this.trailingIcon.setOnClickListener(new IndexedClickListener(this, 1));
        this.closeIcon.setOnClickListener(new IndexedClickListener(this, 2));
        // The lambda reads the viewModel field at each keystroke, so it keeps working when the
        // model changes; with none set, the input is dropped.
        TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, text -> {
            if (viewModel != null) {
                viewModel.pointsInput.set(text.toString());
            }
        }, null);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        final boolean newModel;
        synchronized (this) {
            // 0x18 is the view-model bit 0x8 or the full-rebind bit 0x10; the field bits 0x1 to
            // 0x4 alone never re-add the model's listeners.
            newModel = (dirtyFlags & 0x18L) != 0;
            dirtyFlags = 0;
        }
        final BasketViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            // With no model, the pass ends without touching the views.
            return;
        }
        updateRegistration(0, viewModel.pointsInput);
        updateRegistration(1, viewModel.pointsLoading);
        updateRegistration(2, viewModel.pointsApplied);
        if (newModel) {
            ViewBindingAdapters.bindTextChange(this.searchInput, viewModel.pointsWatcher);
            ViewBindingAdapters.bindEditingDone(this.searchInput, viewModel.textListener);
        }
        // TextViewBindingAdapter.setText skips text equal to what is shown, so the watcher's write
        // into pointsInput coming back here does not loop.
        TextViewBindingAdapter.setText(this.searchInput, viewModel.pointsInput.get());
        ViewBindingAdapters.bindVisibleIf(this.progressBar, viewModel.pointsLoading.get());
        ViewBindingAdapters.bindVisibleIf(this.subtitleText, viewModel.pointsApplied.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Field ids 0 to 2 set bits 0x1, 0x2 and 0x4; for example, pointsApplied (id 2) sets
            // 0x4.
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
            // 0x10 alone is enough, because executeBindings treats it like a new model.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            this.viewModel = (BasketViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        if (viewModel == null) {
            return;
        }
        if (sourceId == 1) {
            viewModel.onApplyPointsClicked();
        } else {
            // Any source other than 1, which is the close icon with id 2, toggles the expanded
            // state.
            viewModel.togglePointsExpanded();
        }
    }
}
