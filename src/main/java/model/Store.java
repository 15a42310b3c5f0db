/*
 * Gson-mapped, serializable store record whose address, phone, coordinates and name are read from
 * JSON keys, with longitude taken from the "lan" key. Distance has no annotation, so Gson maps it
 * by its field name, and setDistance lets callers fill it in after parsing.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Store implements Serializable {
    @SerializedName("address")
    private String address;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("lan")
    private String longitude;
    @SerializedName("lat")
    private String latitude;
    private String distance;
    @SerializedName("name")
    private String name;

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return telephone;
    }

    public String getDistance() {
        return distance;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
