/*
 * Adds a numeric id and a description, parsed from their JSON keys, to the fields inherited from
 * Store.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class StoreDetail extends Store {
    @SerializedName("id")
    private int id;
    @SerializedName("description")
    private String description;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
