package app.order.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's answer to placing an order: the order's id, the page to pay online at, and the
 * loyalty points the order earned.
 */
public class CheckoutResult implements Serializable {

    @SerializedName("order_id")
    private int orderId;

    @SerializedName("payment_url")
    private String paymentUrl;

    @SerializedName("earned_points")
    private int earnedPoints;

    @SerializedName("target_points")
    private int targetPoints;

    public CheckoutResult() {
    }

    public CheckoutResult(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public int getEarnedPoints() {
        return earnedPoints;
    }

    public int getTargetPoints() {
        return targetPoints;
    }
}
