/*
 * Checks the settings screen's language row and notifications switch by building SettingsActivity
 * again after each change and reading what the new instance shows. The language row must restart
 * the app at the splash on a cleared task and store the new language; the switch's state must
 * survive into later instances whatever its starting value. The language is set back to English
 * after each test, so no later test inherits Arabic.
 */
package com.valnelio.retailakbase.ui.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.profile.Forms;
import com.valnelio.retailakbase.ui.view.splash.SplashActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.repository.AppPrefs;
import app.util.LocaleHelper;
import support.Background;
import support.ServerRule;

/** Settings (PROFILE_SETTINGS / DRAWER_SETTINGS): the language switch and the notifications switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * JUnit applies this rule around each test; nothing in this class reads it.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void backToEnglish() {
        // Runs after every test, even a failed one, so the next test starts in English.
        LocaleHelper.setLanguage("en");
    }

    @Test
    public void switchingLanguageRestartsTheAppInTheOtherLanguage() {
        // Starts from English, so one click must switch to Arabic.
        LocaleHelper.setLanguage("en");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(Forms.shows(settings, "Notifications"));

        settings.findViewById(R.id.settings_language).performClick();
        // The restart is started during the click, so the Intent is read without waiting.
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the restart drops every open screen.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The new language is stored before the restart.
        assertEquals("ar", AppPrefs.getInstance().getLanguage());

        // The restarted app speaks Arabic, and now offers English.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A new instance picks up the stored language: the Notifications label is now in Arabic.
        assertTrue(Forms.shows(again, "الإشعارات"));
        // The language row now offers the other language, English.
        assertTrue(Forms.shows(again, "English"));
    }

    @Test
    public void notificationsOffAndOnAreKept() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The notifications switch is the first SwitchCompat on the screen.
        SwitchCompat notifications = Rows.views(settings, SwitchCompat.class).get(0);
        // The starting state is captured, so the test holds whether notifications begin on or off.
        boolean before = notifications.isChecked();

        notifications.performClick();
        // A fresh instance can only show the new state if it was stored.
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Waits for the opposite state, since the new instance may load it after setup.
        Background.until(() -> Rows.views(reopened, SwitchCompat.class).get(0).isChecked() == !before);

        Rows.views(reopened, SwitchCompat.class).get(0).performClick();
        SettingsActivity third = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Two toggles bring back the starting state, read here without waiting.
        assertEquals(before, Rows.views(third, SwitchCompat.class).get(0).isChecked());
        assertFalse(third.isFinishing());
    }
}
