/*
 * Binds one onboarding page's icon, header and paragraph to an OnBoardingViewModel. The three
 * observable fields sit in slots 0 to 2, and a change to one of them sets its own bit.
 * executeBindings takes and clears the bits under the lock and resets only the matching view. A
 * new model (0x8) or invalidateAll (0x10) hits every mask and rebinds all three views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import onboarding.OnBoardingViewModel;

/**
 * Binding of on_board_step_one_layout: one intro page's icon, header and paragraph. Dirty bits:
 * 0x1 icon, 0x2 header, 0x4 paragraph (the observed fields, local ids 0-2), 0x8 the view model,
 * 0x10 everything.
 */
public class ThumbnailBindingImpl extends ThumbnailBinding {

    private long mDirtyFlags = -1;

    public ThumbnailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views: the root in slot 0, then the icon, header and paragraph views in slots 1 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ThumbnailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.thumbnail.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((OnBoardingViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable OnBoardingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Specific-property notifications and slots outside 0 to 2 are reported as unhandled, so
        // they request no rebind.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so changes during the pass set fresh bits for the
            // next one.
            mDirtyFlags = 0;
        }
        OnBoardingViewModel model = this.viewModel;
        // A null model gives null fields, so each group below drops its registration and clears
        // its view.
        ObservableField<Drawable> icon = model != null ? model.icon : null;
        ObservableField<String> header = model != null ? model.header : null;
        ObservableField<String> paragraph = model != null ? model.paragraph : null;
        if ((dirtyFlags & 0x19L) != 0) {
            // Passing null removes the registration that slot 0 held on the old model's icon.
            updateRegistration(0, icon);
            this.thumbnail.setImageDrawable(icon != null ? icon.get() : null);
        }
        // Example: a header change sets 0x2. The masks 0x19 and 0x1c miss it and 0x1a hits it, so
        // only titleText is set.
        if ((dirtyFlags & 0x1aL) != 0) {
            updateRegistration(1, header);
            TextViewBindingAdapter.setText(this.titleText, header != null ? header.get() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            updateRegistration(2, paragraph);
            TextViewBindingAdapter.setText(this.subtitleText, paragraph != null ? paragraph.get() : null);
        }
    }
}
