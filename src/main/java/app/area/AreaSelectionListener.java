/*
 * Receives the drop-down index to update and the chosen district, or null.
 */
package app.area;

import com.valnelio.retailakbase.data.model.District;

public interface AreaSelectionListener {
    void onSelected(int index, District item);
}
