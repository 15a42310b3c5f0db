/*
 * Checks that one contact form holds back an invalid message and sends a valid one. The form is
 * first filled with a malformed e-mail, which must show the validation text and leave the server's
 * stored messages empty. It is then filled with valid fields, after which the single stored
 * message must echo each field.
 */
package com.valnelio.retailakbase.ui.view.contact_us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.view.profile.Forms;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Background;
import support.ServerRule;

/** Contact us (DRAWER_CONTACT_US, PROFILE_CONTACT_US): a checked message reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aMessageReachesTheServerOnlyWhenTheFormIsValid() {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();

        Forms.type(contact, "Omar Saleh", "not-an-email", "0791112223", "Do you deliver to Irbid?");
        Forms.submit(contact);
        Forms.awaitText(contact, contact.getString(R.string.enter_valid_email));
        // This is read only after the error text is shown, so the empty list proves the invalid
        // submit sent nothing.
        assertTrue(server.server().data().contactMessages.isEmpty());

        Forms.type(contact, "Omar Saleh", "omar@mail.com", "0791112223", "Do you deliver to Irbid?");
        Forms.submit(contact);
        // The send runs in the background, so the test polls the server's store instead of reading
        // it at once.
        Background.until(() -> !server.server().data().contactMessages.isEmpty());
        // Index 0 is the valid message because the first submit stored nothing.
        JsonObject message = server.server().data().contactMessages.get(0);
        assertEquals("Omar Saleh", message.get("name").getAsString());
        assertEquals("omar@mail.com", message.get("email").getAsString());
        assertEquals("0791112223", message.get("phone").getAsString());
        assertEquals("Do you deliver to Irbid?", message.get("message").getAsString());
    }
}
