/*
 * Stores an address both as a Room row in the "address" table and as a Gson-parsed API model, and
 * turns it back into request parameters or display text. The district can arrive either as a bare
 * id or as a nested District object, and getDistrictId, which toMap uses, prefers the nested
 * object when it is present. Identity is the id alone, which drives equals and hashCode. The two
 * text builders join the non-empty parts with fixed separators.
 */
package com.valnelio.retailakbase.data.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.valnelio.retailakbase.R;

import app.codec.StringDecoder;

import app.util.AppUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

/**
 * Model object for an address.
 */
@Entity(tableName = "address")
public class Address implements Serializable {

    /**
     * Gson accepts either "id" or "address_id" for this key. It is also the Room primary key and
     * the only field that equals compares.
     */
    @SerializedName(alternate = "address_id", value = "id")
    @NonNull
    @PrimaryKey
    private Integer id;
    /**
     * Read only when district is null; see getDistrictId.
     */
    @SerializedName("district_id")
    private int districtId;
    @SerializedName("district")
    private District district;
    /**
     * Public field that callers read and write directly, stored under the column countryCodeId.
     */
    @SerializedName("country_code_id")
    public @ColumnInfo(name = "countryCodeId")
    Integer countryCodeId;
    @SerializedName(alternate = "address_title", value = "title")
    private String title;
    @SerializedName("street")
    private String street;
    @SerializedName("building_no")
    private String buildingNo;
    @SerializedName("floor_no")
    private String floorNo;
    @SerializedName("apartment_no")
    private String apartmentNo;
    @SerializedName("address_phone")
    private String phone;
    @SerializedName("nearest_landmark")
    private String nearestLandmark;
    @Ignore
    @SerializedName("lat")
    private String lat;
    @Ignore
    @SerializedName("lng")
    private String lng;


    /**
     * Builds request parameters under nine fixed keys. A null id becomes the text "null" through
     * String.valueOf. The district id goes through getDistrictId, so a nested district wins over
     * districtId. The remaining values are put as they are, and HashMap keeps any nulls among
     * them.
     */
    public HashMap<String, String> toMap() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(44470091382784L), String.valueOf(getId()));
        params.put(StringDecoder.decode(44517336023040L), getTitle());
        params.put(StringDecoder.decode(44543105826816L), String.valueOf(getDistrictId()));
        params.put(StringDecoder.decode(44594645434368L), getStreet());
        params.put(StringDecoder.decode(44624710205440L), getBuildingNo());
        params.put(StringDecoder.decode(44676249812992L), getFloorNo());
        params.put(StringDecoder.decode(44714904518656L), getApartmentNo());
        params.put(StringDecoder.decode(44770739093504L), getPhone());
        params.put(StringDecoder.decode(44830868635648L), getNearestLandmark());
        return params;
    }


    public String getBuildingNo() {
        return buildingNo;
    }

    public District getDistrict() {
        return district;
    }

    /**
     * The nested district takes precedence: with districtId 3 and a district whose id is 7, this
     * returns 7. It returns 3 only when district is null.
     */
    public int getDistrictId() {
        return district == null ? districtId : district.getDistrictId();
    }

    public String getApartmentNo() {
        return apartmentNo;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two addresses are equal when their ids are equal, including when both ids are null. Any
        // other object falls back to Object's reference equality.
        if (obj instanceof Address) {
            Address addr = (Address) obj;
            return Objects.equals(id, addr.id);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    public String getFloorNo() {
        return floorNo;
    }

    public Integer getId() {
        return id;
    }

    @Ignore
    public String getLat() {
        return lat;
    }

    @Ignore
    public String getLng() {
        return lng;
    }

    public String getPhone() {
        return phone;
    }

    public String getNearestLandmark() {
        return nearestLandmark;
    }

    public String getStreet() {
        return street;
    }

    public String getTitle() {
        return title;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    /**
     * Setting a district changes what getDistrictId and toMap report, even if districtId was set
     * separately.
     */
    public void setDistrict(District district) {
        this.district = district;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setApartmentNo(String apartmentNo) {
        this.apartmentNo = apartmentNo;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNearestLandmark(String nearestLandmark) {
        this.nearestLandmark = nearestLandmark;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Joins title, street, district name, floor and apartment in that order. Each non-empty part
     * gets a fixed suffix, and the floor part is also prefixed by the floor string resource. An
     * empty or null part is replaced by its own fixed constant instead. A district whose name is
     * empty counts as empty.
     */
    public String getFullAddress() {
        return (TextUtils.isEmpty(title) ? StringDecoder.decode(44968307589120L) : title + StringDecoder.decode(44972602556416L)) +
                (TextUtils.isEmpty(street) ? StringDecoder.decode(44985487458304L) : street + StringDecoder.decode(44989782425600L)) +
                (district == null || TextUtils.isEmpty(district.name) ? StringDecoder.decode(45002667327488L) : district.name + StringDecoder.decode(45006962294784L)) +
                (TextUtils.isEmpty(floorNo) ? StringDecoder.decode(45019847196672L) : AppUtils.getFormattedString(R.string.floor) + StringDecoder.decode(45024142163968L) + floorNo + StringDecoder.decode(45032732098560L)) +
                (TextUtils.isEmpty(apartmentNo) ? StringDecoder.decode(45045617000448L) : apartmentNo);
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so an empty title falls back to street, which
     * may itself be null.
     */
    public String getTitleOrStreet() {
        return TextUtils.isEmpty(title) ? street : title;
    }

    /**
     * Builds the same text as getFullAddress minus the title part, using its own set of fixed
     * separators.
     */
    public String getShortAddress() {
        return
                (TextUtils.isEmpty(street) ? StringDecoder.decode(44903883079680L) : street + StringDecoder.decode(44908178046976L)) +
                        (district == null || TextUtils.isEmpty(district.name) ? StringDecoder.decode(44921062948864L) : district.name + StringDecoder.decode(44925357916160L)) +
                        (TextUtils.isEmpty(floorNo) ? StringDecoder.decode(44938242818048L) : AppUtils.getFormattedString(R.string.floor) + StringDecoder.decode(44942537785344L) + floorNo + StringDecoder.decode(44951127719936L)) +
                        (TextUtils.isEmpty(apartmentNo) ? StringDecoder.decode(44964012621824L) : apartmentNo);
    }
}
