/*
 * Holds one cart or order line parsed from JSON: its id, the product, the quantity and a purchased
 * quantity. The id, product and quantity have getters; the purchased quantity is set only by the
 * parser.
 */
package com.valnelio.retailakbase.data.model;

import com.google.gson.annotations.SerializedName;
import com.valnelio.retailakbase.data.model.product.CartItemBase;

public class CartItem {

    @SerializedName("id")
    private int itemId;

    @SerializedName("product")
    private CartItemBase product;

    @SerializedName("quantity")
    private int quantity;
    
    @SerializedName("purchased_quantity")
    private int purchasedQuantity;


    public int getItemId() {
        return itemId;
    }

    public CartItemBase getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }

}
