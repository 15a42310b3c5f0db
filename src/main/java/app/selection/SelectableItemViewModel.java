/*
 * Binding model for a generic selectable row with observable enabled (initially true), selected
 * (initially false) and label fields, drawn with the selectable item layout.
 */
package app.selection;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;

import app.ui.selection.BaseSelectableItem;

public class SelectableItemViewModel extends BaseSelectableItem {

    public ObservableBoolean enabled = new ObservableBoolean(true);
    public ObservableBoolean selected = new ObservableBoolean(false);

    public ObservableField<String> label = new ObservableField<>("");



    @Override
    public int getLayoutRes() {
        return R.layout.selectable_item_layout;
    }
}
