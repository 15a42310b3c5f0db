/*
 * Drives a banner slider from a SliderSection: its type from the observed title field, its banners
 * and its click listener. A title change reapplies only the type. A new section or a full rebind
 * reapplies the type, the banners and the listener.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.slider.SliderView;

import app.home2.SliderSection;
import app.ui.binding.SliderBindings;

/**
 * Binding of home_slider_layout (SliderSection): the banner slider, its slider type (the section's
 * title field holds the HOME_SLIDER_TYPE setting), its banners and the click listener of a banner.
 * Bit 0 the type, bit 1 a new section, bit 2 a full rebind.
 */
public class HomeSliderBinding extends ViewDataBinding {
    @NonNull
    public final SliderView slider;
    @Nullable
    protected SliderSection mViewModel;

    private long dirtyFlags = -1;

    public HomeSliderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the slider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private HomeSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable: the section's title.
        super(bindingComponent, root, 1);
        slider = (SliderView) bindings[1];
        ((View) bindings[0]).setTag(null);
        slider.setTag(null);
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
            setViewModel((SliderSection) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SliderSection viewModel) {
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
        SliderSection section = mViewModel;
        // With no section, the slider keeps its current type and banners.
        if (section == null) {
            return;
        }
        // Registration runs on every pass, so a newly set section's title is observed from then
        // on.
        updateRegistration(0, section.title);
        // 0x7: any reason, a title change included, reapplies the type, before the items in the
        // same pass.
        if ((flags & 0x7L) != 0) {
            SliderBindings.bindSliderType(slider, section.title.get());
        }
        // 0x6: banners and their listener are rebound only for a new section or a full rebind. A
        // title change alone keeps the current banners.
        if ((flags & 0x6L) != 0) {
            SliderBindings.bindSliderItems(slider, section.slides);
            SliderBindings.bindSliderItemListener(slider, section.slideClickListener);
        }
    }
}
