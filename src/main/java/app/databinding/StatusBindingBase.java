/*
 * Abstract binding base with no view references and three bindable values (an emptiness LiveData
 * plus offset and limit), each set through an abstract setter.
 */
package app.databinding;

import androidx.annotation.Nullable;

public abstract class StatusBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected androidx.lifecycle.LiveData<java.lang.Boolean> empty;
    @androidx.databinding.Bindable
    protected java.lang.Integer offset;
    @androidx.databinding.Bindable
    protected java.lang.Integer limit;

    protected StatusBindingBase(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Data binding observes a LiveData only while a lifecycle owner is set on the binding, so
     * without one, changes to empty are not applied.
     */
    public abstract void setEmpty(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> Empty);
    public abstract void setLimit(@Nullable java.lang.Integer Limit);
    public abstract void setOffset(@Nullable java.lang.Integer Offset);
}
