/*
 * Starts the map screen as the profile's change-location row does, with a previously saved area,
 * and picks a district from the preselected country and area. It reaches into the GoogleMap object
 * by reflection to read its marker list and camera target, then confirms and checks that home
 * opens and the new district is saved. Spinner picking and confirming come from
 * SelectorActivityTest, and the saved area, the next started activity and HOME come from
 * SplashActivityTest.
 */
package com.valnelio.retailakbase.ui.view.serving_area_selector;

import static com.valnelio.retailakbase.ui.view.serving_area_selector.SelectorActivityTest.confirm;
import static com.valnelio.retailakbase.ui.view.serving_area_selector.SelectorActivityTest.pick;
import static com.valnelio.retailakbase.ui.view.splash.SplashActivityTest.HOME;
import static com.valnelio.retailakbase.ui.view.splash.SplashActivityTest.district;
import static com.valnelio.retailakbase.ui.view.splash.SplashActivityTest.next;
import static com.valnelio.retailakbase.ui.view.splash.SplashActivityTest.saveArea;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.view.serving_area_selector.location_selector.LocationSelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import app.repository.AppPrefs;
import support.Background;
import support.ServerRule;

/** Changing the location on the map screen that the profile's "change location" row opens. */
@RunWith(RobolectricTestRunner.class)
public class LocationSelectorActivityTest {

    /**
     * JUnit applies this rule around each test; the countries, areas and districts come from the
     * server it keeps active.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Reads a field by reflection; getDeclaredField only looks at the object's own class, so the
     * field must be declared there and not in a superclass.
     */
    private static Object field(Object of, String name) throws Exception {
        Field field = of.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    @Test
    public void aDistrictChosenOnTheMapScreenGetsTheMarkerAndIsSaved() throws Exception {
        // Stores an earlier area first, so the screen opens with a saved country and area to
        // preselect.
        saveArea(0, district(111, 11, "Abdoun"));
        // as ProfileViewModel sends SERVING_AREA_SELECTOR through the ActionHandler
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationSelectorActivity.class).putExtra("CHANGE_LOCATION", true);
        LocationSelectorActivity activity = Robolectric.buildActivity(LocationSelectorActivity.class, intent).setup().get();
        pick(activity, 2, 2);   // the saved Jordan / Amman are preselected: Sweifieh
        // The map is the first child fragment of the fragment held in the location selector
        // container.
        SupportMapFragment mapFragment = (SupportMapFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.location_selector_fragment).getChildFragmentManager().getFragments().get(0);
        // A one-element array, because the callback lambda cannot assign a local variable.
        GoogleMap[] map = new GoogleMap[1];
        mapFragment.getMapAsync(googleMap -> map[0] = googleMap);
        // Waits for the map callback and for exactly one marker; reflection's checked exceptions
        // are rethrown as AssertionError because the lambda cannot throw them.
        Background.until(() -> {
            try {
                return map[0] != null && ((List<?>) field(map[0], "markers")).size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The list is cast unchecked; its first entry is the marker for the picked district.
        LatLng marker = ((List<Marker>) field(map[0], "markers")).get(0).getPosition();
        // The marker's latitude must match to within 1e-6.
        assertEquals(31.956, marker.latitude, 1e-6);
        // The camera target's longitude is checked separately from the marker's latitude.
        assertEquals(35.86, ((LatLng) field(map[0], "cameraTarget")).longitude, 1e-6);

        confirm(activity);
        // Confirming opens home, and the new district replaces the saved one.
        assertEquals(HOME, next().getComponent().getClassName());
        assertEquals("Sweifieh", AppPrefs.getInstance().getAppSettings().getName());
    }
}
