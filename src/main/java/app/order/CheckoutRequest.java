/*
 * Carries the checkout body that Gson serializes under the keys given in the annotations. The two
 * constructors build two exclusive order forms. A pickup order has is_pickup true and sets a
 * branch and a pickup date. A delivery order has is_pickup false and sets an address, a time
 * section and a delivery date. Fields that belong to the other form keep their Java defaults.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckoutRequest implements Serializable {
    /**
     * Written as delivery_date; when reading, Gson also accepts a date key.
     */
    @SerializedName(value = "delivery_date", alternate = "date")
    private String deliveryDate;
    @SerializedName("payment_method")
    private String paymentMethod;
    @SerializedName("address_id")
    private int addressId;
    @SerializedName("pickup_date")
    private String pickupDate;
    @SerializedName("pickup_branch_id")
    private Integer pickupBranchId;
    @SerializedName("note")
    private String note;
    @SerializedName("redeem_points")
    private String redeemPoints;
    @SerializedName("promocode")
    private String promocode;
    @SerializedName("time_section_id")
    private Integer timeSlotId;
    @SerializedName("is_pickup")
    private boolean isPickup;

    /**
     * Pickup form: addressId stays 0, and timeSlotId and deliveryDate stay null.
     */
    public CheckoutRequest(String pickupDate, Integer pickupBranchId, String paymentMethod, String promocode, String redeemPoints,
                           String note) {
        isPickup = true;
        this.pickupBranchId = pickupBranchId;
        this.pickupDate = pickupDate;
        this.paymentMethod = paymentMethod;
        this.redeemPoints = redeemPoints;
        this.note = note;
        this.promocode = promocode;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Delivery form: isPickup keeps its default of false. timeSlotId is unboxed for the -1
     * comparison, so it must be non-null. For example, -1 is stored as null and 7 stays 7.
     */
    public CheckoutRequest(Integer timeSlotId, int addressId, String paymentMethod, String promocode, String redeemPoints,
                           String note, String deliveryDate) {
        super();
        // -1 means no time slot was chosen
        this.timeSlotId = timeSlotId == -1 ? null : timeSlotId;
        this.addressId = addressId;
        this.paymentMethod = paymentMethod;
        this.promocode = promocode;
        this.redeemPoints = redeemPoints;
        this.note = note;
        this.deliveryDate = deliveryDate;
    }
}
