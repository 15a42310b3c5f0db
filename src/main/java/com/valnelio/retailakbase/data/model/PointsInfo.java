/*
 * Carries loyalty-point figures parsed from JSON: three rate values, plus the user's point balance
 * and two price amounts. Price fields are float and point counts are int. The first three keys are
 * snake_case and the last three are camelCase. Gson matches each key exactly as written, so a
 * change of case on the server leaves the field at zero.
 */
package com.valnelio.retailakbase.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PointsInfo implements Serializable {

    @SerializedName("price_to_get")
    private float priceToGet;

    @SerializedName("points_to_redeem")
    private int pointsToRedeem;

    @SerializedName("price_to_redeem")
    private float priceToRedeem;

    @SerializedName("userPoints")
    private int userPoints;

    @SerializedName("userPointsPrice")
    private float userPointsPrice;

    @SerializedName("userRedeemedPointsPrice")
    private float userRedeemedPointsPrice;


    public int getPointsToRedeem() {
        return pointsToRedeem;
    }

    public float getPriceToGet() {
        return priceToGet;
    }

    public float getPriceToRedeem() {
        return priceToRedeem;
    }

    public int getUserPoints() {
        return userPoints;
    }

    public float getUserPointsPrice() {
        return userPointsPrice;
    }

    public float getUserRedeemedPointsPrice() {
        return userRedeemedPointsPrice;
    }
}
