/*
 * Shows an ad's picture, loaded from a URL, and reports taps on it. The section's title observable
 * is re-registered on each pass, so a swapped section is observed from then on. Its changes set
 * bit 0 and reload the picture. A tap reaches notifyItemClick on the section bound at that moment.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;

import app.home2.HomeAdsSection;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * Binding of home_ads_layout (HomeAdsSection): the ad's picture (the section's title field holds
 * its image), which opens the ad when tapped. Bit 0 the image, bit 1 a new section, bit 2 a full
 * rebind.
 */
public class HomeAdsBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    @NonNull
    public final ImageView adImage;
    @Nullable
    protected HomeAdsSection mViewModel;

    private long dirtyFlags = -1;

    public HomeAdsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the ad image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private HomeAdsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable: the section's title, which holds the image.
        super(bindingComponent, root, 1);
        adImage = (ImageView) bindings[1];
        ((View) bindings[0]).setTag(null);
        adImage.setTag(null);
        // The listener is installed once; onIndexedClick checks for a section at tap time.
        adImage.setOnClickListener(new IndexedClickListener(this, 1));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
            setViewModel((HomeAdsSection) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable HomeAdsSection viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a single observable, every change maps to bit 0.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        HomeAdsSection section = mViewModel;
        // With no section, the image keeps what it showed last.
        if (section == null) {
            return;
        }
        // Registration runs before the flag check, so the listener moves to a new section's title
        // even on passes that skip the reload.
        updateRegistration(0, section.title);
        // The mask covers all three bits, so a title change, a new section or a full rebind each
        // reload the image.
        if ((flags & 0x7L) != 0) {
            ViewBindingAdapters.bindImageUrl(adImage, section.title.get(), 0);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Does nothing when no section is bound.
        if (mViewModel != null) {
            mViewModel.notifyItemClick();
        }
    }
}
