/*
 * Converts model objects and lists to and from JSON text with Gson so Room can store each in a
 * single column. Every stored type has a to-JSON method and a from-JSON method, and Room matches
 * them by parameter and return type. Each call builds a fresh Gson instance. Generic list types
 * are captured with anonymous TypeToken subclasses, because erasure would otherwise lose the
 * element type.
 */
package app.cache;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.DistrictList;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.data.model.product.CartItemBase;
import com.valnelio.retailakbase.data.model.product.ProductDiscount;
import com.valnelio.retailakbase.data.model.product.ProductItem;

import app.model.product.OptionKey;

import model.Topping;

import app.fields.FieldSpec;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Mixes static and instance converters; Room must create an instance for the non-static ones, so
 * the class relies on its implicit no-argument constructor.
 */
public class RoomTypeConverters {
    // Convert from List<String> to JSON <String>
    @TypeConverter
    public static String stringListToJson(ArrayList<String> value) {
        // A null list is written as the JSON text null, not as a Java null.
        return new Gson().toJson(value);
    }

    // Convert from JSON <String> to List<String>
    @TypeConverter
    public static ArrayList<String> jsonToStringList(String value) {
        // The anonymous subclass keeps ArrayList<String> as its generic supertype, which TypeToken
        // reads back at runtime so Gson knows the element type.
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        // Gson returns null for a null input and throws on malformed JSON.
        return new Gson().fromJson(value, listType);
    }


    /**
     * The list writers below all follow this pattern: an explicit TypeToken and a fresh Gson, with
     * a null list stored as the text null.
     */
    @TypeConverter
    public String fieldSpecsToJson(ArrayList<FieldSpec> allItems) {
        String jsonList = new Gson().toJson(
                allItems, new TypeToken<ArrayList<FieldSpec>>() {
                }.getType());
        return jsonList;
    }

    @TypeConverter
    public String productsToJson(ArrayList<CartItemBase> allItems) {
        String jsonList = new Gson().toJson(
                allItems, new TypeToken<ArrayList<CartItemBase>>() {
                }.getType());
        return jsonList;
    }

    @TypeConverter
    public String productToJson(ProductDiscount allItems) {
        // Unlike the other writers, a null discount becomes a real column null rather than the
        // text null; jsonToProduct mirrors this by returning null for empty input.
        if (allItems == null) {
            return null;
        }
        String jsonList = new Gson().toJson(
                allItems, new TypeToken<ProductDiscount>() {
                }.getType());
        return jsonList;
    }


    @TypeConverter
    public String districtToJson(District allItems) {
        // A null district is written as the text null, which jsonToDistrict reads back as null.
        String jsonList = new Gson().toJson(
                allItems, new TypeToken<District>() {
                }.getType());
        return jsonList;
    }

    @TypeConverter
    public String districtsToJson(ArrayList<District> allItems) {
        String jsonList = new Gson().toJson(
                allItems, new TypeToken<ArrayList<District>>() {
                }.getType());
        return jsonList;
    }

    @TypeConverter
    public String productItemsToJson(ArrayList<ProductItem> allItems) {
        String jsonList = new Gson().toJson(
                allItems, new TypeToken<ArrayList<ProductItem>>() {
                }.getType());
        return jsonList;
    }

    @TypeConverter
    public String toppingsToJson(ArrayList<Topping> allItems) {
        String jsonList = new Gson().toJson(
                allItems, new TypeToken<ArrayList<Topping>>() {
                }.getType());
        return jsonList;
    }

    @TypeConverter
    public String optionKeysToJson(ArrayList<OptionKey> allItems) {
        String jsonList = new Gson().toJson(
                allItems, new TypeToken<ArrayList<OptionKey>>() {
                }.getType());
        return jsonList;
    }

    @TypeConverter
    public ArrayList<FieldSpec> jsonToFieldSpecs(String data) {
        Type listType = new TypeToken<ArrayList<FieldSpec>>() {
        }.getType();
        // Reads what fieldSpecsToJson wrote; both sides use the same list type so the element
        // types line up.
        return new Gson().fromJson(data, listType);
    }


    @TypeConverter
    public ArrayList<CartItemBase> jsonToProducts(String data) {
        Type listType = new TypeToken<ArrayList<CartItemBase>>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }


    @TypeConverter
    public ProductDiscount jsonToProduct(String data) {
        // TextUtils.isEmpty is true for both null and an empty string, so either one reads back as
        // no discount; any other text must be valid ProductDiscount JSON.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        Type listType = new TypeToken<ProductDiscount>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }


    @TypeConverter
    public District jsonToDistrict(String data) {
        // Both the text null and a column null parse to a null District.
        Type listType = new TypeToken<District>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }

    @TypeConverter
    public ArrayList<District> jsonToDistricts(String data) {
        Type listType = new TypeToken<ArrayList<District>>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }

    @TypeConverter
    public ArrayList<ProductItem> jsonToProductItems(String data) {
        Type listType = new TypeToken<ArrayList<ProductItem>>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }

    @TypeConverter
    public ArrayList<Topping> jsonToToppings(String data) {
        Type listType = new TypeToken<ArrayList<Topping>>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }

    @TypeConverter
    public ArrayList<OptionKey> jsonToOptionKeys(String data) {
        Type listType = new TypeToken<ArrayList<OptionKey>>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }


    @TypeConverter
    public DistrictList jsonToDistrictList(String data) {
        // A TypeToken of a non-generic class gives the same result as passing DistrictList.class.
        Type listType = new TypeToken<DistrictList>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }

    @TypeConverter
    public static Address jsonToModel(String value) {
        // Static like the string-list pair; Address has no type parameters, so the token only
        // mirrors the other readers.
        Type type = new TypeToken<Address>() {
        }.getType();
        return new Gson().fromJson(value, type);
    }

    @TypeConverter
    public static String modelToJson(Address address) {
        // With no type given, Gson serialises by the object's runtime class, and null becomes the
        // text null.
        return new Gson().toJson(address);
    }
}
