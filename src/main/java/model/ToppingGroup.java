/*
 * Gson-mapped group of toppings with an id, name and slug. The constructor stores the given list
 * as is, and getToppings returns that stored reference.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ToppingGroup implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("slug")
    private String slug;
    @SerializedName("toppings")
    private ArrayList<Topping> toppings;

    public ToppingGroup(ArrayList<Topping> toppings) {
        this.toppings = toppings;
    }

    public ArrayList<Topping> getToppings() {
        return toppings;
    }

}
