package scratchaccount;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.*;
import support.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchScreensTest {
    static int ShopServerPort() { return 8179; }
    @Rule public final ServerRule server = new ServerRule();

    @Test
    public void ok() throws Exception {
        String url = org.robolectric.RuntimeEnvironment.getApplication().getString(com.valnelio.retailakbase.R.string.google_token_url);
        System.out.println("URL " + url + " port " + ShopServerPort());
        try (java.net.Socket so = new java.net.Socket("127.0.0.1", ShopServerPort())) { System.out.println("SOCKET ok"); } catch (Exception e) { System.out.println("SOCKET " + e); }
        try (java.net.Socket so = new java.net.Socket("127.0.0.1", 8179)) { System.out.println("SOCKET2 ok"); } catch (Exception e) { System.out.println("SOCKET2 " + e); }
        try {
            Response r = new OkHttpClient().newCall(new Request.Builder().url(url).post(RequestBody.create("{\"client_id\":\"local-client\",\"client_secret\":\"local-secret\",\"code\":\"a@b.jo\"}", MediaType.get("text/plain"))).build()).execute();
            System.out.println("RESP " + r.code() + " " + r.body().string());
            Response r2 = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:8179/x").build()).execute();
            System.out.println("RESP2 " + r2.code());
        } catch (Exception e) { System.out.println("EXC " + e); e.printStackTrace(System.out); }
    }
}
