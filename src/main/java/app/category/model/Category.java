/*
 * Plain data models for a catalogue category and its ingredient products, filled from JSON by Gson
 * through the SerializedName keys; a category also carries a local selected flag.
 */
package app.category.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("max_selection")
    private int maxSelection;

    @SerializedName("icon")
    private String icon;

    @SerializedName("ingredients_products")
    private ArrayList<Ingredient> ingredientsProducts;

    /**
     * Has no SerializedName, so Gson maps it by its field name; it holds the category's selection
     * state through setSelected.
     */
    private boolean selected;

    public ArrayList<Ingredient> getIngredientsProducts() {
        return ingredientsProducts;
    }

    public int getMaxSelection() {
        return maxSelection;
    }

    public String getName(){
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only a maxSelection above 1 counts as multiple; 0 and 1 both read as single selection.
     */
    public boolean hasMultipleSelection() {
        return maxSelection > 1;
    }

    public void setSelected(boolean selected){
        this.selected=selected;
    }
}
