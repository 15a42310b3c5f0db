/*
 * Shows a drawer item's icon from the resource id in its DrawerItemViewModel. The icon is the
 * layout's root view. Nothing is observed, so the icon changes only when a model is set or all
 * bindings are invalidated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;

import app.drawer.DrawerItemViewModel;

/**
 * Binds drawer_menu_item_social_layout to a DrawerItemViewModel: its icon.
 */
public class HeaderBinding3Impl extends HeaderBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no includes and no views found by id, mapBindings returns just the tagged root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ImageView icon;
    // bit 0: viewModel, bit 1: rebind all
    private long dirtyFlags = -1;

    public HeaderBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root, which is the icon itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HeaderBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observables: iconRes is read as a plain field.
        super(bindingComponent, root, 0);
        icon = (ImageView) bindings[0];
        icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // The generic viewModel variable is routed to setHeaderModel.
            setHeaderModel((DrawerItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setHeaderModel(@Nullable DrawerItemViewModel headerModel) {
        this.headerModel = headerModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Any pending bit rebinds the icon. A null model leaves the previous image.
        if (flags != 0 && headerModel != null) {
            icon.setImageResource(headerModel.iconRes);
        }
    }
}
