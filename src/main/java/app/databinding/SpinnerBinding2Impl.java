/*
 * Binds one survey question row from a SurveyOptionViewModel. executeBindings registers the row's
 * title, subtitle and selectedIndex in slots 0 to 2, and a change to any of them sets the single
 * dirty flag, so the whole row is redrawn. The spinner's items and selection listener are set only
 * when the spinner has no adapter yet or the row gets a different option object. Otherwise the
 * pass only moves the selection to selectedIndex.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valnelio.retailakbase.app.BR;

import app.survey.SurveyOptionViewModel;
import app.util.ViewBindingAdapters;

/**
 * Binding of survey_option_item_layout (SurveyOptionViewModel): one question, its picture and a
 * spinner of its answers (the question itself first, as "nothing chosen"); a choice goes to the row.
 * Any change of the row's fields rebinds the row.
 */
public class SpinnerBinding2Impl extends SpinnerBinding2 {
    private boolean dirty = true;
    private SurveyOptionViewModel boundOption;

    public SpinnerBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private SpinnerBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used in executeBindings; bindings 1 to 3 are the
        // icon, the label and the spinner.
        super(bindingComponent, root, 3, (ImageView) bindings[1], (Spinner) bindings[3], (TextView) bindings[2]);
        for (int i = 0; i < 4; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            mOption = (SurveyOptionViewModel) variable;
            notifyPropertyChanged(BR.viewModel);
            // A new option marks the row dirty and schedules a full pass, where the identity check
            // against boundOption turns it into a spinner rebuild.
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a field change during the pass schedules another one.
        synchronized (this) {
            dirty = false;
        }
        SurveyOptionViewModel option = mOption;
        if (option == null) {
            return;
        }
        updateRegistration(0, option.title);
        updateRegistration(1, option.subtitle);
        updateRegistration(2, option.selectedIndex);
        ViewBindingAdapters.bindImageUrl(icon, option.title.get(), 0);
        ViewBindingAdapters.bindVisibleIf(icon, option.title.get() != null && !option.title.get().isEmpty());
        label.setText(option.subtitle.get());
        // boundOption records which option the spinner was built for: a recycled row given another
        // question rebuilds its items, while the same question changing selectedIndex only moves
        // the selection.
        if (spinner.getAdapter() == null || boundOption != option) {
            boundOption = option;
            ViewBindingAdapters.bindSpinnerItems(spinner, option.options, false, false, null, option.selectedIndex.get(), false, false);
            ViewBindingAdapters.bindSpinnerSelectionListener(spinner, option.onSelected);
        } else if (spinner.getSelectedItemPosition() != option.selectedIndex.get()) {
            ViewBindingAdapters.bindSpinnerSelection(spinner, option.selectedIndex.get());
        }
    }
}
