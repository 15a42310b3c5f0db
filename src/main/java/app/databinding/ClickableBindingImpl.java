/*
 * Binds a clickable row by attaching the supplied View.OnClickListener to the root view. Both
 * setters store their value, set a dirty bit and request a rebind. executeBindings then puts the
 * current handler on the root. The icon, label and arrow views go to the superclass, and nothing
 * here writes to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;

/**
 * clickable_item_layout: a row with an icon, a label and an arrow that runs its click handler
 * (the address picker's "add new address" row).
 */
public class ClickableBindingImpl extends ClickableBinding {

    /** Bit 0 is the click handler, bit 1 the position and bit 2 a full rebind. */
    private long dirtyFlags = -1;

    public ClickableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped. The super call takes indexes 2, 1, 3 and 4; index 0 is not
        // passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ClickableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3], (View) bindings[4]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The bits are only cleared, so the handler is reattached on every pass, whether the
        // handler or the position changed.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The position is stored but not read here. A null handler is passed to the root as it is.
        getRoot().setOnClickListener(this.clickHandler);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observable slots, so no field changes arrive.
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (BR.position == variableId) {
            // The position arrives boxed and is unboxed to int, so it must be non-null.
            setPosition((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
}
