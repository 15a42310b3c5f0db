/*
 * Signs the test user in, builds the loyalty screen and checks the points total, its money value
 * and the redemption terms computed from the server's history. It then taps the history button,
 * builds the history screen from the Intent that tap starts and counts its entries. No app
 * settings are loaded first; only the sign-in is needed.
 */
package com.valnelio.retailakbase.ui.view.profile.loyalty_program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.profile.loyalty_history.LoyaltyHistoryActivity;

import com.valnelio.retailakbase.ui.view.profile.Forms;
import com.valnelio.retailakbase.ui.view.profile.SignIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUtils;
import support.Background;
import support.ServerRule;

/** The loyalty screen (PROFILE_LOYALTY_PROGRAMS / DRAWER_LOYALTY_PROGRAMS) shows the server's points and their history. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyProgramsActivityTest {

    /**
     * JUnit applies this rule around each test; the points and history come from the server it
     * keeps active.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theUsersPointsComeFromHerHistoryOnTheServer() {
        SignIn.sara();
        LoyaltyProgramsActivity loyalty = Robolectric.buildActivity(LoyaltyProgramsActivity.class).setup().get();
        // 800 gained, 500 redeemed, 450 gained; a redemption takes 500 points worth 5.00.
        Forms.awaitText(loyalty, "750");
        // Worked value: 800 − 500 + 450 = 750 points, and at 5.00 per 500 points that is 750 ×
        // 5.00 / 500 = 7.50, formatted through the same AppUtils helper the screen uses.
        assertTrue(Forms.shows(loyalty, AppUtils.formatPriceDefaultCurrency(7.5f)));
        // The redemption size: how many points a single redemption takes.
        assertTrue(Forms.shows(loyalty, "500"));
        // The money value of one redemption, formatted with the default currency.
        assertTrue(Forms.shows(loyalty, AppUtils.formatPriceDefaultCurrency(5f)));

        // The history button's nav action, taken by the activity (no graph), opens the history's activity.
        Rows.textView(loyalty, "Loyalty history").performClick();
        // The click is handled asynchronously, so the test waits for a started activity before
        // taking it.
        Background.until(() -> shadowOf(loyalty).peekNextStartedActivity() != null);
        Intent open = shadowOf(loyalty).getNextStartedActivity();
        assertEquals(LoyaltyHistoryActivity.class.getName(), open.getComponent().getClassName());
        LoyaltyHistoryActivity history = Robolectric.buildActivity(LoyaltyHistoryActivity.class, open).setup().get();
        // Waits for the redeemed entry's text before counting the rows.
        Forms.awaitText(history, "-500 points");
        // Three rows, one per movement in the history: two gains and one redemption.
        assertEquals(3, Rows.lists(history).get(0).getAdapter().getItemCount());
    }
}
