/*
 * Represents one block of home content as a type string plus an untyped JSON value that is decoded
 * only when asked for. getSectionType maps the type to a HomeSectionType, and hasValue tells
 * whether there is anything to show. getValueAs and getValueAsList turn the value into model
 * objects with a Gson that uses BooleanDeserializer for booleans. The two static factories build
 * blocks locally by round-tripping model lists through Gson into a JsonElement.
 */
package com.valnelio.retailakbase.data.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.valnelio.retailakbase.data.helpers.deserializer.BooleanDeserializer;

import app.codec.StringDecoder;

import app.util.AppUtils;

import home.model.Ad;

import home.model.Collection2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ContentBlock {
    /**
     * These type names are for other code to use; getSectionType compares against its own decoded
     * constants, not these fields.
     */
    public static final String TYPE_COLLECTION = StringDecoder.decode(45565308043264L);
    public static final String TYPE_CATEGORIES = StringDecoder.decode(45612552683520L);
    public static final String TYPE_SLIDER = StringDecoder.decode(45659797323776L);
    public static final String TYPE_EMBEDDED_HTML = StringDecoder.decode(45689862094848L);
    public static final String TYPE_ADS = StringDecoder.decode(45724221833216L);
    public static final String TYPE_BRANDS = StringDecoder.decode(45754286604288L);
    public static final String TYPE_CONCERN = StringDecoder.decode(45771466473472L);
    public static final String TYPE_BLOGS = StringDecoder.decode(45831596015616L);

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Kept as a raw JsonElement so one block can hold an object or an array, decided only when it
     * is read.
     */
    @SerializedName("value")
    @Expose
    private JsonElement value;

    @SerializedName("id")
    @Expose
    private int id;

    public ContentBlock(String type, JsonElement value) {
        this.value = value;
        this.type = type;
    }

    /**
     * Serializes the ads to JSON text and parses it back as a JsonElement, which for a list is a
     * JSON array, then tags the result with a fixed type.
     */
    public static ContentBlock fromFilterOptions(List<Ad> options) {
        String optionArray = new Gson().toJson(options);
        Type listType = new TypeToken<JsonElement>() {
        }.getType();
        JsonElement value = new Gson().fromJson(optionArray, listType);
        return new ContentBlock(StringDecoder.decode(45496588566528L), value);
    }

    /**
     * Same round trip as fromFilterOptions, applied to collections and tagged with a different
     * fixed type.
     */
    public static ContentBlock fromFilterCategories(List<Collection2> categories) {
        String optionArray = new Gson().toJson(categories);
        Type listType = new TypeToken<JsonElement>() {
        }.getType();
        JsonElement value = new Gson().fromJson(optionArray, listType);
        return new ContentBlock(StringDecoder.decode(45419279155200L), value);
    }

    public JsonElement getValue() {
        return value;
    }

    /**
     * For an array, returns the first element that parsed, or null when none did. For anything
     * else, parses the whole value and returns null if Gson throws IllegalStateException. The
     * value must be non-null here, since isJsonArray is called on it.
     */
    public <T> T getValueAs(Class<T> tClass) {
        if (getValue().isJsonArray()) {
            ArrayList<T> list = getValueAsList(tClass);
            if (!AppUtils.isListEmpty(list)) return list.get(0);
            return null;
        } else {
            // A new Gson is built on each call so that both primitive and boxed booleans go
            // through BooleanDeserializer.
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
            builder.registerTypeAdapter(Boolean.class, new BooleanDeserializer());
            Gson gson = builder.create();
            try {
                return gson.fromJson(getValue(), tClass);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * For an array, each element is parsed on its own and any element that throws is skipped, so
     * [{ok},{bad},{ok}] yields two items. A non-array value yields a one-item list, or an empty
     * list when getValueAs returns null. This method and getValueAs call each other only on
     * opposite branches, so they never loop.
     */
    public <T> ArrayList<T> getValueAsList(Class<T> tClass) {
        ArrayList<T> tList = new ArrayList<>();

        if (getValue().isJsonArray()) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
            builder.registerTypeAdapter(Boolean.class, new BooleanDeserializer());
            Gson gson = builder.create();
            JsonArray array = getValue().getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                try {
                    T kk = gson.fromJson(array.get(i), tClass);
                    tList.add(kk);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            T k = getValueAs(tClass);
            if (k != null) tList.add(k);
        }
        return tList;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns null for an unrecognized type. type must be non-null, because equals is called on
     * it.
     */
    public HomeSectionType getSectionType() {
        if (type.equals(StringDecoder.decode(45049911967744L))) {
            return HomeSectionType.collection;
        } else if (type.equals(StringDecoder.decode(45097156608000L))) {
            return HomeSectionType.categories;
        } else if (type.equals(StringDecoder.decode(45144401248256L))) {
            return HomeSectionType.slider;
        } else if (type.equals(StringDecoder.decode(45174466019328L))) {
            return HomeSectionType.embeddedHtml;
        } else if (type.equals(StringDecoder.decode(45234595561472L))) {
            return HomeSectionType.ads;
        } else if (type.equals(StringDecoder.decode(45251775430656L))) {
            return HomeSectionType.brands;
        } else if (type.equals(StringDecoder.decode(45281840201728L))) {
            return HomeSectionType.concern;
        } else if (type.equals(StringDecoder.decode(45316199940096L))) {
            return HomeSectionType.blogs;
        } else {
            return null;
        }
    }

    /**
     * True for a non-empty array or for any non-null value that is not an array; false for JSON
     * null and for [].
     */
    public boolean hasValue() {
        if (!AppUtils.isJsonNull(getValue()) && getValue().isJsonArray()) {
            return getValue().getAsJsonArray() != null && getValue().getAsJsonArray().size() > 0;
        } else if (!AppUtils.isJsonNull(getValue())) {
            return true;
        }
        return false;
    }
}
