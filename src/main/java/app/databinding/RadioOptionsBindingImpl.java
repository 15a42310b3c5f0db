/*
 * Keeps a two-option unit choice in step with a UnitSelectViewModel: the radios' checked state and
 * the two labels follow the model's observables, and each tap calls the model. setOptionModel and
 * field changes only mark bits and request a rebind. executeBindings clears those bits under the
 * lock, re-registers the three observables and updates only the views whose mask matches.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import app.unitdialog.UnitSelectViewModel;
import listener.IndexedClickListener;

/**
 * Binds dialog_bundle_layout to a UnitSelectViewModel: unit 1 is labelled with its title, unit 2
 * with its subtitle; a tap on a unit selects it, confirm sends the selection, the close icon cancels.
 */
public class RadioOptionsBindingImpl extends RadioOptionsBinding implements IndexedClickListener.ClickCallback {
    /**
     * There are no included layouts and no views found by id, so every view of the layout is
     * reached through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // bits 0-2: selectedUnit, title, subtitle; bit 3: viewModel; bit 4: rebind all
    private long dirtyFlags = -1;
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener confirmClickListener;

    public RadioOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RadioOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots; the mapped views are handed to RadioOptionsBinding's
        // constructor.
        super(bindingComponent, root, 3, (LoadingButton) bindings[9], (View) bindings[3], (View) bindings[8],
            (ImageView) bindings[1], (RadioButton) bindings[4], (RadioButton) bindings[6],
            (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[2]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Created after super so that their callback is this instance; the full rebind queued by
        // invalidateAll then attaches them to the views.
        closeClickListener = new IndexedClickListener(this, 1);
        firstClickListener = new IndexedClickListener(this, 2);
        secondClickListener = new IndexedClickListener(this, 3);
        confirmClickListener = new IndexedClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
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
            setOptionModel((UnitSelectViewModel) variable);
            return true;
        }
        return false;
    }

    public void setOptionModel(@Nullable UnitSelectViewModel optionModel) {
        this.optionModel = optionModel;
        synchronized (this) {
            // Bit 3 is part of every view mask, so a new model rewrites the radios and both
            // labels.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slots 0-2 map to selectedUnit, title and subtitle; e.g. a title change sets 0x2, and
            // only the first label's mask 0x1a matches.
            dirtyFlags |= 1L << localFieldId;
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
        UnitSelectViewModel model = optionModel;
        // With no model all three are null, which clears the registrations and binds unchecked
        // radios and null labels.
        ObservableInt unit = model != null ? model.selectedUnit : null;
        ObservableField<String> title = model != null ? model.title : null;
        ObservableField<String> subtitle = model != null ? model.subtitle : null;
        updateRegistration(0, unit);
        updateRegistration(1, title);
        updateRegistration(2, subtitle);
        if ((flags & 0x19L) != 0) {
            // Unit 1 checks the first radio and unit 2 the second; any other value, such as 0,
            // leaves both unchecked.
            firstRadio.setChecked(unit != null && unit.get() == 1);
            secondRadio.setChecked(unit != null && unit.get() == 2);
        }
        if ((flags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(firstLabel, title != null ? title.get() : null);
        }
        if ((flags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(secondLabel, subtitle != null ? subtitle.get() : null);
        }
        // Only a full rebind sets the button text and the listeners. The listeners read
        // optionModel when tapped, so they need no update for a new model.
        if ((flags & 0x10L) != 0) {
            submitButton.setBtnText(submitButton.getResources().getString(R.string.confirm));
            iconImage.setOnClickListener(closeClickListener);
            firstRadio.setOnClickListener(firstClickListener);
            secondRadio.setOnClickListener(secondClickListener);
            submitButton.setClickListener(confirmClickListener);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        UnitSelectViewModel model = optionModel;
        if (model == null) {
            return;
        }
        // The ids follow the listeners made in the constructor: 1 is close, 2 and 3 are the two
        // radios, and anything else, namely 4, is the confirm button.
        switch (sourceId) {
            case 1:
                model.cancel();
                break;
            case 2:
                model.setUnit(1);
                break;
            case 3:
                model.setUnit(2);
                break;
            default:
                model.confirm();
                break;
        }
    }
}
