package scratchaccount;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.view.authorization.code_verify.CodeVerifyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchScreensTest {
    @Rule public final ServerRule server = new ServerRule();

    @Test
    public void verify() {
        Answer<app.config.AppConfig> config = new Answer<>();
        app.repository.RetailViewModel.getInstance().fetchAppConfig(new TestOwner(), config);
        config.await();
        CodeVerifyActivity verify = Robolectric.buildActivity(CodeVerifyActivity.class, new Intent()).setup().get();
        Background.until(() -> true);
        assertEquals("Code sent to 01000000000", ((TextView) verify.findViewById(R.id.message_text)).getText().toString());
        assertEquals("03:00", ((TextView) verify.findViewById(R.id.timer_text)).getText().toString());
    }
}
