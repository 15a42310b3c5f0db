package com.valnelio.retailakbase.ui.view.orders;

import com.valnelio.retailakbase.data.model.User;

import java.util.HashMap;
import java.util.Map;

import app.codec.StringDecoder;
import app.config.AppConfig;
import app.repository.RetailViewModel;
import support.Answer;
import support.Background;
import support.TestOwner;

/** What the start does before these screens (the app settings, the checkout settings), then sara signs in. */
public final class Sara {

    private Sara() {
    }

    /** The start's settings, then sara (account.json) signed in the way the sign-in screen does. */
    public static void signIn() {
        RetailViewModel repository = RetailViewModel.getInstance();
        Answer<AppConfig> settings = new Answer<>();
        repository.fetchAppConfig(new TestOwner(), settings);
        settings.await();
        repository.refreshSession();
        Background.until(() -> repository.getRepetitions().size() == 3);
        Map<String, Object> body = new HashMap<>();
        body.put(StringDecoder.decode(20950850469888L), "sara@shop.jo");
        body.put(StringDecoder.decode(20800526614528L), "sara-pass-1");
        Answer<User> user = new Answer<>();
        repository.loginWithCredentials(new TestOwner(), body, user);
        user.await();
    }
}
