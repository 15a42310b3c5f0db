/*
 * Covers the serving-area selector that the splash opens, and holds the pick and confirm helpers
 * that LocationSelectorActivityTest shares. pick waits until the wanted spinner exists and lists
 * enough entries, then selects one; confirm waits for the loading button's inner view to be
 * enabled before clicking it. Each test marks onboarding done, launches the splash, picks country,
 * area and district by position, then checks either the saved result or the disabled button.
 */
package com.valnelio.retailakbase.ui.view.serving_area_selector;

import static com.valnelio.retailakbase.ui.view.splash.SplashActivityTest.HOME;
import static com.valnelio.retailakbase.ui.view.splash.SplashActivityTest.launch;
import static com.valnelio.retailakbase.ui.view.splash.SplashActivityTest.next;
import static com.valnelio.retailakbase.ui.view.splash.SplashActivityTest.open;
import static com.valnelio.retailakbase.ui.view.splash.SplashActivityTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.repository.AppPrefs;
import support.Background;
import support.ServerRule;

/** Choosing the serving area (country, area, district) on the selector the splash opens. */
@RunWith(RobolectricTestRunner.class)
public class SelectorActivityTest {

    /**
     * JUnit applies this rule around each test; the choices the spinners list come from the server
     * it keeps active.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** Picks the entry at position (0 is the spinner's title) once the spinner lists it. */
    public static void pick(Activity activity, int spinner, int position) {
        // A one-element holder, so the waiting lambda can hand back the spinner it found.
        Spinner[] found = new Spinner[1];
        Background.until(() -> {
            // Spinners are counted in view-tree order, and the index stays null until enough
            // spinners exist, as the district spinner only appears after an area is picked.
            List<Spinner> spinners = views(activity.getWindow().getDecorView(), Spinner.class, new ArrayList<>());
            found[0] = spinners.size() > spinner ? spinners.get(spinner) : null;
            // Needs more entries than the position: picking position 2 waits for at least 3, the
            // title included.
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getCount() > position;
        });
        found[0].setSelection(position);
    }

    public static void confirm(Activity activity) {
        // Only the first LoadingButton is used, and its first child is the view that is enabled
        // and takes the click.
        LoadingButton button = views(activity.getWindow().getDecorView(), LoadingButton.class, new ArrayList<>()).get(0);
        View inner = button.getChildAt(0);
        // Waits rather than asserts, because the button is enabled only after the choices are
        // loaded and complete.
        Background.until(inner::isEnabled);
        inner.performClick();
    }

    @Test
    public void aChosenCountryAndDistrictAreSavedAndHomeOpens() {
        // Onboarding is marked done before launch, so the splash leads to the selector.
        AppPrefs.getInstance().markOnboardingDone();
        SelectorActivity selector = open(SelectorActivity.class, launch());
        pick(selector, 0, 1);   // Jordan (Kuwait is the second country)
        pick(selector, 1, 1);   // Amman
        pick(selector, 2, 2);   // Sweifieh
        confirm(selector);
        assertEquals(HOME, next().getComponent().getClassName());
        // The picked district's name is saved in the app settings.
        assertEquals("Sweifieh", AppPrefs.getInstance().getAppSettings().getName());
        // A shipping address with id 1 is stored along with the area.
        assertEquals(1, AppPrefs.getInstance().getShippingAddress().getId());
        // a guest gets a guest session
        Background.until(() -> AppPrefs.getInstance().getUserToken() != null);
    }

    @Test
    public void anAreaWithDistrictsCantBeConfirmedBeforeADistrictIsChosen() {
        AppPrefs.getInstance().markOnboardingDone();
        SelectorActivity selector = open(SelectorActivity.class, launch());
        pick(selector, 0, 1);
        pick(selector, 1, 1);
        // Waits for the third spinner, the district list, so the button is checked once it can
        // still be chosen from.
        Background.until(() -> views(selector.getWindow().getDecorView(), Spinner.class, new ArrayList<>()).size() == 3);
        // Country and area alone leave the button disabled.
        assertFalse(views(selector.getWindow().getDecorView(), LoadingButton.class, new ArrayList<>()).get(0).getChildAt(0).isEnabled());
    }
}
