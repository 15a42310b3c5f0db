package com.valnelio.retailakbase.ui.view.profile;

import com.valnelio.retailakbase.data.database.AppDatabase;
import com.valnelio.retailakbase.data.model.User;

import java.util.HashMap;
import java.util.Map;

import app.codec.StringDecoder;
import app.config.AppConfig;
import app.repository.RetailViewModel;
import support.Answer;
import support.Background;
import support.TestOwner;

/** The start's settings, and account.json's sara signed in the way the sign-in screen does (her user stored). */
public final class SignIn {

    public static final String EMAIL = "sara@shop.jo";
    public static final String PASSWORD = "sara-pass-1";

    private SignIn() {
    }

    /** The server's app settings, loaded and applied as the splash screen does. */
    public static void appSettings() {
        Answer<AppConfig> settings = new Answer<>();
        RetailViewModel.getInstance().fetchAppConfig(new TestOwner(), settings);
        settings.await();
    }

    public static User sara() {
        Map<String, Object> form = new HashMap<>();
        form.put(StringDecoder.decode(20950850469888L), EMAIL);
        form.put(StringDecoder.decode(20800526614528L), PASSWORD);
        Answer<User> answer = new Answer<>();
        RetailViewModel.getInstance().loginWithCredentials(new TestOwner(), form, answer);
        User user = answer.await();
        Background.until(() -> storedUser() != null);
        return user;
    }

    private static User storedUser() {
        try {
            return Background.call(() -> AppDatabase.getInstance().userDao().getUserSingle().blockingGet());
        } catch (Exception e) {
            // none stored yet (Room answers an empty result with an error)
            return null;
        }
    }
}
