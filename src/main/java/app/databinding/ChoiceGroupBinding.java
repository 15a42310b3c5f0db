/*
 * Binds a choice group header: the group's plain title, plus its observable summary and
 * requiredError fields, which are registered in slots 0 and 1. setItem and field changes set dirty
 * bits and request a rebind. executeBindings then rewrites all three view properties, whichever
 * bits were set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;

import app.ui.selection.ChoiceGroup;

/**
 * Binds a choice group's header (simple_expandable_group_layout, custom_item_category_item_layout):
 * its title and the summary of what was chosen, red while a required choice is missing.
 */
public class ChoiceGroupBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView summaryText;
    @Nullable
    private ChoiceGroup<?> item;
    /** 0x1 summary, 0x2 requiredError, 0x4 item, 0x8 rebind everything. */
    private long dirtyFlags = -1;

    public ChoiceGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root at index 0, the title at 1 and the summary at 2, which
        // the constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ChoiceGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, matching the two registrations in executeBindings.
        super(bindingComponent, root, 2);
        this.titleText = (TextView) bindings[1];
        this.summaryText = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        titleText.setTag(null);
        summaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable ChoiceGroup<?> item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // BR.item is the same id that setVariable accepts, so observers of this binding see the
        // new group.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((ChoiceGroup<?>) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 (summary) sets 0x1 and slot 1 (requiredError) sets 0x2, whatever field id is
            // reported.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are cleared without being tested, so every pass rebinds everything.
            dirtyFlags = 0;
        }
        ChoiceGroup<?> group = item;
        // Registration comes before the null check, so a null item drops both listeners while the
        // views keep their last text and colour.
        updateRegistration(0, group != null ? group.summary : null);
        updateRegistration(1, group != null ? group.requiredError : null);
        if (group == null) {
            return;
        }
        titleText.setText(group.title);
        summaryText.setText(group.summary.get());
        // A true requiredError picks the first colour and false the second. The colour is
        // rewritten on every pass, so it follows the flag both ways.
        summaryText.setTextColor(group.requiredError.get() ? 0xFFC62828 : 0xFF616161);
    }
}
