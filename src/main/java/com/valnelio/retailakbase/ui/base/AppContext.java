/*
 * Keeps the running Application in a static field from onCreate, so static helpers can read
 * boolean, integer and string resources, the login state from AppPrefs and the remote-config flag
 * without a context; it also owns one ActionHandler for the process.
 */
package com.valnelio.retailakbase.ui.base;

import android.app.Application;

import com.valnelio.retailakbase.R;

import app.repository.AppPrefs;

/**
 * The Application. Holds the process-wide context that code without one reads its resource values
 * through, and the ActionHandler that turns screen events into screens.
 */
public class AppContext extends Application {

    private static AppContext instance;
    private final ActionHandler component = new ActionHandler();

    @Override
    public void onCreate() {
        super.onCreate();
        // Every static resource helper dereferences this field, so calling one before onCreate has
        // run throws a NullPointerException.
        instance = this;
    }

    public static AppContext getContext() {
        return instance;
    }

    public static boolean getBoolean(int id) {
        return instance.getResources().getBoolean(id);
    }

    public static int getInteger(int id) {
        return instance.getResources().getInteger(id);
    }

    public static String getStringResource(int id) {
        return instance.getResources().getString(id);
    }

    public static boolean isUserLoggedIn() {
        return AppPrefs.getInstance().isLoggedIn();
    }

    public static boolean isRemoteConfigEnabled() {
        return getBoolean(R.bool.isDynamicSettingApp);
    }

    public String getAppTitle() {
        return getString(R.string.app_name);
    }

    /**
     * Returns 1 when AppPrefs reports a logged-in user, 0 otherwise.
     */
    public int getLoginStateCode() {
        return isUserLoggedIn() ? 1 : 0;
    }

    public ActionHandler getComponent() {
        return component;
    }
}
