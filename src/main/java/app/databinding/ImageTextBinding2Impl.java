/*
 * Renders a profile row from a ProfileItem. The item's subtitle and backgroundColor observables
 * are registered in slots 0 and 1, so their changes reach onFieldChange. Those callbacks,
 * setViewModel and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings
 * always rewrites the caption and background, but refreshes the icon and arrow only when the
 * view-model or rebind-all bit is set, because those come from plain fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.profile.ProfileItem;
import app.util.ViewBindingAdapters;

/**
 * Binds profile_item_layout to a ProfileItem: its icon (none when it has none), its title text,
 * its background colour, and the arrow while the row is enabled.
 */
public class ImageTextBinding2Impl extends ImageTextBinding2 {
    // bit 0: subtitle, bit 1: backgroundColor, bit 2: viewModel, bit 3: rebind all
    private long dirtyFlags = -1;

    public ImageTextBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ImageTextBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In bindings, [1] is the icon, [2] the caption, [3] the arrow and [4] the divider; 2
        // observed slots.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (ImageView) bindings[3],
                (TextView) bindings[2], (View) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.icon.setTag(null);
        this.badge.setTag(null);
        this.caption.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        final ProfileItem item = viewModel;
        ObservableField<String> subtitle = item != null ? item.subtitle : null;
        ObservableInt backgroundColor = item != null ? item.backgroundColor : null;
        updateRegistration(0, subtitle);
        updateRegistration(1, backgroundColor);
        // Runs on every pass, whichever bit is set; a null item or subtitle clears the caption.
        TextViewBindingAdapter.setText(caption, subtitle != null ? subtitle.get() : null);
        // Without a backgroundColor the root keeps its current background.
        if (backgroundColor != null) {
            getRoot().setBackgroundColor(backgroundColor.get());
        }
        // 0xc is the view-model bit 0x4 plus the rebind-all bit 0x8, so a subtitle change alone
        // (0x1) skips this block.
        if ((flags & 0xcL) != 0) {
            icon.setImageDrawable(item != null ? item.icon : null);
            // icon and enabled are plain fields, so a change to them shows only after setViewModel
            // or invalidateAll.
            ViewBindingAdapters.bindVisibleIf(icon, item != null && item.icon != null);
            ViewBindingAdapters.bindVisibleIf(badge, item != null && item.enabled);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 marks subtitle (0x1) and slot 1 marks backgroundColor (0x2).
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
            // 0x8 alone is enough, because the icon block tests 0xc and the other views are
            // rewritten on every pass.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ProfileItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ProfileItem item) {
        this.viewModel = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
