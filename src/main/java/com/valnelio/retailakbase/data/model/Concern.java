/*
 * Describes a concern, possibly with nested sub-concerns, that Gson fills from JSON and that can
 * be passed as a Parcelable. writeToParcel and the Parcel constructor must list the same fields in
 * the same order, because a Parcel is read back strictly in the sequence it was written.
 */
package com.valnelio.retailakbase.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Concern implements Serializable, Parcelable {

    /**
     * Used by the platform to rebuild instances, and by the Parcel constructor to read the nested
     * sub-concern list.
     */
    public static final Parcelable.Creator<Concern> CREATOR = new Parcelable.Creator<Concern>() {
        @Override
        public Concern createFromParcel(Parcel source) {
            return new Concern(source);
        }

        @Override
        public Concern[] newArray(int size) {
            return new Concern[size];
        }
    };
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("code")
    public int code;

    @Expose
    @SerializedName("logo")
    public String logo;

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("sub_concerns")
    public List<Concern> subConcerns;

    /**
     * Reads image, name, code, logo, id and then subConcerns, mirroring writeToParcel. Adding a
     * field means changing both methods at the same point in the order.
     */
    protected Concern(Parcel in) {
        this.image = in.readString();
        this.name = in.readString();
        this.code = in.readInt();
        this.logo = in.readString();
        this.id = in.readInt();
        // Each sub-concern is rebuilt through CREATOR, so the whole tree is restored recursively.
        this.subConcerns = in.createTypedArrayList(Concern.CREATOR);
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.name);
        dest.writeInt(this.code);
        dest.writeString(this.logo);
        dest.writeInt(this.id);
        // writeTypedList writes each sub-concern through its own writeToParcel, matching
        // createTypedArrayList on the read side.
        dest.writeTypedList(this.subConcerns);
    }
}
