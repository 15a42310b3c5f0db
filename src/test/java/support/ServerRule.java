package support;

import android.content.SharedPreferences;

import com.valnelio.retailakbase.data.database.AppDatabase;

import com.facebook.internal.FacebookInitProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import app.repository.AppPrefs;
import server.ShopServer;

/**
 * Every test that talks to the app's backend uses this rule: the stand-in server is started once
 * per JVM on its port, and before each test it forgets what earlier tests sent; the app's own
 * stored state (preferences, local database) is cleared too, since its singletons outlive a test.
 */
public class ServerRule extends ExternalResource {

    private ShopServer server;

    public ShopServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        server = ShopServer.start();
        server.reset();
        Field field = AppPrefs.class.getDeclaredField("preferences");
        field.setAccessible(true);
        ((SharedPreferences) field.get(AppPrefs.getInstance())).edit().clear().commit();
        Background.run(() -> AppDatabase.getInstance().clearAllTables());
        // Android starts the manifest's providers; Robolectric leaves that to its host.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.valnelio.retailakbase.FacebookInitProvider");
    }

    /** What the test's app still has under way lands in this test, not in the next one. */
    @Override
    protected void after() {
        Background.settle();
    }
}
