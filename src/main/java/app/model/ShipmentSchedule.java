/*
 * A serializable base for schedules holding an id, a name, a next date, a repetition-date id and
 * an address id, each mapped from JSON by its Gson name. Every constructor is marked @Ignore, so
 * Room uses none of them to build rows. Equality compares all five fields. The int fields default
 * to 0 and the others to null.
 */
package app.model;

import androidx.annotation.Nullable;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Holds the fields shared by schedule entities; Room reads the primary key and columns from here
 * through subclasses such as MiveLia.
 */
public class ShipmentSchedule implements Serializable {

    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("next_date")
    private String nextDate;

    /**
     * Mapped from the JSON key "reptation_date_id", spelled the same as the field.
     */
    @SerializedName("reptation_date_id")
    private int reptationDateId;

    /**
     * Boxed so that a schedule can have no address; equals treats two nulls as equal.
     */
    @SerializedName("address_id")
    private Integer addressId;

    /**
     * Leaves id and reptationDateId at 0 and the name, next date and address id null.
     */
    @Ignore
    public ShipmentSchedule() { }

    @Ignore
    public ShipmentSchedule(String name, int reptationDateId, Integer addressId) {
        this.name = name;
        this.reptationDateId = reptationDateId;
        this.addressId = addressId;
    }

    @Ignore
    public ShipmentSchedule(String name, int reptationDateId, Integer addressId, String nextDate) {
        this.name = name;
        this.reptationDateId = reptationDateId;
        this.addressId = addressId;
        this.nextDate = nextDate;
    }

    /**
     * Delegates to the four-argument constructor for the shared fields, then sets the id.
     */
    @Ignore
    public ShipmentSchedule(int id, String name, int reptationDateId, Integer addressId, String nextDate) {
       this(name, reptationDateId, addressId, nextDate);
        this.id = id;
    }

    public Integer getAddressId() {
        return addressId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNextDate() {
        return nextDate;
    }

    public int getReptationDateId() {
        return reptationDateId;
    }

    /**
     * Accepts any ShipmentSchedule, subclasses included; MiveLia adds its own fields on top of
     * this check. Two schedules with the same id, repetition id and name but different next dates
     * are not equal.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (!(other instanceof ShipmentSchedule)) {
            return false;
        }
        ShipmentSchedule castOther = (ShipmentSchedule) other;
        return Objects.equals(id, castOther.id) && Objects.equals(reptationDateId, castOther.reptationDateId) && Objects.equals(addressId, castOther.addressId) && Objects.equals(name, castOther.name) && Objects.equals(nextDate, castOther.nextDate);
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    public void setReptationDateId(int reptationDateId) {
        this.reptationDateId = reptationDateId;
    }

}
