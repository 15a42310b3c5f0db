/*
 * Drives a cascading country, area and district picker and stores the result in the repository.
 * getBackgroundRes sets the logo and spinner style and then loads data: either the country list,
 * whose chosen country supplies the areas, or the district list directly. Each level's names list
 * starts with a placeholder, so spinner position p maps to element p - 1 of the matching model
 * list. Picking a country resets area and district, picking an area refills the districts, and a
 * stored district preselects both levels. submit only goes ahead once districtEnabled is true and
 * ends in confirmSelection, which saves the choice, may open a guest session or switch language,
 * and navigates on.
 */
package app.area;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.callbacks.AppRepository;
import app.callbacks.IntCallback;
import app.callbacks.ResultCallback;
import app.codec.StringDecoder;
import app.network.ApiError;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.util.AppUtils;
import app.util.LocaleHelper;
import app.util.ScreenEvent;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class AreaViewModel<T> extends BaseViewModel<T> {

    public ObservableField<Integer> logoResId = new ObservableField<>();
    public ObservableField<String> logoUrl = new ObservableField<>(StringDecoder.decode(9328668966912L));
    public ObservableField<Drawable> spinnerBackground = new ObservableField<>(AppUtils.getDrawableById(R.drawable.spinner_bg));
    /**
     * Read once at construction. It decides between the country path and the plain district path
     * in loadLocations, submit and confirmSelection.
     */
    public boolean countrySelectionEnabled = hasThemeColor(AppSettingKey.ENABLE_COUNTRY_SELECTION);
    public ObservableBoolean hasAreas = new ObservableBoolean(false);
    public ObservableBoolean districtEnabled = new ObservableBoolean(false);
    /**
     * Top-level areas behind areaNames; districts below holds the sub-districts of the chosen
     * area.
     */
    protected ArrayList<District> areaList = new ArrayList<>();
    protected ArrayList<District> districts = new ArrayList<>();
    public ObservableArrayList<String> districtNames = new ObservableArrayList<>();
    public ObservableArrayList<String> areaNames = new ObservableArrayList<>();
    /**
     * District already stored in the repository. It is read in loadLocations and used only to
     * preselect area and district.
     */
    protected District selectedArea;
    /**
     * 0 means the placeholder, and the same holds for selectedDistrictPosition. Any other value is
     * 1-based into areaList or districts.
     */
    protected int selectedAreaPosition = 0;
    protected int selectedDistrictPosition = 0;
    public ObservableInt areaPosition = new ObservableInt(0);
    public ObservableInt districtPosition = new ObservableInt(0);
    public IntCallback areaSelectedCallback = this::onAreaPositionChanged;
    public IntCallback districtSelectedCallback = this::onDistrictPositionChanged;
    public ObservableArrayList<String> countryNames = new ObservableArrayList<>();
    public ObservableInt countryPosition = new ObservableInt(-1);
    protected ArrayList<Country> countries = new ArrayList<>();
    /**
     * -1 until a country is chosen or matched; otherwise a 1-based index into countries, matching
     * countryNames with its placeholder.
     */
    private int countryIndex = -1;
    public IntCallback countrySelectedCallback = this::onCountryPositionChanged;

    public AreaViewModel(Class<?> clazz) {
        super(clazz);
    }

    private void applySpinnerStyle() {
        String style = getThemeString(AppSettingKey.APP_INPUT_TEXT_STYLE);
        int border = getThemeColor(AppSettingKey.INPUT_TEXT_BORDER_COLOR);
        // Only the underline style uses the underlined spinner, every other style the default one.
        if (style.equals(StringDecoder.decode(9345848836096L))) {
            Drawable spinnerUnderline = AppUtils.getDrawableById(R.drawable.spinner_underline_bg);
            if (spinnerUnderline != null) {
                spinnerUnderline.setTintList(ColorStateList.valueOf(border));
                spinnerBackground.set(spinnerUnderline);
            }
        } else {
            Drawable defaultStyle = AppUtils.getDrawableById(R.drawable.spinner_bg);
            if (defaultStyle != null) {
                defaultStyle.setTintList(ColorStateList.valueOf(border));
                spinnerBackground.set(defaultStyle);
            }
        }
    }

    /**
     * Fed by the repository's cart item count; only a positive count sets hasAreas.
     */
    private void updateHasAreas(Integer integer) {
        hasAreas.set(integer > 0);
    }

    /**
     * Ignores -1, the placeholder, positions past the names list and a repeat of the current area,
     * so districts and their selection are not rebuilt for the same area.
     */
    private void onAreaPositionChanged(int position) {
        if (position != -1 && position != 0) {
            if (position < areaNames.size() && selectedAreaPosition != position) {
                selectArea(position);
            }
        }
    }

    /**
     * Same guards as for areas. A repeat of the current district does not call selectDistrict
     * again.
     */
    private void onDistrictPositionChanged(int position) {
        if (position != -1 && position != 0) {
            if (position < districtNames.size() && position != selectedDistrictPosition) {
                selectDistrict(position);
            }
        }
    }

    /**
     * The bound is <= because of the placeholder: with 3 countries, position 3 is countries[2].
     */
    private void onCountryPositionChanged(int position) {
        if (position != -1 && position != 0 && position != countryIndex) {
            if (position <= countries.size()) {
                selectCountry(position);
            }
        }
    }

    /**
     * When no district is chosen (position 0), the area itself is stored, so an area must be
     * selected at this point. Example: area position 2 and district position 0 store areaList[1].
     * The country is the chosen one when there are several and one is picked, otherwise the first.
     * The second argument tells the repository when there is only one.
     */
    private void confirmSelection() {
        AppRepository repository = getRepository();
        repository.setSelectedDistrict(selectedDistrictPosition == 0 ? areaList.get(selectedAreaPosition - 1) : districts.get(selectedDistrictPosition - 1));
        if (countrySelectionEnabled) {
            Country country = countries.size() > 1
                    && countryIndex != -1 ? countries.get(countryIndex - 1) : countries.get(0);
            repository.selectCountry(country, countries.size() == 1);
            repository.refreshCart(getLifecycleOwner());
        }
        // Only runs when the user is unauthenticated and holds no guest session yet.
        if (!isAuthenticated() && !hasGuestSession()) {
            repository.openGuestSession(getLifecycleOwner());
        }
        // If the current region is not among the country's languages, the repository is reset, the
        // country's first language is set and an app restart is requested. navigateAfterSelection
        // still runs afterwards.
        if (countrySelectionEnabled) {
            Country country = countries.size() > 1
                    && countryIndex != -1 ? countries.get(countryIndex - 1) : countries.get(0);
            repository.removeItems(country.getAvailableLanguages());
            String language = repository.getRegion();
            if (!AppUtils.isListEmpty(country.getAvailableLanguages()) && !country.getAvailableLanguages().contains(language)) {
                String defaultLanguage = country.getAvailableLanguages().get(0);
                repository.init();
                LocaleHelper.setLanguage(defaultLanguage);
                navigateToScreen(ScreenEvent.APP_RESTART, null);
            }
        }
        navigateAfterSelection();

    }

    /**
     * The authorization screen is shown only when the login setting holds and the user is not
     * authenticated. Every other case goes to the default view.
     */
    private void navigateAfterSelection() {
        if (hasThemeColor(AppSettingKey.APP_REQUIRES_LOGIN)) {
            if (!isAuthenticated()) {
                navigateToScreen(ScreenEvent.APP_AUTHORIZATION, null);
            } else {
                navigateToScreen(ScreenEvent.APP_DEFAULT_VIEW, null);
            }
        } else {
            navigateToScreen(ScreenEvent.APP_DEFAULT_VIEW, null);
        }
    }

    /**
     * The theme logo URL is used only with dynamic settings on and a non-empty value; otherwise
     * the bundled logo is used. The spinner style is applied before any data loads.
     */
    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        if (AppSettings.isDynamicEnabled()) {
            String logo = getThemeString(AppSettingKey.APP_LOGO_URL);
            if (!TextUtils.isEmpty(logo)) {
                logoUrl.set(logo);
            } else {
                logoResId.set(R.drawable.ic_logo);
            }
        } else {
            logoResId.set(R.drawable.ic_logo);
        }
        applySpinnerStyle();
        loadLocations();
    }

    /**
     * Exactly one of the two fetches runs, chosen by countrySelectionEnabled. Either result lands
     * in populateCountries or setAreas, and both paths end in populateAreas.
     */
    protected void loadLocations() {
        selectedArea = getRepository().getSelectedDistrict();
        if (selectedArea != null) {
            getRepository().getCartItemsCount().observe(getLifecycleOwner(), this::updateHasAreas);
        }
        if (countrySelectionEnabled) {
            getRepository().fetchCountries(getLifecycleOwner(), new ResultCallback<List<Country>>() {
                @Override
                public void onSuccess(List<Country> countries) {
                    populateCountries(countries);
                }

                @Override
                public void onError(ApiError throwable) {
                    handleError(throwable);
                }
            });
        } else {
            getRepository().fetchDistricts(getLifecycleOwner(), new ResultCallback<List<District>>() {
                @Override
                public void onSuccess(List<District> districts) {
                    setAreas(districts);
                }

                @Override
                public void onError(ApiError throwable) {
                    handleError(throwable);
                }
            });
        }
    }

    /**
     * populateDistricts reads selectedAreaPosition, so it has to be set first.
     */
    protected void selectArea(int index) {
        selectedAreaPosition = index;
        populateDistricts();
    }

    /**
     * Area and district go back to the placeholder and submit is disabled before the areas are
     * refilled. The id of -1 keeps any area from being preselected. Example: position 2 loads
     * countries[1].getDistricts().
     */
    protected void selectCountry(int index) {
        countryIndex = index;
        selectedAreaPosition = 0;
        selectedDistrictPosition = 0;
        districtEnabled.set(false);
        areaPosition.set(selectedAreaPosition);
        districtPosition.set(selectedDistrictPosition);
        populateAreas(countries.get(index - 1).getDistricts(), -1);
    }

    /**
     * Choosing a concrete district is what allows submit to proceed.
     */
    protected void selectDistrict(int index) {
        selectedDistrictPosition = index;
        districtEnabled.set(true);
    }

    /**
     * The extra fetch happens only under the conditions noted below. On its error handleError ends
     * the loading and nothing is confirmed. In every other case confirmSelection runs straight
     * away.
     */
    public void submit() {
        if (!districtEnabled.get()) {
            return;
        }
        if (countrySelectionEnabled) {
            Country country = getRepository().getSelectedCountry();
            setLoading(true);
            // The new country is fetched only if a country is stored, it differs from the chosen
            // one, and the user is authenticated or holds a guest session. After a successful fetch
            // the repository is reset before confirming.
            if (country != null && countryIndex != -1
                    && countries.get(countryIndex - 1).getId() != country.getId()) {
                if (isAuthenticated() || hasGuestSession()) {
                    getRepository().fetchCoupons(getLifecycleOwner(),
                            countries.get(countryIndex - 1).getId(), new ResultCallback<User>() {
                                @Override
                                public void onSuccess(User user) {
                                    stopLoading();
                                    getRepository().reset();
                                    confirmSelection();
                                }

                                @Override
                                public void onError(ApiError throwable) {
                                    handleError(throwable);
                                }
                            }
                    );
                    return;
                }
            }
            confirmSelection();
        } else {
            confirmSelection();
        }
    }

    protected void handleError(ApiError throwable) {
        stopLoading();
        showToast(throwable.getMessage());
    }

    /**
     * The area to preselect is the stored district itself when it is top-level (parent id 0),
     * otherwise its parent. Example: stored district 15 with parent 4 makes populateAreas look for
     * area 4. With no stored district, -1 means no match.
     */
    protected void setAreas(List<District> districts) {
        int id = selectedArea == null ? -1 :
                selectedArea.getParentId() == 0 ? selectedArea.getDistrictId() : selectedArea.getParentId();
        populateAreas(districts, id);

    }

    /**
     * Both names lists restart from their placeholders. Areas without a name are left out of
     * areaNames, so the final check keeps the preselected position inside the names list. Example:
     * a match at i = 2 sets position 3 and then fills its districts. An id of 0 never matches.
     */
    protected void populateAreas(List<District> districts, int id) {
        areaList.clear();
        areaNames.clear();
        areaNames.add(getString2(R.string.area));
        int index = -1;
        districtNames.clear();
        districtNames.add(getString2(R.string.district));
        if (!AppUtils.isListEmpty(districts)) {
            areaList.addAll(districts);
        }
        for (int i = 0; i < areaList.size(); i++) {
            District area = areaList.get(i);
            if (id != 0 && id == area.getDistrictId()) {
                index = i;
            }
            if (!AppUtils.isNullOrEmptyText(area.getName())) {
                areaNames.add(area.getName());
            }
        }
        if (index != -1 && index < areaNames.size() - 1) {
            selectedAreaPosition = index + 1;
            areaPosition.set(selectedAreaPosition);
            populateDistricts();
        }
    }

    /**
     * The placeholder and names are added only with more than one country. A single country gets
     * no names list; its districts are loaded directly. A stored country found by id sets
     * countryIndex to i + 1 and loads its areas. If none matches, area and district lists fall
     * back to their placeholders.
     */
    protected void populateCountries(List<Country> countryModels) {
        Country summary = getRepository().getSelectedCountry();
        int countryId = summary == null ? -1 : summary.getId();
        countries.clear();
        countryNames.clear();
        if (!AppUtils.isListEmpty(countryModels)) {
            countries.addAll(countryModels);
        }
        if (countries.size() > 1) {
            countryNames.add(getString2(R.string.country));
            for (int i = 0; i < countries.size(); i++) {
                Country country = countries.get(i);
                if (!AppUtils.isNullOrEmptyText(country.getName())) {
                    countryNames.add(country.getName());
                }

                if (country.getId() == countryId) {
                    countryIndex = i + 1;
                    countryPosition.set(countryIndex);
                    setAreas(country.getDistricts());
                }
            }
            if (countryIndex == -1) {
                countryPosition.set(0);
                areaList.clear();
                areaNames.clear();
                areaNames.add(getString2(R.string.area));
                districts.clear();
                districtNames.clear();
                districtNames.add(getString2(R.string.district));
            }
        } else if (countries.size() == 1) {
            setAreas(countries.get(0).getDistricts());
        }
    }

    /**
     * Does nothing while the area is the placeholder. The stored district is preselected only if
     * no district was chosen yet. If one was chosen, the area has just changed, so the district
     * resets to the placeholder.
     */
    protected void populateDistricts() {
        int id = selectedArea == null ? -1 : selectedArea.getDistrictId();
        districts.clear();
        districtNames.clear();
        if (selectedAreaPosition != 0) {
            ArrayList<District> subcats = areaList.get(selectedAreaPosition - 1).getSubDistricts();
            int index = -1;
            for (int i = 0; i < subcats.size(); i++) {
                District category = subcats.get(i);
                districts.add(category);
                if (!AppUtils.isNullOrEmptyText(category.getName())) {
                    districtNames.add(category.getName());
                }
                if (selectedDistrictPosition == 0 && id != 0 && category.getDistrictId() == id) {
                    index = districts.indexOf(category);
                }
            }
            if (!AppUtils.isListEmpty(districts)) {
                // The placeholder goes in at index 0 only after the loop and only when the area
                // has sub-districts; otherwise districtNames stays empty.
                districtNames.add(0, getString2(R.string.district));
            }
            if (selectedDistrictPosition != 0) {
                selectedDistrictPosition = 0;
                districtPosition.set(selectedDistrictPosition);
            } else if (index != -1 && index < districts.size()) {
                selectedDistrictPosition = index + 1;
                districtPosition.set(selectedDistrictPosition);
            }
            // Enabled when the area has no sub-districts, so the area alone can be submitted, or
            // when a district is chosen. Example: 3 sub-districts with the stored one second gives
            // position 2 and enabled; 3 sub-districts with none chosen stays disabled.
            districtEnabled.set(districts.size() != 0 && selectedDistrictPosition == 0 ? false : true);
        }

    }
}
