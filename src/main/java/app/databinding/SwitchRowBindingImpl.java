/*
 * Keeps a settings row's notification switch, status text and language row in step with a
 * SettingsViewModel. Three observed fields are registered in slots 0 to 2 on each rebind. A change
 * to any of them sets a bit in dirtyFlags and schedules a pass, and executeBindings then clears
 * all bits and sets every view from the model. The switch listener and the row click work the
 * other way, calling setNotifications and logoutAndRestart on whichever model is current at that
 * moment.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.settings.SettingsViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * Binds settings_layout to a SettingsViewModel: the notifications switch (a change is handed to
 * the view model), and the language row, shown when the app has both languages, naming the other
 * one; a tap on it switches language.
 */
public class SwitchRowBindingImpl extends SwitchRowBinding implements IndexedClickListener.ClickCallback {
    // bits 0-2: notificationsEnabled, selectedLanguageLabel, isBilingual; bit 3: switchModel; bit 4: rebind all
    private long dirtyFlags = -1;

    public SwitchRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views are mapped; the superclass receives them along with a count of three
        // observed slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private SwitchRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4],
                (SwitchCompat) bindings[2], (TextView) bindings[1], (View) bindings[3], (TextView) bindings[5],
                (View) bindings[7], (TextView) bindings[6]);
        // Clears the tags that mapBindings used to find each of the eight views.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Every change to the switch, including one made by setChecked during a rebind, is passed
        // to the current model; with no model it is dropped.
        toggle.setOnCheckedChangeListener((button, checked) -> {
            if (switchModel != null) {
                switchModel.setNotifications(checked);
            }
        });
        contentLayout.setOnClickListener(new IndexedClickListener(this, 1));
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are never inspected: any pending pass rebinds all three views.
            dirtyFlags = 0;
        }
        final SettingsViewModel model = switchModel;
        if (model == null) {
            return;
        }
        updateRegistration(0, model.notificationsEnabled);
        updateRegistration(1, model.selectedLanguageLabel);
        updateRegistration(2, model.isBilingual);
        // setChecked is called only when the state differs, so a rebind that finds them equal does
        // not fire the listener and call setNotifications again.
        if (toggle.isChecked() != model.notificationsEnabled.get()) {
            toggle.setChecked(model.notificationsEnabled.get());
        }
        TextViewBindingAdapter.setText(statusText, model.selectedLanguageLabel.get());
        // The language row and the divider below it both hide when isBilingual is false.
        ViewBindingAdapters.bindVisibleIf(contentLayout, model.isBilingual.get());
        ViewBindingAdapters.bindVisibleIf(bottomDivider, model.isBilingual.get());
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Only contentLayout uses this callback, so the source id is not checked.
        if (switchModel != null) {
            switchModel.logoutAndRestart();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot n sets bit n for any property id; for example, a change to isBilingual (slot 2)
            // sets 0x4.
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
            // Plain assignment replaces all earlier bits with the full-rebind bit. Since
            // executeBindings ignores the bits, any nonzero value leads to the same full pass.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setSwitchModel((SettingsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setSwitchModel(@Nullable SettingsViewModel model) {
        this.switchModel = model;
        synchronized (this) {
            // Keeps hasPendingBindings true until the new model has been bound.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
