/*
 * Models one level of a cascading area picker. labels holds a placeholder at index 0 and then one
 * name per district in areas, so a spinner position p maps to areas[p - 1]. setItems rebuilds both
 * lists and can preselect an id through selectById, which also searches nested sub-districts and
 * moves the observable selectedPosition. A choice reported through selectionCallback goes to
 * selectItem, which stores it and tells the listener which child drop-down to fill, clearing any
 * child it opened before. getSelectedArea reads the choice back.
 */
package app.area;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.callbacks.IntCallback;
import app.ui.selection.BaseSelectableItem;
import app.util.AppUtils;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.District;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AreaDropDown extends BaseSelectableItem {

    public ObservableArrayList<String> labels = new ObservableArrayList<>();
    /**
     * Same order as labels without the placeholder, so after setItems labels.size() equals
     * areas.size() + 1.
     */
    private final List<District> areas = new ArrayList<>();
    public ObservableField<String> hint = new ObservableField<>("");
    public ObservableBoolean expanded = new ObservableBoolean(false);
    public ObservableInt selectedPosition = new ObservableInt(0);
    /**
     * Changes only through selectItem; -1 or 0 means nothing is chosen. selectById moves
     * selectedPosition and leaves this field as it is.
     */
    protected int selectedIndex = -1;
    /**
     * Index of the child drop-down this one last asked the listener to fill, or -1 when none is
     * open.
     */
    public int childPosition = -1;

    public ObservableField<Drawable> background;
    public IntCallback selectionCallback = this::selectItem;
    public String placeholder;
    /**
     * When -1, selectItem records the position but never calls the listener.
     */
    public int parentIndex;

    AreaSelectionListener listener;

    public ObservableBoolean enabled = new ObservableBoolean(false);

    /**
     * No districts and a selectedId of -1, so nothing is preselected; parentIndex 0 lets
     * selections reach the listener.
     */
    public AreaDropDown(String placeholder, AreaSelectionListener listener, boolean enabled, Drawable background) {
        this(placeholder, null, -1, 0, listener, enabled, background);
    }

    /**
     * Depth-first search that returns the top-level index whose district, or any descendant of it,
     * has the id, or -1 if none does. For example, if id 7 is a sub-district of areas[2], this
     * returns 2, so the parent row is the one selected.
     */
    private int findIndexById(int id, List<District> areas) {
        for (int i = 0; i < areas.size(); i++) {
            District kladrModel = areas.get(i);
            if (Objects.equals(id, kladrModel.getDistrictId())) {
                return i;
            } else if (!AppUtils.isListEmpty(kladrModel.getSubDistricts())) {
                int index = findIndexById(id, kladrModel.getSubDistricts());
                if (index != -1) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Position 0 is the placeholder and never reaches the listener. The old child is cleared with
     * a null district before a new one can open. Example: with parentIndex 0 and position 3 whose
     * district has sub-districts, childPosition becomes 1 and the listener gets (1, areas[2]).
     * Without sub-districts it gets (-1, areas[2]).
     */
    private void selectItem(int position) {
        this.selectedIndex = position;
        if (parentIndex != -1 && position != 0 && listener != null) {
            if (childPosition != -1) {
                listener.onSelected(childPosition, null);
                childPosition = -1;
            }
            if (!AppUtils.isListEmpty(areas.get(position - 1).getSubDistricts())) {
                childPosition = parentIndex + 1;
            }
            listener.onSelected(childPosition, areas.get(position - 1));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.selector_area_drop_down_layout;
    }

    /**
     * Returns null for the placeholder or when nothing is chosen; otherwise shifts the position
     * past the placeholder.
     */
    public District getSelectedArea() {
        if (selectedIndex <= 0) {
            return null;
        } else {
            return areas.get(selectedIndex - 1);
        }
    }

    /**
     * -1 means no preselection. A match at index i becomes position i + 1 because of the
     * placeholder. When no district matches, the current position stays.
     */
    public void selectById(int id) {
        if (id == -1) {
            return;
        }
        if (!AppUtils.isListEmpty(areas)) {
            int index = findIndexById(id, areas);
            if (index != -1) {
                selectedPosition.set(index + 1);
            }
        }
    }

    public AreaDropDown(String placeholder, ArrayList<District> districts, int selectedId, int parentIndex, AreaSelectionListener listener, boolean enabled, Drawable background) {
        this.placeholder = placeholder;
        this.parentIndex = parentIndex;
        this.listener = listener;
        this.enabled.set(enabled);
        this.background = new ObservableField<>(AppUtils.getDrawableById(R.drawable.underlined_bg));
        // The drawable passed in replaces the underlined default right away.
        this.background.set(background);
        setItems(districts, selectedId);

    }

    /**
     * The placeholder is put back even when districts is empty, so labels never has fewer than one
     * entry. A preselection is tried only when there are districts.
     */
    public void setItems(List<District> districts, int selectedId) {
        labels.clear();
        labels.add(placeholder);
        areas.clear();
        if (AppUtils.isListEmpty(districts)) {
            return;
        }
        areas.addAll(districts);
        for (District kladrModel : districts) {
            labels.add(kladrModel.getName());
        }
        selectById(selectedId);
    }
}
