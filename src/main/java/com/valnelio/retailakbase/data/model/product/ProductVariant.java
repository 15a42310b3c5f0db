/*
 * Product variant made of a ProductBase plus the option values that identify it, which Gson reads
 * from "variant_values" or "variant_option". The JsonObject constructor reuses ProductBase's
 * parsing and then reads only "variant_option", leaving the list null when that key is absent.
 */
package com.valnelio.retailakbase.data.model.product;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.product.OptionKey;

public class ProductVariant extends ProductBase {

    @SerializedName(value = "variant_values", alternate = "variant_option")
    protected ArrayList<OptionKey> variantValues;

    public ProductVariant() {
        super();
    }

    public ArrayList<OptionKey> getVariantValues() {
        return variantValues;
    }

    public void setVariantValues(ArrayList<OptionKey> variantValues) {
        this.variantValues = variantValues;
    }

    public ProductVariant(JsonObject jsonObject) {
        super(jsonObject);

        variantValues = jsonObject.has("variant_option") ? new Gson()
                .fromJson(jsonObject.get("variant_option"), new TypeToken<ArrayList<OptionKey>>() {}.getType()) : null;
    }

    public ProductVariant(int id) {
        super(id);
    }
}
