package com.valnelio.retailakbase.ui.view.profile;

import com.valnelio.retailakbase.data.database.AppDatabase;
import com.valnelio.retailakbase.data.model.User;

import java.util.HashMap;
import java.util.Map;

import app.codec.StringDecoder;
import app.repository.RetailViewModel;
import support.Answer;
import support.Background;
import support.TestOwner;

/** Signs account.json's sara in the way the sign-in screen does, and waits until her user is stored. */
public final class SignIn {

    public static final String EMAIL = "sara@shop.example";
    public static final String PASSWORD = "sara-pass-1";

    private SignIn() {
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
