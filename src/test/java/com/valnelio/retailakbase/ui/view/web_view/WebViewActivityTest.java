package com.valnelio.retailakbase.ui.view.web_view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.valnelio.retailakbase.ui.view.catalogue.Rows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.codec.StringDecoder;
import support.Background;
import support.ServerRule;

/** A web page of the server (privacy, terms, help...) in the web view screen. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void thePrivacyPageLoadsFromTheServer() {
        // The legal section's privacy row: its title, the web-data flag and the page's route.
        Intent open = new Intent().putExtra(StringDecoder.decode(23046794510336L), "Privacy policy")
                .putExtra(StringDecoder.decode(23072564314112L), true)
                .putExtra(StringDecoder.decode(23111219019776L), "privacy-policy");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = Rows.views(page, WebView.class).get(0);
        Background.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("We keep your details only to deliver your orders."));
    }
}
