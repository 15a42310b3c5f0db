/*
 * A Room entity stored in the "mivelia" table that adds a delivery address, cart items and active
 * and started flags to the shared schedule fields, all mapped from JSON by Gson names. Equality
 * combines the parent's field comparison with these four fields. isActiveNow needs both the active
 * flag and a non-empty next date.
 */
package app.model;

import androidx.annotation.Nullable;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.product.CartItemBase;

import java.util.ArrayList;
import java.util.Objects;

import app.util.AppUtils;

@Entity(tableName = "mivelia")
public class MiveLia extends ShipmentSchedule {

    @SerializedName("address")
    private Address address;

    @SerializedName("items")
    private ArrayList<CartItemBase> items;

    @SerializedName("active")
    private boolean active;

    @SerializedName("started")
    private boolean started;

    @Override
    public boolean equals(@Nullable Object other) {
        // Only another MiveLia can be equal; the parent's equals then compares the shared schedule
        // fields.
        if (!(other instanceof MiveLia)) {
            return false;
        }
        MiveLia castOther = (MiveLia) other;
        // The booleans are autoboxed for Objects.equals, and the item lists are compared element
        // by element in order.
        return super.equals(other) && Objects.equals(this.active, castOther.active)&&Objects.equals(this.started, castOther.started) &&
                Objects.equals(address, castOther.address) && Objects.equals(items, castOther.items);
    }

    public Address getAddress() {
        return address;
    }

    public ArrayList<CartItemBase> getItems() {
        return items;
    }

    /**
     * For example, active true with a null or empty next date gives false, unlike isActive, which
     * reads the flag alone.
     */
    public boolean isActiveNow() {
        return !AppUtils.isNullOrEmptyText(getNextDate()) && active;
    }

    public boolean isActive() {
        return active;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setItems(ArrayList<CartItemBase> items) {
        this.items = items;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
