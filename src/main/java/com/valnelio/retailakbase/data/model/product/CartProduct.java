/*
 * Room entity for the cartProduct table that adds free-text instructions to a cart line and turns
 * cart lines into plain key-value maps. toMapList builds one map per product holding its id,
 * quantity, return flag, returned quantity, the mivelia check and the toppings check, with keys
 * produced by StringDecoder. The constructors cover a bare id and quantity, an id with a cart item
 * id, and a new line with instructions and toppings, where empty inputs are stored as null.
 */
package com.valnelio.retailakbase.data.model.product;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.codec.StringDecoder;
import app.util.AppUtils;
import model.Topping;

@Entity(tableName = "cartProduct")
public class CartProduct extends CartItemBase {

    @SerializedName("instructions")
    private String instructions;

    public CartProduct() {
    }

    @Ignore
    public static List<HashMap<String, Object>> toMapList(List<CartProduct> cartProducts) {
        List<HashMap<String, Object>> list = new ArrayList<>();
        // When AppUtils.isListEmpty reports the input empty, an empty mutable list comes back
        // instead of null.
        if (AppUtils.isListEmpty(cartProducts)) return list;
        for (CartProduct cartProduct : cartProducts) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(46209553137664L), cartProduct.getId());
            map.put(StringDecoder.decode(46222438039552L), cartProduct.getQuantity());
            // getReturned never yields null and getReturnedQty yields 0 when unset, so the map
            // never carries null for these two entries.
            map.put(StringDecoder.decode(46239617908736L), cartProduct.getReturned());
            map.put(StringDecoder.decode(46278272614400L), cartProduct.getReturnedQty());
            // True only when the mivelia flag is set and the mivelia rate is above 0.
            map.put(StringDecoder.decode(46334107189248L), cartProduct.hasMivelia());
            // hasToppings goes through the overridden getToppings, so this reflects the toppings
            // stored on the line, not the product's menu.
            map.put(StringDecoder.decode(46389941764096L), cartProduct.hasToppings());
            list.add(map);
        }
        return list;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(46445776338944L) + name + StringDecoder.decode(46484431044608L) + price + StringDecoder.decode(46523085750272L) + quantity + StringDecoder.decode(46591805227008L) + id + '}';
    }

    /**
     * Leaves cartItemId null and sets only the id and quantity.
     */
    @Ignore
    public CartProduct(int id, int quantity) {
        this.id = id;
        this.quantity = quantity;
    }

    @Ignore
    public CartProduct(int id, Integer cartItemId, int quantity) {
        this.id = id;
        // cartItemId may be null here, which matches the nullable Integer it is stored in.
        this.cartItemId = cartItemId;
        this.quantity = quantity;
    }

    @Ignore
    public CartProduct(int id, Integer quantity, String instructions, ArrayList<Topping> toppings) {
        super(id);
        this.quantity = quantity;
        // An empty string is stored as null, so empty and missing instructions are treated the
        // same; Gson by default leaves null fields out of its output.
        this.instructions = TextUtils.isEmpty(instructions) ? null : instructions;
        // An empty topping list is stored as null for the same reason, and hasToppings then
        // reports false.
        this.toppings = AppUtils.isListEmpty(toppings) ? null : toppings;
    }
}
