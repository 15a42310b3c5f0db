/*
 * Body sent to return items of one order: its id and the lines being returned.
 */
package app.order.model;

import com.google.gson.annotations.SerializedName;

import app.returns.model.ReturnItem;

import java.util.List;

/**
 * Body of returning some of an order's items.
 */
public class ReturnRequest {

    /**
     * Both fields are final and have no getters; they exist only for Gson to write.
     */
    @SerializedName("order_id")
    private final int orderId;

    @SerializedName("items")
    private final List<ReturnItem> items;

    public ReturnRequest(int orderId, List<ReturnItem> items) {
        this.orderId = orderId;
        this.items = items;
    }
}
