/*
 * Keeps a drawer row's views in step with its DrawerItemViewModel. setViewModel and the observable
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, re-registers title and showArrow so later changes arrive
 * through onFieldChange, and updates only the views whose bits are set. invalidateAll, called from
 * the constructor, forces the first full pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.drawer.DrawerItemViewModel;
import app.util.ViewBindingAdapters;

/**
 * Binds drawer_menu_item_layout to a DrawerItemViewModel: its icon, its title and the arrow shown
 * while showArrow is set.
 */
public class IconItemBindingImpl extends IconItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // bit 0: title, bit 1: showArrow, bit 2: viewModel, bit 3: rebind all
    private long dirtyFlags = -1;

    public IconItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IconItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed slots: title in slot 0 and showArrow in slot 1. In bindings,
        // [0] is the root, [1] the icon, [2] the label and [3] the arrow.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (ImageView) bindings[1],
            (ImageView) bindings[3], (TextView) bindings[2]);
        this.root.setTag(null);
        this.icon.setTag(null);
        this.badge.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the rebind-all bit; every mask in executeBindings contains it, so each
            // view is refreshed.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DrawerItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable DrawerItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId is the slot given to updateRegistration, so 0 marks title dirty (0x1)
            // and 1 marks showArrow dirty (0x2).
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing in one locked block means a change arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        DrawerItemViewModel viewModel = mViewModel;
        ObservableField<String> title = viewModel != null ? viewModel.title : null;
        ObservableBoolean showArrow = viewModel != null ? viewModel.showArrow : null;
        // Registering null when the view model is gone unhooks the previous model's observable, so
        // it no longer triggers rebinds.
        updateRegistration(0, title);
        updateRegistration(1, showArrow);
        // 0xc is the viewModel or rebind-all bit. iconRes is a plain field, so it changes only
        // with a new view model; with a null view model the icon keeps its previous image.
        if ((flags & 0xcL) != 0 && viewModel != null) {
            icon.setImageResource(viewModel.iconRes);
        }
        // 0xd adds the title bit. For example, a title change gives flags 0x1, and 0x1 & 0xd is
        // non-zero, so only the label is rewritten.
        if ((flags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(label, title != null ? title.get() : null);
        }
        // 0xe adds the showArrow bit 0x2; a null view model or a null showArrow passes false.
        if ((flags & 0xeL) != 0) {
            ViewBindingAdapters.bindVisibleIf(badge, showArrow != null && showArrow.get());
        }
    }
}
