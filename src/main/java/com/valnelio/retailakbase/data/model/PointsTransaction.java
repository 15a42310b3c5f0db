/*
 * Holds one entry of a user's loyalty-point history parsed from JSON: the order it belongs to, a
 * status, when it happened, the points gained and redeemed, and the money spent and saved.
 * createdAt stays as the raw string from the payload, with no date parsing here. Only four fields
 * have getters.
 */
package com.valnelio.retailakbase.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PointsTransaction implements Serializable {

    @SerializedName("id")
    private int transactionId;

    @SerializedName("order_id")
    private int orderId;

    @SerializedName("status")
    private String status;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("points_gained")
    private int pointsGained;

    @SerializedName("points_redeemed")
    private int pointsRedeemed;

    @SerializedName("money_spent")
    private float moneySpent;

    @SerializedName("money_saved")
    private float moneySaved;


    public int getPointsGained() {
        return pointsGained;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getPointsRedeemed() {
        return pointsRedeemed;
    }
}
