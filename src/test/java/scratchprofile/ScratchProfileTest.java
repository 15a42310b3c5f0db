package scratchprofile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.view.contact_us.ContactUsActivity;
import com.valnelio.retailakbase.ui.view.profile.Forms;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import support.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ScratchProfileTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void dump() {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        Forms.type(contact, "Omar Saleh", "not-an-email", "0791112223", "Do you deliver to Irbid?");
        Forms.submit(contact);
        ShadowLooper.idleMainLooper();
        print(contact.findViewById(R.id.base_container), "");
    }

    private static void print(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " shown=" + v.isShown()
                + (v instanceof TextView ? " text=" + ((TextView) v).getText() : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
