/*
 * Two-way binding of a single EditText to the basket view model's cartMessage. The watcher set in
 * the constructor writes each change into cartMessage. executeBindings observes that field and
 * writes its value back into the view, so a change on either side reaches the other.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.basket.BasketViewModel;

/** basket_note_layout: the basket's note, typed text going back to the view model's message. */
public class EditTextBinding2Impl extends EditTextBinding2 {
    private long dirtyFlags = -1;

    public EditTextBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private EditTextBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (EditText) bindings[0]);
        this.editText.setTag(null);
        setRootTag(root);
        // Only the after-change callback is given. The lambda reads mModel when the text changes,
        // so text typed with no model is dropped.
        TextViewBindingAdapter.setTextWatcher(this.editText, null, null, text -> {
            if (mModel != null) {
                mModel.cartMessage.set(text.toString());
            }
        }, null);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        if (mModel != null) {
            // Every pass that has a model registers and copies the field, whatever bit was set.
            updateRegistration(0, mModel.cartMessage);
            TextViewBindingAdapter.setText(this.editText, mModel.cartMessage.get());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // There is only one observed field, so any change sets bit 0.
            dirtyFlags |= 1;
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
            // 0x4 marks a full rebind and 0x2 in setVariable a new model; executeBindings treats
            // them alike.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // Only BR.viewModel is accepted; any other id returns false.
            this.mModel = (BasketViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
