/*
 * Keeps a list row's four text views in step with one view model's observable fields. Setting the
 * view model, or a change in any of its five registered fields, sets a dirty bit and asks for a
 * rebind. The framework then runs executeBindings, which clears the bits, re-registers listeners
 * on the current model's fields and copies every value into the views. The dirty bits are only
 * read or written while holding this binding's lock.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.util.ViewBindingAdapters;
import brarivo.MiveliaItemViewModel;

/**
 * Binds mivelia_item_layout to a MiveliaItemViewModel: name, repetition, next date (shown while
 * visible) and how many items it holds. Dirty bits: 0x1 an observed field, 0x2 the view model,
 * 0x4 full rebind.
 */
public class MiveliaItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @Nullable
    protected MiveliaItemViewModel mViewModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView frequencyText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView countText;
    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true before anything runs;
     * the constructor then narrows it to the full-rebind bit.
     */
    private long dirtyFlags = -1;

    public MiveliaItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array mapBindings fills: the root at index 0 and the four text
        // views at 1 to 4, which the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MiveliaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields: title, frequency, summary, itemCount, visible.
        super(bindingComponent, root, 5);
        this.titleText = (TextView) bindings[1];
        this.frequencyText = (TextView) bindings[2];
        this.summaryText = (TextView) bindings[3];
        this.countText = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.frequencyText.setTag(null);
        this.summaryText.setTag(null);
        this.countText.setTag(null);
        // setRootTag ties this binding to the root view after the inflated views' own tags have
        // been cleared.
        setRootTag(root);
        // Marks a full rebind so the first pass fills every view, even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any smaller bits, which the full-rebind pass
            // covers anyway.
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
            setViewModel((MiveliaItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MiveliaItemViewModel viewModel) {
        // The field is set before the bit is raised, so the rebind requested below reads the new
        // model.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change reported as BR._all counts; a change naming one property returns false and
        // schedules nothing. localFieldId is not checked, so all five registrations set the same
        // bit.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are cleared up front and never read. Each pass rereads all five fields
            // whatever changed, and a change landing during the pass sets a new bit and schedules
            // another.
            dirtyFlags = 0;
        }
        MiveliaItemViewModel viewModel = mViewModel;
        ObservableField<String> title = viewModel != null ? viewModel.title : null;
        ObservableField<String> frequency = viewModel != null ? viewModel.frequency : null;
        ObservableField<String> summary = viewModel != null ? viewModel.summary : null;
        ObservableInt itemCount = viewModel != null ? viewModel.itemCount : null;
        ObservableBoolean visible = viewModel != null ? viewModel.visible : null;
        // updateRegistration moves listener slot N onto the given field, or drops it when passed
        // null, so a new view model's fields replace the old model's.
        updateRegistration(0, title);
        updateRegistration(1, frequency);
        updateRegistration(2, summary);
        updateRegistration(3, itemCount);
        updateRegistration(4, visible);
        TextViewBindingAdapter.setText(this.titleText, title != null ? title.get() : null);
        TextViewBindingAdapter.setText(this.frequencyText, frequency != null ? frequency.get() : null);
        TextViewBindingAdapter.setText(this.summaryText, summary != null ? summary.get() : null);
        // A missing count shows as "0": with no view model itemCount is null, and
        // String.valueOf(0) is used.
        TextViewBindingAdapter.setText(this.countText, String.valueOf(itemCount != null ? itemCount.get() : 0));
        // The summary shows only while visible is true; a null view model or a false flag hides
        // it.
        ViewBindingAdapters.bindVisibleIf(this.summaryText, visible != null && visible.get());
    }
}
