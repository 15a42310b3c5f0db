/*
 * Gson-mapped discount rule for a product: id, tag, from and to bounds, a show flag and the
 * discounted price, several of them readable under a second JSON key. The fields marked @Expose
 * are the only ones Gson keeps when it is built to exclude fields without that annotation.
 */
package com.valnelio.retailakbase.data.model.product;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductDiscount implements Serializable {

    @Expose
    @SerializedName(value = "id", alternate = {"item_price_id"})
    private int id;

    @Expose
    @SerializedName(value = "tag", alternate = {"discount_tag"})
    private String tag;

    @SerializedName("to")
    private String to;

    @SerializedName("from")
    private String from;

    @SerializedName("show_discount")
    private boolean showDiscount;

    /**
     * Primitive, so a missing price deserializes as 0 rather than null.
     */
    @Expose
    @SerializedName(value = "discounted_price", alternate = {"discounted_rate"})
    private float discountedPrice;

    public float getDiscountedPrice() {
        return discountedPrice;
    }

    /**
     * A null or empty tag reads as an empty string.
     */
    public String getTag() {
        return TextUtils.isEmpty(tag) ?"":tag;
    }

    public String getTo() {
        return to;
    }

    public boolean isShowDiscount() {
        return showDiscount;
    }
}
