package com.valnelio.retailakbase.ui.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;

import com.valnelio.retailakbase.ui.view.intro.IntroActivity;
import com.valnelio.retailakbase.ui.view.serving_area_selector.SelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.IntroBinding;
import app.repository.AppPrefs;
import support.Background;
import support.ServerRule;

/** Jobs 1 and 2: the app's start, from the launcher activity, and the intro on first run. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** Starts the launcher activity as Android does and waits for the screen the splash opens. */
    static Intent launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // An installed app is signed (the splash logs its key hash); Robolectric's package has no signature.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0123456789abcdef")};
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        return next();
    }

    static Intent next() {
        Intent[] started = new Intent[1];
        Background.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void firstRunGoesThroughTheIntroToTheAreaSelector() {
        IntroActivity intro = open(IntroActivity.class, launch());
        assertTrue(server.server().received().toString(), server.server().received().size() >= 2);
        IntroBinding binding = (IntroBinding) androidx.databinding.DataBindingUtil.findBinding(
                intro.findViewById(com.valnelio.retailakbase.R.id.intro_pager));
        Background.until(() -> binding.pager.getAdapter() != null);
        assertEquals(3, binding.pager.getAdapter().getCount());
        binding.nextButton.performClick();
        binding.nextButton.performClick();
        Background.until(() -> "Get started".contentEquals(binding.nextButton.getText()));
        binding.nextButton.performClick();
        open(SelectorActivity.class, next());
        assertTrue(AppPrefs.getInstance().isOnboardingDone());
    }
}
