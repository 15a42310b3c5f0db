/*
 * Models a country both as a Room row in "countries" and as an API object parsed by Gson, with its
 * currency, codes, languages, districts and payment settings. Fields marked @Ignore, such as
 * contact, minimum order value and the delivery messages, come only from JSON and hold their
 * defaults on a row read back from the database. Each stored field has a setter while none of the
 * ignored fields has one, so the ignored fields are set only through Gson.
 */
package com.valnelio.retailakbase.data.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import app.order.Option;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model object for country.
 * It contains the districts used in addresses.
 */
@Entity(tableName = "countries")
public class Country implements Serializable {
    @SerializedName("id")
    @PrimaryKey
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("currency")
    private String currency;
    @SerializedName("currency_code")
    private String currencyCode;
    @SerializedName("iso2")
    private String iso2;
    @SerializedName("iso3")
    private String iso3;
    /**
     * Plain method strings that are stored in the table, unlike the richer payment_methods_data
     * options, which are not.
     */
    @SerializedName("payment_methods")
    private ArrayList<String> paymentMethods;
    @SerializedName("districts")
    private ArrayList<District> districts;
    @SerializedName("payment_methods_data")
    @Ignore
    private ArrayList<Option> paymentMethodsData;
    @SerializedName("available_languages")
    private ArrayList<String> availableLanguages;
    @SerializedName("minimum_order_value")
    @Ignore
    private Float minimumOrderValue;
    @SerializedName("delivery_time_message")
    @Ignore
    private String deliveryTimeMessage;
    @SerializedName("cut_of_time_note")
    @Ignore
    private String cutOffTimeNote;
    /**
     * False when the key is missing from the JSON, and for any instance loaded from Room.
     */
    @SerializedName("loyalty_program_enabled")
    @Ignore
    private boolean loyaltyProgramEnabled;

    public String getIso3() {
        return iso3;
    }

    public ArrayList<String> getAvailableLanguages() {
        return availableLanguages;
    }

    /**
     * May return null when the JSON had no districts.
     */
    public ArrayList<District> getDistricts() {
        return districts;
    }

    @Ignore
    public ContactInfo getContact() {
        return contact;
    }

    @SerializedName("contact")
    @Ignore
    private ContactInfo contact;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }


    @Ignore
    public String getDeliveryTimeMessage() {
        return deliveryTimeMessage;
    }

    public int getId() {
        return id;
    }

    public String getIso2() {
        return iso2;
    }

    public String getName() {
        return name;
    }

    @Ignore
    public String getCutOffTimeNote() {
        return cutOffTimeNote;
    }

    /**
     * Never returns null. A missing list yields a new empty ArrayList that is not stored, so
     * adding to it does not change this country.
     */
    public ArrayList<String> getPaymentMethods() {
        return paymentMethods == null ? new ArrayList<>() : paymentMethods;
    }

    /**
     * May be null, in particular for a country read from Room, which ignores this field.
     */
    public ArrayList<Option> getPaymentMethodsData() {
        return paymentMethodsData;
    }

    @Ignore
    public boolean isLoyaltyProgramEnabled() {
        return loyaltyProgramEnabled;
    }

    public void setIso3(String iso3) {
        this.iso3 = iso3;
    }

    public void setAvailableLanguages(ArrayList<String> langCodes) {
        this.availableLanguages = langCodes;
    }

    public void setDistricts(ArrayList<District> districts) {
        this.districts = districts;
    }


    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentMethods(ArrayList<String> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }
}
