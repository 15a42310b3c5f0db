/*
 * Holds one order's data as Gson reads it from the server's fields, or as checkout fills it
 * through the setters. Numbers and flags missing from the JSON stay 0 or false, and objects and
 * strings stay null. No field is derived from another.
 */
package app.order.model;

import com.google.gson.annotations.SerializedName;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.product.CartItemBase;

import app.order.DiscountInfo;
import app.order.TimeSlot;
import model.Store;
import model.StoreDetail;

import java.io.Serializable;
import java.util.List;

/**
 * A shop order: from the server for the orders list, its details and returns, or built at checkout
 * from the basket for the summary and the success screen.
 */
public class Order implements Serializable {

    /**
     * Read from the "id" key, not "order_id" as in CheckoutResult.
     */
    @SerializedName("id")
    private int orderId;

    @SerializedName("title")
    private String title;

    @SerializedName("items")
    private List<CartItemBase> items;

    @SerializedName("items_count")
    private int itemCount;

    @SerializedName("quantity")
    private int quantity;

    /**
     * The status as a code for logic; statusLabel holds the text to show.
     */
    @SerializedName("status")
    private String statusCode;

    @SerializedName("status_label")
    private String statusLabel;

    @SerializedName("order_time")
    private String orderTime;

    @SerializedName("address")
    private Address deliveryAddress;

    @SerializedName("recipient_name")
    private String recipientName;

    @SerializedName("payment_method")
    private String paymentMethod;

    @SerializedName("notes")
    private String notes;

    /**
     * Delivery and pickup are two independent flags. Nothing here keeps them exclusive, so both or
     * neither may be true.
     */
    @SerializedName("is_delivery")
    private boolean delivery;

    @SerializedName("is_pickup")
    private boolean pickupOrder;

    /**
     * A plain time text, kept apart from deliveryTimeSlot, which is parsed into a TimeSlot object.
     */
    @SerializedName("delivery_time")
    private String deliveryTime;

    @SerializedName("delivery_time_slot")
    private TimeSlot deliveryTimeSlot;

    @SerializedName("pickup_date")
    private String pickupDate;

    @SerializedName("pickup_date_time")
    private String pickupDateTime;

    @SerializedName("branch")
    private StoreDetail branchInfo;

    @SerializedName("merchant")
    private Store merchant;

    @SerializedName("has_returnable_products")
    private boolean returnableProducts;

    /**
     * Each amount is read as sent. For example, total is not computed as subtotal + fees −
     * discount + tax. A missing key leaves 0.
     */
    @SerializedName("subtotal")
    private float subtotal;

    @SerializedName("delivery_fee")
    private float deliveryFee;

    @SerializedName("shipping_fee")
    private float shippingFee;

    @SerializedName("discount")
    private float discount;

    @SerializedName("discount_info")
    private DiscountInfo discountInfo;

    @SerializedName("tax")
    private float tax;

    @SerializedName("service_fee")
    private float serviceFee;

    @SerializedName("total")
    private float total;

    /**
     * value, total, totalAmount and grandTotal are four separate keys. Only total and value have
     * setters, for an order built locally.
     */
    @SerializedName("value")
    private float value;

    @SerializedName("total_amount")
    private float totalAmount;

    @SerializedName("grand_total")
    private float grandTotal;

    public int getOrderId() {
        return orderId;
    }

    /**
     * Used when building the order locally, as Gson sets the field directly.
     */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public List<CartItemBase> getItems() {
        return items;
    }

    /**
     * Stores the list given; later changes to it show through this order.
     */
    public void setItems(List<CartItemBase> items) {
        this.items = items;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public Address getDeliveryAddress() {
        return deliveryAddress;
    }

    /**
     * Named setAddress, but it fills the same field getDeliveryAddress returns.
     */
    public void setAddress(Address address) {
        this.deliveryAddress = address;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public boolean isDelivery() {
        return delivery;
    }

    public boolean isPickupOrder() {
        return pickupOrder;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public TimeSlot getDeliveryTimeSlot() {
        return deliveryTimeSlot;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public String getPickupDateTime() {
        return pickupDateTime;
    }

    public StoreDetail getBranchInfo() {
        return branchInfo;
    }

    public Store getMerchant() {
        return merchant;
    }

    public boolean hasReturnableProducts() {
        return returnableProducts;
    }

    public float getSubtotal() {
        return subtotal;
    }

    public float getDeliveryFee() {
        return deliveryFee;
    }

    public float getShippingFee() {
        return shippingFee;
    }

    public float getDiscount() {
        return discount;
    }

    public DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public float getTax() {
        return tax;
    }

    public float getServiceFee() {
        return serviceFee;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public float getGrandTotal() {
        return grandTotal;
    }
}
