/*
 * Host callbacks for a picked district or the current-location choice.
 */
package location;

import com.valnelio.retailakbase.data.model.District;

public interface LocationListener
{
    void onLocationSelected(District district);

    void onCurrentLocationSelected();
}
