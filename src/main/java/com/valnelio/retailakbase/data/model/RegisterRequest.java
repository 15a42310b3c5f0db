/*
 * Carries registration data for JSON: personal fields, a password, custom attributes and one
 * address (title, street, building, floor, apartment, landmark, district and coordinates). Three
 * constructors fill different subsets of these fields. equals compares only the personal fields,
 * so two requests that differ in password or address are equal.
 */
package com.valnelio.retailakbase.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

public class RegisterRequest implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @SerializedName("phone")
    public String phone;

    @SerializedName("last_name")
    @ColumnInfo(name = "lastName")
    public String lastName;

    @SerializedName("date_of_birth")
    public String birthday;

    @SerializedName("country_code_id")
    public Integer countryCodeId;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("password")
    public String password;



    @SerializedName("custom_attributes")
    public Map<String, String> customAttributes;


    @SerializedName("lat")
    @Ignore
    private String latitude;

    @SerializedName("lng")
    @Ignore
    private String longitude;

    @SerializedName("title")
    private String title;

    @SerializedName("building_no")
    private String buildingNumber;

    @SerializedName("street")
    private String street;

    @SerializedName("apartment_no")
    private String apartmentNo;

    @SerializedName("nearest_landmark")
    private String nearestLandmark;

    @SerializedName("district_id")
    private Integer districtId;

    @SerializedName("floor_no")
    private String floorNo;


    public RegisterRequest() {

    }

    public RegisterRequest(@NonNull String email, @NonNull String name, @NonNull String phone, String password) {
        this.email = email;
        this.name = name;
        this.phone = phone;
        this.password = password;
    }

    /**
     * Fills only the email and password; all other fields stay null.
     */
    public RegisterRequest(@NonNull String email, String password) {
        this.email = email;
        this.password = password;
    }

    /**
     * The two four-argument constructors differ only in the last parameter type, String password
     * or Integer countryCodeId. A call that passes a literal null there does not compile without a
     * cast.
     */
    public RegisterRequest(@NonNull String email, @NonNull String name, @NonNull String phone, Integer countryCodeId) {
        this.email = email;
        this.name = name;
        this.phone = phone;
        this.countryCodeId = countryCodeId;
    }

    /**
     * Null-safe Objects.equals lets unset fields match each other. countryCode, password,
     * customAttributes and every address field are left out of the comparison.
     */
    @Override
    public boolean equals(@Nullable Object o) {

        if (o instanceof RegisterRequest) {
            final RegisterRequest u = (RegisterRequest) o;
            return Objects.equals(u.email, this.email) &&
                    Objects.equals(u.name, this.name) &&
                    Objects.equals(u.lastName, lastName) &&
                    Objects.equals(u.birthday, birthday) &&
                    Objects.equals(u.countryCodeId, countryCodeId) &&
                    Objects.equals(u.phone, phone);
        }

        return false;
    }
}
