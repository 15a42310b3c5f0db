/*
 * Checks that the FAQ screen flattens the server's sections and their questions and answers into
 * one list, with each section title followed by its question, and that its first button starts the
 * contact screen.
 */
package com.valnelio.retailakbase.ui.view.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.contact_us.ContactUsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import support.ServerRule;

/** The FAQ (the help section's FAQ row opens FAQActivity) shows the server's questions and answers. */
@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theServersQuestionsAndAnswersAreShownUnderTheirSections() {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        // Five rows are awaited, but later entries are checked with contains, since their
        // positions are not pinned.
        RecyclerView list = Rows.await(Rows.lists(faq).get(0), 5);
        List<String> texts = Rows.texts(list);
        assertEquals("Orders", texts.get(0));
        assertEquals("How long does delivery take?", texts.get(1));
        assertTrue(texts.contains("Yes, from My orders, as long as the order is still pending."));
        assertTrue(texts.contains("Payment"));

        // The click is checked at once through the shadow's queue of started activities, with no
        // polling.
        Rows.views(faq, AppCompatButton.class).get(0).performClick();
        assertEquals(ContactUsActivity.class.getName(),
                shadowOf(faq).getNextStartedActivity().getComponent().getClassName());
    }
}
