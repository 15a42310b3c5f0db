/*
 * Models the signed-in user as both a parsed JSON object and a Room row in the users table. Room
 * stores the profile fields, while token and imageUrl are marked @Ignore and kept out of the
 * table. getPhoneNumber unpacks a phone stored in list form, and equals compares profile fields
 * only.
 */
package com.valnelio.retailakbase.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import app.fields.FieldSpec;
import app.codec.StringDecoder;
import app.cache.RoomTypeConverters;
import app.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

@Entity(tableName = "users")
public class User implements Serializable {

	/**
	 * The initializer gives 1 to any User built through its constructor, so a payload or caller
	 * that sets no id keeps key 1.
	 */
	@SerializedName("id")
	@PrimaryKey
	public int userId = 1;

	@SerializedName("name")
	@NonNull
	@ColumnInfo(name = "name")
	public String name;

	@SerializedName("email")
	@ColumnInfo(name = "email")
	public String email;

	@SerializedName("phone")
	@ColumnInfo(name = "phone")
	public String phone;

	@SerializedName("country_code_id")
	@ColumnInfo(name = "countryCodeId")
	public Integer countryCodeId;

	@SerializedName("country_code")
	@ColumnInfo(name = "countryCode")
	public String countryCode;

	@SerializedName("last_name")
	@ColumnInfo(name = "lastName")
	public String lastName;

	@SerializedName("date_of_birth")
	@ColumnInfo(name = "birthday")
	public String birthday;

	@SerializedName("points")
	@ColumnInfo(name = "loyaltyPoints")
	public Integer loyaltyPoints;


	@SerializedName(value = "token", alternate = {"auth_token"})
	@Ignore
	public String token;

	/**
	 * The user's picture, shown in the drawer. Kept with the signed-in user in AppPrefs, not by Room.
	 */
	@SerializedName("image")
	@Ignore
	private String imageUrl;

	@SerializedName("custom_attributes")
	public ArrayList<FieldSpec> customAttributes;


	/**
	 * These four strings come from StringDecoder.decode, once, when the class initializes.
	 */
	public static final String FIRST_VALUE = StringDecoder.decode(46999827120128L);
	public static final String SECOND_VALUE = StringDecoder.decode(47025596923904L);
	public static final String THIRD_VALUE = StringDecoder.decode(47047071760384L);
	public static final String FOURTH_VALUE = StringDecoder.decode(47090021433344L);



	@NonNull
	public String getName() {
		return name;
	}

	// The phone may be stored as a list; in that case its first entry is returned.
	@NonNull
	public String getPhoneNumber() {
		// The phone is parsed only when it is non-empty and contains the marker that StringDecoder
		// yields. If jsonToStringList gives an empty list, the raw phone text is returned
		// unchanged.
		if (!AppUtils.isNullOrEmptyText(phone) && phone.contains(StringDecoder.decode(46991237185536L))) {
			ArrayList<String> m = RoomTypeConverters.jsonToStringList(phone);
			if (!AppUtils.isListEmpty(m)) {
				return m.get(0);
			}
		}

		return phone;
	}

	/**
	 * Null-safe Objects.equals compares eight fields and leaves out userId, token, imageUrl and
	 * countryCode. Two Users with different ids but the same profile are therefore equal.
	 */
	@Override
	public boolean equals(@Nullable Object o) {

		if (o instanceof User) {
			final User u = (User) o;
			return Objects.equals(u.email, this.email) &&
							Objects.equals(u.name, name) &&
							Objects.equals(u.lastName, lastName) &&
							Objects.equals(u.birthday, birthday) &&
							Objects.equals(u.countryCodeId, countryCodeId) &&
							Objects.equals(u.phone, phone) &&
							Objects.equals(u.loyaltyPoints, loyaltyPoints) &&
							Objects.equals(u.customAttributes, customAttributes);
		}

		return false;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
