/*
 * Holds the options needed to place an order. They are either parsed by Gson from the response
 * fields or built by the JsonObject constructor with fixed notes and payment methods. The getters
 * return the stored list references, so callers share the same instances.
 */
package com.valnelio.retailakbase.data.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valnelio.retailakbase.R;

import app.codec.StringDecoder;

import app.model.Repetition;

import app.order.Option;

import app.util.AppUtils;

import com.valnelio.retailakbase.ui.base.AppContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 * Wrapper for information that is required to place an order.
 */
public class CheckoutInfo implements Serializable {
    @Expose
    @SerializedName("minimum_selling_price")
    private double minimumSellingPrice;
    @Expose
    @SerializedName("maximum_selling_price")
    private double maximumSellingPrice;
    @SerializedName("reptation_date")
    private List<Repetition> reputationDates;
    @Expose
    @SerializedName("notes")
    private ArrayList<OrderNote> notes;
    @Expose
    @SerializedName("payment_method")
    private ArrayList<Option> paymentMethods;

    /**
     * No-argument constructor for Gson; every field keeps its default until Gson fills it.
     */
    public CheckoutInfo() {
    }

    public List<Repetition> getReputationDates() {
        return reputationDates;
    }

    public ArrayList<OrderNote> getNotes() {
        return notes;
    }

    public ArrayList<Option> getPaymentMethods() {
        return paymentMethods;
    }

    public CheckoutInfo(JsonObject resJson) {
        // getIntOrDefault's result is narrowed with intValue before being stored in a double
        // field, so the stored prices are whole numbers.
        this.minimumSellingPrice = AppUtils.getIntOrDefault(resJson, StringDecoder.decode(47317654700032L)).intValue();
        this.maximumSellingPrice = AppUtils.getIntOrDefault(resJson, StringDecoder.decode(47364899340288L)).intValue();
        notes = new ArrayList<OrderNote>();
        paymentMethods = new ArrayList<Option>();
        // Exactly one note is created, with a fixed key and the response text as its body.
        notes.add(new OrderNote(StringDecoder.decode(47412143980544L), AppUtils.getStringOrEmpty(resJson, StringDecoder.decode(47472273522688L))));
        // Cash on delivery is always the first method. Credit card is appended only when the
        // enable_online_payment flag is true, so the list has one or two entries.
        paymentMethods.add(new Option(StringDecoder.decode(47493748359168L), AppUtils.getFormattedString(R.string.cash_on_delivery)));
        if (AppContext.getBoolean(R.bool.enable_online_payment)) {
            paymentMethods.add(new Option(StringDecoder.decode(47566762803200L), AppUtils.getFormattedString(R.string.credit_card)));
        }
    }


}
