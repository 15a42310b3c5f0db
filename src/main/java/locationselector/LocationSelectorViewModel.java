package locationselector;

import com.valnelio.retailakbase.ui.base.BaseViewModel;

/**
 * View model of LocationSelectorActivity, the host of the change-location screen. The choosing
 * itself is done by the LocationSelectorFragment that its layout holds (location.LocationViewModel).
 */
public class LocationSelectorViewModel extends BaseViewModel<Object> {

    public LocationSelectorViewModel(Class pageClass) {
        super(pageClass);
    }
}
