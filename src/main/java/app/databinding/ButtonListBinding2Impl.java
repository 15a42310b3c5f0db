/*
 * Shows a FaqViewModel's adapter in a linear list and sends every click on the button to
 * openContactUs. No fields are observed, so rebinds come only from invalidateAll or
 * setButtonListModel. Each executeBindings pass rebinds the list adapter from whatever model is
 * current at that moment.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.util.ViewBindingAdapters;
import faq.FaqViewModel;
import listener.IndexedClickListener;

/**
 * Binds faq_layout to a FaqViewModel: its rows in a list; the button opens contact us.
 */
public class ButtonListBinding2Impl extends ButtonListBinding2 implements IndexedClickListener.ClickCallback {
    // bit 0: buttonListModel, bit 1: rebind all
    private long dirtyFlags = -1;

    public ButtonListBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the list at 1 and the button at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ButtonListBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, so onFieldChange has nothing to react to and returns false.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[2], (RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        this.itemList.setTag(null);
        setRootTag(root);
        // onIndexedClick ignores the id, so every click on the button opens contact us.
        actionButton.setOnClickListener(new IndexedClickListener(this, 1));
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared wholesale; the adapter below is bound on every pass regardless of
            // which bit was set.
            dirtyFlags = 0;
        }
        // With no model the list gets a null adapter.
        ViewBindingAdapters.bindLinearAdapter(itemList, buttonListModel != null ? buttonListModel.adapter : null);
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        if (buttonListModel != null) {
            buttonListModel.openContactUs();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The viewModel variable is stored as buttonListModel; a value that is not a FaqViewModel
        // fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setButtonListModel((FaqViewModel) variable);
            return true;
        }
        return false;
    }

    public void setButtonListModel(@Nullable FaqViewModel model) {
        this.buttonListModel = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
