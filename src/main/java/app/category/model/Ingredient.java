/*
 * One ingredient product within a category: its id, name, item code and price, read by Gson.
 */
package app.category.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ingredient implements Serializable {
    @SerializedName("id")
    private int id;

    /**
     * Gson accepts either standard_rate or price as the key; the boxed Float stays null when
     * neither key is present.
     */
    @SerializedName(value = "standard_rate", alternate = "price")
    private Float price;

    @SerializedName("name")
    private String name;

    @SerializedName("item_code")
    private String itemCode;

    public int getId() {
        return id;
    }

    public Float getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }
}
