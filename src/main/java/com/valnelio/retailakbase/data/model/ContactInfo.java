/*
 * Carries contact and policy details, filled either by Gson from JSON or by the constructor.
 */
package com.valnelio.retailakbase.data.model;

import com.google.gson.annotations.SerializedName;

import app.util.AppUtils;

import java.io.Serializable;

public class ContactInfo implements Serializable {
    @SerializedName("address")
    private String address;
    @SerializedName("description")
    private String description;

    @SerializedName("email")
    private String email;

    @SerializedName("instagram")
    private String instagram;

    @SerializedName("phone")
    private String phone;

    @SerializedName("whatsapp")
    private String whatsapp;

    @SerializedName("terms")
    private String terms;

    @SerializedName("website")
    private String website;

    @SerializedName("privacy")
    private String privacy;

    @SerializedName("facebook")
    private String facebook;

    /**
     * The parameter order differs from the field order, running from whatsapp to phone and
     * description, so arguments must follow this signature rather than the JSON layout.
     */
    public ContactInfo(String whatsapp, String instagram, String facebook, String website, String privacy, String terms, String email, String address, String phone, String description) {

        this.whatsapp = whatsapp;
        this.instagram = instagram;
        this.facebook = facebook;
        this.website = website;
        this.privacy = privacy;
        this.terms = terms;
        this.description = description;
        this.email = email;
        this.address = address;
        this.phone = phone;
    }

    /**
     * Returns an empty string instead of the address when AppUtils.isNullOrEmptyText reports it as
     * missing, so callers get a non-null value.
     */
    public String getAddress() {
        return AppUtils.isNullOrEmptyText(address) ? "" : address;
    }

    /**
     * Unlike getAddress and getPhone, this returns the raw value, which may be null.
     */
    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return AppUtils.isNullOrEmptyText(phone) ? "" : phone;
    }
}
