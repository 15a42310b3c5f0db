/*
 * Backs the schedule picker. miveliaNames always starts with a "select" placeholder followed by
 * one name per schedule. The spinner position is therefore the schedule index plus one.
 * onPositionChanged records the user's choice, and confirm rejects the placeholder and passes the
 * zero-based index to the host's onSelect. cancel calls the host's onConfirm.
 */
package app.mivelia;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.IntCallback;
import app.model.ShipmentSchedule;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MiveliaViewModel extends BaseViewModel<MiveliaCallback> {

    // Position 0 is the "select" placeholder, so list indices are shifted by one.
    private int selectedIndex = 0;
    protected List<ShipmentSchedule> autoships = new ArrayList<>();

    public ObservableArrayList<String> miveliaNames = new ObservableArrayList<>();
    public ObservableInt selectedPosition = new ObservableInt(0);
    /**
     * Updates only selectedIndex; selectedPosition keeps the initial value set in loadItems.
     */
    public IntCallback onPositionChanged = this::setSelectedIndex;
    public ObservableBoolean hasAutoships = new ObservableBoolean(true);

    public MiveliaViewModel(final List<? extends ShipmentSchedule> autoships, int selected, MiveliaCallback callback, Class clazz) {
        super(clazz);
        setHost(callback);
        // An in-range selection is shifted past the placeholder: with 3 schedules, selected 2
        // becomes 3, while -1 or 3 fall back to 0, the placeholder.
        selectedIndex = (selected >= 0 && selected < autoships.size()) ? selected + 1 : 0;
        loadItems(autoships);

    }

    private void loadItems(final List<? extends ShipmentSchedule> autoships) {

        this.autoships.clear();
        this.miveliaNames.clear();
        this.miveliaNames.add(AppUtils.getFormattedString(R.string.select_mivelia));

        if (!AppUtils.isListEmpty(autoships)) {
            this.autoships.addAll(autoships);
            for (ShipmentSchedule schedule : autoships) {
                this.miveliaNames.add(schedule.getName());
            }
        }

        // False when the list is empty, even though miveliaNames still holds the placeholder.
        hasAutoships.set(!AppUtils.isListEmpty(this.autoships));
        selectedPosition.set(selectedIndex);
    }

    private void setSelectedIndex(final int index) {
        this.selectedIndex = index;
    }

    public void confirm() {

        if (selectedIndex == 0) {
            showToast(AppUtils.getFormattedString(R.string.please_select_mivelia));
            return;
        }
        // Undoes the placeholder shift: spinner position 3 reports schedule index 2.
        getHost().onSelect(selectedIndex - 1);
    }

    public void cancel() {
        getHost().onConfirm();
    }
}
