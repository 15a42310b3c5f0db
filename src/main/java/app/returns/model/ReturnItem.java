/*
 * One line of a return: Gson writes it as product_id, quantity and reason.
 */
package app.returns.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One returned line: the product, how many of it and why.
 */
public class ReturnItem implements Serializable {

    @SerializedName("reason")
    private final String reason;

    @SerializedName("quantity")
    private final int quantity;

    /**
     * Holds the product's id, sent under the "product_id" key, not the order line's id.
     */
    @SerializedName("product_id")
    private final int id;

    public ReturnItem(String reason, int quantity, int id) {
        this.reason = reason;
        this.quantity = quantity;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }
}
