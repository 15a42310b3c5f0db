/*
 * Binds a row that shows nothing: it has no observable slots, its bind pass does no work and it
 * never reports pending bindings. setVariable only stores the ProfileItem passed under the
 * viewModel id and answers true for that id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valnelio.retailakbase.app.BR;

import app.profile.ProfileItem;

/**
 * Binds dummy_data, the profile menu's separator row: the row has nothing to show, so only the
 * item is kept.
 */
public class SimpleBindingBaseImpl extends SimpleBindingBase {

    public SimpleBindingBaseImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, so nothing is ever registered, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * Any other id returns false, which tells the caller that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            this.viewModel = (ProfileItem) variable;
            return true;
        }
        return false;
    }
}
