/*
 * Abstract binding base with no view references, only a bindable profile item that a subclass
 * binds into its layout.
 */
package app.databinding;

public abstract class SimpleBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected app.profile.ProfileItem viewModel;

    protected SimpleBindingBase(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
