/*
 * Gson-mapped tag for a product, holding a name, id, image and background color; the fields have
 * no setters, so only deserialization fills them, and the id has no getter.
 */
package com.valnelio.retailakbase.data.model.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeaturedTag implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private int id;

    @SerializedName("image")
    private String image;

    @SerializedName("background_color")
    private String backgroundColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
