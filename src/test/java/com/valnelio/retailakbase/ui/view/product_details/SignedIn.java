package com.valnelio.retailakbase.ui.view.product_details;

import com.google.gson.JsonObject;
import com.valnelio.retailakbase.data.model.User;

import java.util.HashMap;
import java.util.Map;

import app.codec.StringDecoder;
import app.repository.RetailViewModel;
import server.ShopServer;
import support.Answer;
import support.Background;
import support.TestOwner;

/** Signs account.json's first account (sara) in the way the sign-in screen does (email and password), then lets her cart load. */
public final class SignedIn {

    private SignedIn() {
    }

    /** Her user id on the server. */
    public static int sara() {
        JsonObject sara = server().data().list("accounts").get(0).getAsJsonObject();
        Map<String, Object> form = new HashMap<>();
        form.put(StringDecoder.decode(20950850469888L), sara.get("email").getAsString());
        form.put(StringDecoder.decode(20800526614528L), sara.get("password").getAsString());
        Answer<User> answer = new Answer<>();
        RetailViewModel.getInstance().loginWithCredentials(new TestOwner(), form, answer);
        int id = answer.await().userId;
        Background.until(() -> RetailViewModel.getInstance().isLoggedIn());
        // Signing in reloads the cart: let that finish before the screen under test changes it.
        String cart = "GET " + ShopServer.revamp(54829552500736L, 1);
        Background.until(() -> server().received().contains(cart));
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return id;
    }

    private static ShopServer server() {
        try {
            return ShopServer.start();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
