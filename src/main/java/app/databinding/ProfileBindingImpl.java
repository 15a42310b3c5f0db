/*
 * Builds a binding that observes nothing. The constructor only clears the root's tag and records
 * the root, and every override does nothing: it reports no pending work, accepts no variable and
 * ignores field changes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of location_selector_activity: the layout only holds the LocationSelectorFragment, so
 * nothing is bound and no variable is taken.
 */
public class ProfileBindingImpl extends ProfileBinding {

    public ProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
