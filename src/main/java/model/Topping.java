/*
 * Serializable, Gson-mapped topping whose id and price each also accept an alternate JSON key.
 * Equality and the hash code depend only on id, so two toppings with the same id but different
 * names or prices count as equal in sets and maps. toString returns the name for display.
 */
package model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Topping implements Serializable {
    @SerializedName(value = "id", alternate = "topping_id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName(value = "price", alternate = "standard_rate")
    private float price;

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof Topping && Objects.equals(((Topping) obj).id, id);
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(id);
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
