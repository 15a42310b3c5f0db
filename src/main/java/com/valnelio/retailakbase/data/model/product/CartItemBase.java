/*
 * Holds the cart-line data layered on a product variant: chosen toppings, sandwich ingredients,
 * return details, a total price, a date and an embedded variant, all mapped by Gson through
 * serialized names. The return fields, date and variant are marked for Room to skip, while
 * toppings, ingredients and total price are not. getToppings is overridden so a cart line reports
 * the toppings stored on it instead of the product's topping menu.
 */
package com.valnelio.retailakbase.data.model.product;

import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import model.Topping;

public class CartItemBase extends ProductVariant {
    @SerializedName("toppings")
    protected ArrayList<Topping> toppings;

    /**
     * The JSON key is spelled exactly as written here; renaming it would stop Gson from filling
     * this list.
     */
    @SerializedName("sandwich_ingrediants")
    private ArrayList<ProductItem> sandwichIngredients;

    @Ignore
    @SerializedName("returned")
    private boolean returned;

    @Ignore
    @SerializedName("returned_status")
    private String returnedStatus;

    @Ignore
    @SerializedName("returned_qty")
    private Integer returnedQty;

    @Ignore
    @SerializedName("return_reason")
    private String returnReason;

    /**
     * Nullable; getTotalPrice reads a missing value as 0.
     */
    @SerializedName("total_price")
    protected Float totalPrice;

    @Ignore
    @SerializedName("date")
    private String date;

    @Ignore
    @SerializedName("variant")
    private ProductVariant variant;

    public CartItemBase() {
    }

    @Ignore
    public String getDate() {
        return date;
    }

    @Ignore
    public ProductVariant getVariant() {
        return variant;
    }

    public ArrayList<ProductItem> getSandwichIngredients() {
        return sandwichIngredients;
    }

    @Ignore
    public String getReturnedStatus() {
        return returnedStatus;
    }

    /**
     * A missing returned quantity reads as 0, so callers can add or compare it without a null
     * check.
     */
    @Ignore
    public Integer getReturnedQty() {
        return returnedQty == null ? 0 : returnedQty;
    }

    /**
     * Falls back to 0 when no total was set; the int 0 is widened to a float, so the result is
     * 0.0.
     */
    public Float getTotalPrice() {
        return totalPrice == null ? 0 : totalPrice;
    }

    /**
     * Boxes the primitive flag, so the result is never null even though the return type is
     * Boolean.
     */
    @Ignore
    public Boolean getReturned() {
        return returned;
    }

    public void setSandwichIngredients(ArrayList<ProductItem> sandwichIngredients) {
        this.sandwichIngredients = sandwichIngredients;
    }

    @Ignore
    public void setReturnedStatus(String returnedStatus) {
        this.returnedStatus = returnedStatus;
    }

    /**
     * Takes a primitive int, so this setter can never put null back into the field.
     */
    @Ignore
    public void setReturnedQty(int returnedQty) {
        this.returnedQty = returnedQty;
    }

    public void setToppings(ArrayList<Topping> toppings) {
        this.toppings = toppings;
    }

    public void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Returns the list stored on this line, or null when none was set; this replaces ProductBase's
     * lookup through the topping menu, and hasToppings follows this override.
     */
    @Override
    public ArrayList<Topping> getToppings() {
        return toppings;
    }

    /**
     * Reads the raw inherited fields, so the name is not trimmed and the price may print as null.
     */
    @Override
    public String toString() {
        return "{title='" + name + ", price=" + price + ", cartQuantity=" + quantity + ", id=" + id + '}';
    }

    /**
     * Passes the id up the chain to FavouriteProduct, which stores it; every other field stays at
     * its default.
     */
    public CartItemBase(int id) {
        super(id);
    }
}
