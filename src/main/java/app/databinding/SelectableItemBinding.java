/*
 * Binds a SelectableItem's four observable fields to a check box and a subtitle. A click on the
 * box flips the item's selected state and then re-syncs the box from it. Field changes and setItem
 * set dirty bits that schedule a rebind, and each pass re-registers the fields and rewrites all
 * four view properties.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;

import app.ui.selection.SelectableItem;

/**
 * Binds one choice of a group (simple_expand_child_check_layout, custom_item_ingredient_item_layout):
 * a check box with its title, and its subtitle (a price); a tap toggles the choice.
 */
public class SelectableItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView subtitleText;
    @Nullable
    private SelectableItem<?> item;
    /** 0x1 selected, 0x2 enabled, 0x4 title, 0x8 subtitle, 0x10 item, 0x20 rebind everything. */
    private long dirtyFlags = -1;

    public SelectableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields, registered in order 0 to 3: selected, enabled, title and subtitle.
        super(bindingComponent, root, 4);
        this.checkBox = (CheckBox) bindings[1];
        this.subtitleText = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        checkBox.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        // The click toggles the model and then sets the box from selected, so the box ends up
        // showing the model's value even if setSelected changes nothing.
        checkBox.setOnClickListener(v -> {
            SelectableItem<?> choice = item;
            if (choice != null) {
                choice.setSelected(!choice.selected.get());
                checkBox.setChecked(choice.selected.get());
            }
        });
        invalidateAll();
    }

    public void setItem(@Nullable SelectableItem<?> item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((SelectableItem<?>) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Ids 0 to 3 set 0x1 to 0x8 as listed on dirtyFlags; for example, a title change (id
            // 2) sets 0x4. The bits only signal that a pass is pending.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are cleared without being read, so each pass rewrites every view.
            dirtyFlags = 0;
        }
        SelectableItem<?> choice = item;
        updateRegistration(0, choice != null ? choice.selected : null);
        updateRegistration(1, choice != null ? choice.enabled : null);
        updateRegistration(2, choice != null ? choice.title : null);
        updateRegistration(3, choice != null ? choice.subtitle : null);
        // Registrations run first so that a null item drops the old item's listeners; the views
        // keep what they showed.
        if (choice == null) {
            return;
        }
        checkBox.setText(choice.title.get());
        checkBox.setChecked(choice.selected.get());
        checkBox.setEnabled(choice.enabled.get());
        subtitleText.setText(choice.subtitle.get());
    }
}
