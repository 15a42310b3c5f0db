/*
 * Drives SplashActivity under Robolectric against the test server and checks which screen it
 * opens. launch() signs the package, builds the splash and returns the next started intent through
 * next(). open() checks that intent's target and builds that screen, and saveArea() seeds
 * preferences as a finished earlier run would. Each test relies on ServerRule having emptied
 * preferences and the database, so the only saved state is what the test writes before launching.
 */
package com.valnelio.retailakbase.ui.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.intro.IntroActivity;
import com.valnelio.retailakbase.ui.view.product_details.ProductDetailsActivity;
import com.valnelio.retailakbase.ui.view.serving_area_selector.SelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingUtil;
import app.codec.StringDecoder;
import app.databinding.IntroBinding;
import app.repository.AppPrefs;
import server.ShopServer;
import support.Background;
import support.ServerRule;

/** The app's start from the launcher activity, and the intro on first run. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    public static final String HOME = "com.valnelio.retailakbase.ui.view.home.HomeActivity";

    /**
     * Before each test the server forgets earlier requests and the app's preferences and database
     * are emptied. After it, running calls are let to finish so they cannot land in the next test.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** Starts the launcher activity as Android does and returns the screen the splash opens. */
    public static Intent launch() {
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the launcher activity with the given intent and returns the screen the splash opens. */
    public static Intent launch(Intent launcher) {
        Application app = RuntimeEnvironment.getApplication();
        // An installed app is signed (the splash logs its key hash); Robolectric's package has no signature.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0123456789abcdef")};
        // setup() takes the splash through its start-up callbacks on the main thread. Anything it
        // starts after background work appears only once the main looper is idled, which next()
        // does.
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        return next();
    }

    /**
     * Waits up to the 10 s of Background.until, idling the main looper between polls, for the next
     * intent the application started. getNextStartedActivity removes the intent it returns, so
     * each call yields the following one. The one-element array carries the value out of the
     * lambda, which cannot assign a local.
     */
    public static Intent next() {
        Intent[] started = new Intent[1];
        Background.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A previous run's choice: the server's country and one of its districts, as the selector saves them. */
    public static void saveArea(int countryIndex, District district) throws Exception {
        // The country is read from the server's own countries list, so it matches what the server
        // serves. An index past the list's end throws.
        JsonObject json = ShopServer.start().data().list("countries").get(countryIndex).getAsJsonObject();
        AppPrefs.getInstance().markOnboardingDone();
        AppPrefs.getInstance().setShippingAddressWithFlag(new Gson().fromJson(json, Country.class), false);
        AppPrefs.getInstance().setAppSettings(district);
    }

    public static District district(int id, int parentId, String name) {
        // Built through Gson from JSON, so the same field mapping as the server's payloads
        // applies. The name is pasted in unescaped and must not contain a quote or backslash. For
        // example district(112, 11, "Old name") parses {"id": 112, "parent_id": 11, "name": "Old
        // name"}.
        return new Gson().fromJson("{\"id\": " + id + ", \"parent_id\": " + parentId + ", \"name\": \"" + name + "\"}", District.class);
    }

    /**
     * Depth-first walk that adds shown views of the type to found and returns that same list.
     * isShown also checks every ancestor, so children of a hidden group are still walked but never
     * added.
     */
    public static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view) && view.isShown()) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    @Test
    public void firstRunLoadsSettingsAndAreasThenGoesThroughTheIntroToTheAreaSelector() {
        IntroActivity intro = open(IntroActivity.class, launch());
        // The server's record must already hold both GET requests by the time the intro was
        // started.
        assertTrue(server.server().received().contains("GET " + ShopServer.revamp(58841051955200L, 2)));
        assertTrue(server.server().received().contains("GET " + ShopServer.revamp(50959786967040L, 1)));
        IntroBinding binding = DataBindingUtil.findBinding(intro.findViewById(R.id.intro_pager));
        Background.until(() -> binding.pager.getAdapter() != null);
        assertEquals(3, binding.pager.getAdapter().getCount());
        // With 3 pages, two clicks move from page 1 to page 3, where the button's text becomes
        // "Get started". The wait lets that change apply before the third click, after which
        // onboarding must be marked done.
        binding.nextButton.performClick();
        binding.nextButton.performClick();
        Background.until(() -> "Get started".contentEquals(binding.nextButton.getText()));
        binding.nextButton.performClick();
        open(SelectorActivity.class, next());
        assertTrue(AppPrefs.getInstance().isOnboardingDone());
    }

    @Test
    public void withAnAreaSavedTheSplashRefreshesItAndGoesStraightHome() throws Exception {
        // District 112 is saved under a name the server does not use. After launch the saved name
        // must be the server's, which shows the splash rewrote the local copy.
        saveArea(0, district(112, 11, "Old name"));
        assertEquals(HOME, launch().getComponent().getClassName());
        // the saved district is replaced by the server's copy
        assertEquals("Sweifieh", AppPrefs.getInstance().getAppSettings().getName());
    }

    @Test
    public void aSavedDistrictTheServerNoLongerListsIsClearedAndTheSelectorOpens() throws Exception {
        // Id 119 is not kept by the splash, so the saved district ends up null and the user must
        // choose again.
        saveArea(0, district(119, 11, "Gone"));
        assertEquals(SelectorActivity.class.getName(), launch().getComponent().getClassName());
        assertNull(AppPrefs.getInstance().getAppSettings());
    }

    @Test
    public void aSavedCountryWithoutADistrictOpensTheSelector() throws Exception {
        saveArea(0, null);
        assertEquals(SelectorActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aProductLinkOpensThatProductsDetails() throws Exception {
        saveArea(0, district(112, 11, "Sweifieh"));
        // a view intent (the app's own view-action text) with a link whose path ends with the product's id
        Intent link = new Intent(StringDecoder.decode(4355096838144L), Uri.parse("http://127.0.0.1:" + ShopServer.PORT + "/product/201"))
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        ProductDetailsActivity details = open(ProductDetailsActivity.class, launch(link));
        Background.until(() -> Rows.hasText(details, "Fresh Milk"));
    }

    @Test
    public void whenTheServersSettingsRequireSignInTheSplashOpensSignIn() throws Exception {
        // The flag is set on the server's data before launch, so the settings the splash fetches
        // already require sign-in.
        server.server().data().catalogue.getAsJsonObject("settings").getAsJsonObject("settings").addProperty("login_required", true);
        saveArea(0, district(112, 11, "Sweifieh"));
        assertEquals("com.valnelio.retailakbase.ui.view.authorization.AuthorizationActivity", launch().getComponent().getClassName());
    }
}
