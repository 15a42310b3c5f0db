/*
 * Describes a product attribute whose value is kept as raw JSON and read according to its type.
 * When the type is MULTISELECT the raw value is parsed as a list of strings, otherwise as a single
 * string. getValueList and getSingleValue call each other across these two branches, so the type
 * decides which of them does the parsing. The values list holds the selectable choices, and Gson
 * also fills it from a sub_districts key.
 */
package com.valnelio.retailakbase.data.model.product;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import app.util.AppUtils;
import app.fields.FieldSpec;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProductAttribute implements Serializable {
    @SerializedName("id")
    protected int id;
    @SerializedName(value = "values", alternate = {"sub_districts"})
    protected List<FieldSpec> values;
    /**
     * Kept as an unparsed JsonElement because it can hold either a string or an array, depending
     * on type.
     */
    @SerializedName("value")
    protected JsonElement rawValue;
    @SerializedName("name")
    protected String name;
    @SerializedName("key")
    protected String key;
    @SerializedName("type")
    protected String type;

    public ProductAttribute() {
    }

    public int getId() {
        return id;
    }

    public ArrayList<String> getValueList(){
        // For MULTISELECT a raw value of ["S","M"] parses to the list [S, M]; a fresh Gson
        // instance is created on every call.
        if(Objects.equals(type, "MULTISELECT")){
            Type listType = new TypeToken<ArrayList<String>>() {}.getType();
            return new Gson().fromJson(rawValue, listType);
        } else {
            ArrayList<String> list = new ArrayList<>();
            // Any other type is wrapped in a one-element list, which holds null when the raw value
            // is absent.
            list.add(getSingleValue());
            return list;
        }
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getSingleValue(){
        // For MULTISELECT the first element is returned, so ["S","M"] gives "S", and an empty list
        // gives null.
        if(Objects.equals(type, "MULTISELECT")){
            ArrayList<String> list = getValueList();
            return AppUtils.isListEmpty(list)? null: list.get(0);
        } else {
            // Gson returns null for a null raw value, so an unset attribute reads as null.
            return new Gson().fromJson(rawValue, String.class);
        }
    }

    public List<FieldSpec> getValues() {
        return values;
    }

    /**
     * Stores the value as a JSON string primitive; a null value is turned into a JSON null element
     * by Gson.
     */
    public void setValue(String value) {
        this.rawValue = new Gson().toJsonTree(value);
    }

    public void setValues(List<FieldSpec> values) {
        this.values = values;
    }

    public ProductAttribute(String name, String key, String type) {
        this.name = name;
        this.key = key;
        this.type = type;
    }

    public ProductAttribute(int id, String name, String key, String type, List<FieldSpec> fieldSpecValues) {
        // Chains to the three-argument constructor first, then adds the id and the list of
        // choices.
        this(name, key, type);
        this.id = id;
        this.values = fieldSpecValues;
    }
}
