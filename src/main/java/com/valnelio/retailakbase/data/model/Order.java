/*
 * Holds an order parsed from JSON: its id, the ordered CartItem lines, the user and an address.
 * setAddress lets a caller replace the address after parsing; the user has no getter.
 */
package com.valnelio.retailakbase.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Order {

    @SerializedName("id")
    private int orderId;

    @SerializedName("items")
    private List<CartItem> items;

    @SerializedName("user")
    private User user;
    
    @SerializedName("address")
    private Address address;


    public Address getAddress() {
		return address;
	}

	public int getOrderId() {
        return orderId;
    }

    public List<CartItem> getItems() {
        return items;
    }

	public void setAddress(Address address) {
		this.address = address;
	}

}
