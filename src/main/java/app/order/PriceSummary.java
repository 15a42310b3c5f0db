/*
 * Receives a cart's price breakdown from Gson and exposes it read-only. Nothing here computes or
 * cross-checks totals, so every figure is exactly what the server sent.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

public class PriceSummary {
    /**
     * These are primitive floats, so any key missing from the response reads as 0 rather than
     * null, and callers cannot tell an absent value from zero.
     */
    @SerializedName("total_price")
    private float totalPrice;
    @SerializedName("shipping_rate")
    private float shippingRate;
    @SerializedName("final_total_price")
    private float finalTotalPrice;
    @SerializedName("final_total_price_after_loyalty")
    private float finalTotalPriceAfterLoyalty;
    @SerializedName("discount")
    private float discount;
    /**
     * Unlike the other keys, this one is camelCase and must match the server's spelling exactly.
     */
    @SerializedName("loyaltyDiscount")
    private float loyaltyDiscount;
    @SerializedName("cart_rules_discounted_price")
    private float cartRulesDiscountedPrice;
    @SerializedName("vat")
    private float vat;
    @SerializedName("shipping_rule")
    private float shippingRule;

    public float getCartRulesDiscountedPrice() {
        return cartRulesDiscountedPrice;
    }

    public float getDiscount() {
        return discount;
    }

    public float getLoyaltyDiscount() {
        return loyaltyDiscount;
    }

    public float getShippingRate() {
        return shippingRate;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public float getFinalTotalPrice() {
        return finalTotalPrice;
    }

    public float getFinalTotalPriceAfterLoyalty() {
        return finalTotalPriceAfterLoyalty;
    }

    public float getVat() {
        return vat;
    }
}
