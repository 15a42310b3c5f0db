/*
 * Holds the discount details that Gson reads from the server: type, rate, discounted amount and a
 * free-shipping flag. @Expose marks each field for Gson setups that handle only exposed fields.
 */
package app.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import app.codec.StringDecoder;

public class DiscountInfo implements Serializable {
    public static final String DISCOUNT_TYPE_A = StringDecoder.decode(45887430590464L);
    public static final String DISCOUNT_TYPE_B = StringDecoder.decode(45917495361536L);
    @Expose
    @SerializedName("discount_type")
    private String discountType;
    @Expose
    @SerializedName("discount_rate")
    private float discountRate;
    @Expose
    @SerializedName("amount_after_discount")
    private Float amountAfterDiscount;
    @Expose
    @SerializedName("has_free_shipping")
    private boolean freeShipping;

    /**
     * Boxes the primitive rate, so the result is never null and is 0 when the key was absent.
     */
    public Float getDiscountRate() {
        return discountRate;
    }

    /**
     * Unlike the rate, this is null when the response lacks amount_after_discount.
     */
    public Float getAmountAfterDiscount() {
        return amountAfterDiscount;
    }

    public boolean isFreeShipping() {
        return freeShipping;
    }

    /**
     * Objects.equals is used for the comparison with the decoded constant, so a null discountType
     * causes no exception.
     */
    public boolean hasDiscountType() {
        return !Objects.equals(discountType, StringDecoder.decode(45857365819392L));
    }
}
