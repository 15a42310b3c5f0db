/*
 * Shows a tag's name in a single TextView, which is also the layout root. The view model's tagName
 * is registered in slot 0. Its changes, a new view model and invalidateAll all set bits in
 * dirtyFlags, and executeBindings clears them and sets the text again in full.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.dynamiccontent.TagItemViewModel;

/**
 * Binds dynamic_content_tag_item_layout to a tag: its name.
 */
public class TagItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tagText;
    @Bindable
    protected TagItemViewModel viewModel;
    // bit 0: tagName, bit 1: viewModel, bit 2: rebind all
    private long dirtyFlags = -1;

    public TagItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private TagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used for tagName.
        super(bindingComponent, root, 1);
        this.tagText = (TextView) bindings[0];
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are cleared but never inspected; every pass that has an item sets the text.
            dirtyFlags = 0;
        }
        final TagItemViewModel item = viewModel;
        if (item == null) {
            // With no item, the text stays as it was last bound.
            return;
        }
        updateRegistration(0, item.tagName);
        TextViewBindingAdapter.setText(tagText, item.tagName.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Only slot 0 is ever registered, so in practice this sets bit 0x1, whatever the
            // property id.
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
            // Replaces all earlier bits with 0x4, keeping hasPendingBindings true until the next
            // pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((TagItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable TagItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 keeps hasPendingBindings true until the new item is bound.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
