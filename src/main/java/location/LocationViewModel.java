/*
 * Extends the area picker so the host hears when a choice is final. A district, or an area with no
 * districts, reports onLocationSelected. A country with no districts reports
 * onCurrentLocationSelected.
 */
package location;

import androidx.databinding.ObservableBoolean;

import app.area.AreaViewModel;
import app.util.AppUtils;

public class LocationViewModel extends AreaViewModel<LocationListener>
{
    public ObservableBoolean isChangingLocation = new ObservableBoolean(false);

    public LocationViewModel(Class pageClass)
    {
        super(pageClass);
    }

    @Override
    public void getBackgroundRes()
    {
        super.getBackgroundRes();
        // True whenever the arguments contain the key, whatever its value.
        isChangingLocation.set(getArguments2().containsKey("CHANGE_LOCATION"));
    }

    @Override
    protected void selectArea(int position)
    {
        super.selectArea(position);
        // Positions are offset by one, so position 1 maps to index 0 of each list.
        if (AppUtils.isListEmpty(districts))
            getHost().onLocationSelected(areaList.get(position - 1));
    }

    @Override
    protected void selectCountry(int position)
    {
        super.selectCountry(position);
        if (AppUtils.isListEmpty(countries.get(position - 1).getDistricts()))
            getHost().onCurrentLocationSelected();
    }

    @Override
    protected void selectDistrict(int position)
    {
        super.selectDistrict(position);
        getHost().onLocationSelected(districts.get(position - 1));
    }
}
