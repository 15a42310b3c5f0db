/*
 * Adds the customer's name, email and phone, plus a country code id for delivery orders, to the
 * checkout body. Each constructor forwards the shared fields to the matching CheckoutRequest form,
 * so it inherits that form's pickup or delivery defaults.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

public class ExtendedCheckoutRequest extends CheckoutRequest {
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("country_code_id")
    public Integer countryCodeId;

    /**
     * Delivery form. The same non-null rule for timeSlotId applies, because super unboxes it for
     * the -1 check.
     */
    public ExtendedCheckoutRequest(Integer timeSlotId, int addressId, String paymentMethod,
                                   String promocode, String redeemPoints, String note, String deliveryDate, String email, String name,
                                   String phone, Integer countryCodeId) {
        super(timeSlotId, addressId, paymentMethod, promocode, redeemPoints, note, deliveryDate);
        this.email = email;
        this.name = name;
        this.phone = phone;
        this.countryCodeId = countryCodeId;
    }

    /**
     * Pickup form; countryCodeId stays null here.
     */
    public ExtendedCheckoutRequest(String pickupDate, Integer pickupBranchId, String paymentMethod, String promocode, String redeemPoints,
                                   String note, String email, String name, String phone) {
        super(pickupDate, pickupBranchId, paymentMethod, promocode, redeemPoints, note);
        this.email = email;
        this.name = name;
        this.phone = phone;
    }

}
