/*
 * Models a district that is parsed from JSON and stored by Room in the Districts table, keyed by
 * districtId. Districts form a tree through parentId. buildTree turns a flat list into the root
 * districts, each carrying its direct children in subDistricts.
 */
package com.valnelio.retailakbase.data.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "Districts")
public class District implements Serializable {

    @SerializedName("id")
    @PrimaryKey
    protected int districtId;

    /**
     * The name is read from either "name" or "district", so payloads using either key fill the
     * same field.
     */
    @SerializedName(value = "name", alternate = {"district"})
    protected String name;

    @SerializedName("parent_id")
    protected int parentId;

    @SerializedName("latitude")
    protected Double latitude;

    @SerializedName("longitude")
    protected Double longitude;

    @SerializedName("zoom_level")
    protected Double zoomLevel;


    // Returns the root districts (parent id 0), each filled with its direct children.
    public static List<District> buildTree(List<District> districts) {
        // Each root scans the whole list, so the work grows with the square of its size, and roots
        // and children keep their input order. Example: A(id 1, parent 0), B(id 5, parent 1) and
        // C(id 9, parent 5) yield [A holding B]. C is not attached to B, so only one level is
        // built.
        List<District> tree = new ArrayList<>();

        for (District city : districts) {
            if (city.getParentId() == 0) {
                // A fresh list replaces any sub_districts the JSON gave a root, so running
                // buildTree again does not duplicate children.
                city.subDistricts = new ArrayList<>();
                for (District district : districts) {
                    if (district.getParentId() == city.getDistrictId())
                        city.subDistricts.add(district);
                }
                tree.add(city);
            }
        }

        return tree;
    }


    @SerializedName("sub_districts")
    private ArrayList<District> subDistricts;

    public int getDistrictId() {
        return districtId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public ArrayList<District> getSubDistricts() {
        return subDistricts;
    }

    public Double getZoomLevel() {
        return zoomLevel;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSubDistricts(ArrayList<District> subDistricts) {
        this.subDistricts = subDistricts;
    }

    public void setZoomLevel(Double zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
