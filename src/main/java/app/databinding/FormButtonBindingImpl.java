/*
 * Keeps the serving-area selector's views in step with an AreaViewModel. Setting a model or a
 * change in one of its observables sets dirty bits and asks for a rebind. executeBindings then
 * takes and clears those bits under the lock and runs only the view groups whose bits are set.
 * While doing so it re-registers each group's observables on the current model. A tap on the
 * submit button comes back through onIndexedClick and goes to the model's submit().
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import app.area.AreaViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * Binding of selector_layout (the serving-area selector): the logo, the country, area and district
 * spinners of an AreaViewModel and its submit button. Each spinner is rebound only when its own list
 * or position changes, so a choice the user made in one spinner stays while another refills.
 * Dirty bits: 1 << local field id (0 areaPosition, 1 spinnerBackground, 2 districtEnabled,
 * 3 countryNames, 4 areaNames, 5 loading, 6 districtPosition, 7 districtNames, 8 countryPosition,
 * 9 logoResId, 10 logoUrl), 0x800 the view model, 0x1000 everything.
 */
public class FormButtonBindingImpl extends FormButtonBinding implements IndexedClickListener.ClickCallback {

    /**
     * Holds 0x800 (a new view model) and 0x1000 (invalidateAll). dirty() ORs this into every group
     * mask, so either event refreshes every group.
     */
    private static final long MODEL = 0x1800L;

    /**
     * Starting at -1 makes hasPendingBindings true until the constructor's invalidateAll replaces
     * the value with 0x1000.
     */
    private long mDirtyFlags = -1;

    public FormButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five bound views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private FormButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the count of local observable ids, 0 to 10, listed in the dirty-bit table
        // above.
        super(bindingComponent, root, 11, (LoadingButton) bindings[5], (ImageView) bindings[1],
                (Spinner) bindings[2], (Spinner) bindings[3], (Spinner) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.logo.setTag(null);
        this.countrySpinner.setTag(null);
        this.regionSpinner.setTag(null);
        this.citySpinner.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // The label is set once here and not in executeBindings, so no rebind changes it.
        this.submitButton.setBtnText(root.getContext().getString(R.string.confirm));
        // Source id 1 is this layout's only click source; onIndexedClick does not read it.
        this.submitButton.setClickListener(new IndexedClickListener(this, 1));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: 0x1000 is in MODEL, so it already marks every group dirty
            // and the single bits add nothing.
            mDirtyFlags = 0x1000L;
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
        setViewModel((AreaViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable AreaViewModel viewModel) {
        this.mFormState = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all) count. Ids outside 0 to 10 are rejected so the
        // shift below stays inside the 11 documented bits.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 10) {
            return false;
        }
        synchronized (this) {
            // For example, a change in districtNames (id 7) sets 0x80, which the district group's
            // mask 0xc0 catches.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    private static boolean dirty(long flags, long fields) {
        // Worked case: with flags 0x80, the country mask gives 0x80 & 0x1908 = 0, so that group is
        // skipped, while the district mask gives 0x80 & 0x18c0 = 0x80, so it runs.
        return (flags & (fields | MODEL)) != 0;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The bits are read and cleared in one locked step. A change that arrives during the
            // bind then marks a new pass and is not lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AreaViewModel model = mFormState;
        // This is not registered as an observable. Its value is read only when a group that uses
        // it (country or area) runs.
        boolean countrySelection = model != null && model.countrySelectionEnabled;
        if (dirty(flags, 0x108L)) {
            ObservableArrayList<String> names = model != null ? model.countryNames : null;
            ObservableInt position = model != null ? model.countryPosition : null;
            // Registering against the current model's lists moves the listeners when the model is
            // swapped. Passing null for a missing model drops them.
            updateRegistration(3, names);
            updateRegistration(8, position);
            // The country picker shows only with country selection on and two countries or more.
            ViewBindingAdapters.bindVisibleIf(countrySpinner, countrySelection && names != null && names.size() > 1);
            // The position falls back to 0 when the model has no position observable.
            ViewBindingAdapters.bindSpinnerItems(countrySpinner, names, true, false, null,
                    position != null ? position.get() : 0, false, false);
        }
        if (dirty(flags, 0x11L)) {
            ObservableArrayList<String> names = model != null ? model.areaNames : null;
            ObservableInt position = model != null ? model.areaPosition : null;
            updateRegistration(4, names);
            updateRegistration(0, position);
            // With country selection off, the area spinner shows even when empty. With it on, the
            // spinner shows only once the list has at least one name.
            ViewBindingAdapters.bindVisibleIf(regionSpinner, !countrySelection || (names != null && names.size() > 0));
            ViewBindingAdapters.bindSpinnerItems(regionSpinner, names, true, false, null,
                    position != null ? position.get() : 0, false, false);
        }
        if (dirty(flags, 0xc0L)) {
            ObservableArrayList<String> names = model != null ? model.districtNames : null;
            ObservableInt position = model != null ? model.districtPosition : null;
            updateRegistration(7, names);
            updateRegistration(6, position);
            // The district spinner shows only when its list has at least one name.
            ViewBindingAdapters.bindVisibleIf(citySpinner, names != null && names.size() > 0);
            ViewBindingAdapters.bindSpinnerItems(citySpinner, names, true, false, null,
                    position != null ? position.get() : 0, false, false);
        }
        if (dirty(flags, 0x2L)) {
            ObservableField<Drawable> background = model != null ? model.spinnerBackground : null;
            updateRegistration(1, background);
            Drawable drawable = background != null ? background.get() : null;
            // One background drawable is shared by all three spinners. A null value is passed on
            // as it is.
            ViewBindingAdapter.setBackground(countrySpinner, drawable);
            ViewBindingAdapter.setBackground(regionSpinner, drawable);
            ViewBindingAdapter.setBackground(citySpinner, drawable);
        }
        if (dirty(flags, 0x4L)) {
            ObservableBoolean enabled = model != null ? model.districtEnabled : null;
            updateRegistration(2, enabled);
            // The submit button follows districtEnabled; with no model or no observable it is
            // disabled.
            submitButton.setIsEnabled(enabled != null && enabled.get());
        }
        if (dirty(flags, 0x20L)) {
            ObservableBoolean loading = model != null ? model.loading : null;
            updateRegistration(5, loading);
            // The loading state is false when there is no model.
            submitButton.setIsLoading(loading != null && loading.get());
        }
        if (dirty(flags, 0x600L)) {
            ObservableField<Integer> resId = model != null ? model.logoResId : null;
            ObservableField<String> url = model != null ? model.logoUrl : null;
            updateRegistration(9, resId);
            updateRegistration(10, url);
            // The view model sets one of the two: the bundled logo when there is no logo URL.
            int resource = resId != null && resId.get() != null ? resId.get() : 0;
            ViewBindingAdapters.bindImageResource(logo, resource, resource != 0 || url == null ? null : url.get(), null);
        }
        // With a mask of 0 only the MODEL bits count. The selection listeners are therefore
        // attached only for a new model or a full rebind, not on each list change.
        if (dirty(flags, 0L) && model != null) {
            ViewBindingAdapters.bindSpinnerSelectionListener(countrySpinner, model.countrySelectedCallback);
            ViewBindingAdapters.bindSpinnerSelectionListener(regionSpinner, model.areaSelectedCallback);
            ViewBindingAdapters.bindSpinnerSelectionListener(citySpinner, model.districtSelectedCallback);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Reads the model at tap time, so the tap goes to whichever model is bound then, or
        // nowhere if there is none.
        AreaViewModel model = mFormState;
        if (model != null) {
            model.submit();
        }
    }
}
