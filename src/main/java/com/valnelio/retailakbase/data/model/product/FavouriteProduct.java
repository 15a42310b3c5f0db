/*
 * Room entity for the favourites table that stores only a product id, which is both its primary
 * key and the Gson "id" field; the product classes extend it to inherit that id.
 */
package com.valnelio.retailakbase.data.model.product;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "favourites")
public class FavouriteProduct implements Serializable {


    @SerializedName("id")
    @PrimaryKey
    protected int id;

    @Ignore
    public FavouriteProduct(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Package-private, so outside this package an instance can only be built through the id
     * constructor.
     */
    FavouriteProduct() {
    }
}
