/*
 * Holds a unit-choice dialog's title, subtitle and selected unit, and reports the result to the
 * UnitDialogListener host passed to its constructor.
 */
package app.unitdialog;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

public class UnitSelectViewModel extends BaseViewModel<UnitDialogListener> {

    public ObservableInt selectedUnit = new ObservableInt(0);

    public ObservableField<String> title = new ObservableField<>("");

    public ObservableField<String> subtitle = new ObservableField<>("");

    public UnitSelectViewModel(String title, String subtitle, UnitDialogListener dialogListener, Class packageName) {
        super(packageName);
        setHost(dialogListener);
        this.title.set(title);
        this.subtitle.set(subtitle);
    }

    public void confirm() {

        // The starting value 0 and any negative unit count as no choice. Only a positive unit
        // reaches the host; otherwise a toast asks the user to choose.
        if (selectedUnit.get() > 0) {
            getHost().onUnitSelected(selectedUnit.get());
        } else {
            showToast(getString2(R.string.choose_unit));

        }
    }


    public void cancel() {
        getHost().onCancel();
    }

    public void setUnit(int unit) {

        if (unit == selectedUnit.get()) {
            return;
        }
        selectedUnit.set(unit);
    }


}
