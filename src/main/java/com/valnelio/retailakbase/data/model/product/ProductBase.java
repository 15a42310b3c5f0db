/*
 * Shared product model mapped from JSON by Gson, built on the favourite id and extended by
 * variants, items and cart lines. Many fields are marked for Room to skip; name, description,
 * price, discount, quantity, stock, images, bundle flags and the cart item id are not. Getters
 * normalise missing data: blank text becomes an empty string or is trimmed, null numbers become 0,
 * and a brand without an id reads as null. A second constructor builds a product from a
 * JsonObject, reading id, name, standard rate, images, brand and toppings.
 */
package com.valnelio.retailakbase.data.model.product;

import android.text.TextUtils;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.valnelio.retailakbase.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import home.model.Brand;
import model.Topping;
import model.ToppingGroup;

public class ProductBase extends FavouriteProduct {

    /**
     * Nullable, unlike the inherited int id; the JsonObject constructor never sets it.
     */
    @SerializedName("cart_item_id")
    @PrimaryKey
    protected Integer cartItemId;

    @SerializedName("brand")
    @Ignore
    protected Brand brand;

    @SerializedName("sku")
    @Ignore
    protected String sku;

    @SerializedName("item_code")
    @Ignore
    protected String itemCode;

    @SerializedName("recipe_qty")
    @Ignore
    protected String recipeQty;

    @SerializedName("unit_of_measure")
    @Ignore
    protected String unitOfMeasure;

    @SerializedName("packType")
    @Ignore
    protected String packType;

    @SerializedName("weight")
    @Ignore
    protected String weight;

    @SerializedName("name")
    protected String name;

    @SerializedName("description")
    protected String description;

    @SerializedName("min_price")
    @Ignore
    protected Float minPrice;

    @SerializedName("min_discounted_price")
    @Ignore
    protected Float minDiscountedPrice;

    /**
     * Filled from either "price" or "standard_rate"; getPriceValue turns a missing value into 0.
     */
    @SerializedName(value = "price", alternate = {"standard_rate"})
    protected Float price;

    /**
     * Raw flag only; the public hasMivelia also demands a positive rate.
     */
    @SerializedName("has_mivelia")
    @Ignore
    private boolean hasMivelia;

    @SerializedName("mivelia_standard_rate")
    @Ignore
    private Float miveliaStandardRate;

    /**
     * Gson fills this from either "rule" or "discount".
     */
    @SerializedName(value = "rule", alternate = {"discount"})
    protected ProductDiscount discount;

    /**
     * Gson fills this from either "quantity" or "qty"; being a primitive, a missing key leaves 0.
     */
    @SerializedName(value = "quantity", alternate = {"qty"})
    protected int quantity;

    @SerializedName("stock_qty")
    private int stockQty;

    @SerializedName("topping_menu")
    @Ignore
    private ToppingGroup toppingMenu;

    @SerializedName("images")
    protected ArrayList<String> images;

    @SerializedName("points")
    @Ignore
    private Integer points;

    @SerializedName("delivery_info")
    @Ignore
    private String deliveryInfo;

    /**
     * Kept apart from isPackage; hasSingleBundleItem consults only isPackage.
     */
    @SerializedName(value = "is_bundle")
    private boolean bundle;

    @SerializedName(value = "is_package")
    private boolean isPackage;

    @SerializedName(value = "bundle_items")
    @Ignore
    private List<ProductItem> bundleItems;


    public ProductBase() {
    }

    @Ignore
    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setBundle(boolean bundle) {
        this.bundle = bundle;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(ProductDiscount discount) {
        this.discount = discount;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setCartItemId(Integer cartItemId) {
        this.cartItemId = cartItemId;
    }

    public void setPackage(boolean aPackage) {
        isPackage = aPackage;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setStockQty(int stockQty) {
        this.stockQty = stockQty;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Ignore
    public void setToppingMenu(ToppingGroup toppingMenu) {
        this.toppingMenu = toppingMenu;
    }


    /**
     * True only for a package whose bundle list holds exactly one entry, so a non-package with one
     * bundle item gives false, as does a package with two.
     */
    public boolean hasSingleBundleItem() {
        return isPackage && !AppUtils.isListEmpty(bundleItems) && bundleItems.size() == 1;
    }

    @Ignore
    public Float getMiveliaStandardRate() {
        // Gives 0 when absent, so hasMivelia needs a positive rate.
        return miveliaStandardRate == null ? 0 : miveliaStandardRate;
    }

    /**
     * A brand whose id is null is treated as absent here, although getBrandName still returns its
     * name.
     */
    @Ignore
    public Brand getBrand() {
        return brand != null && brand.getId() != null ? brand : null;
    }

    /**
     * Gives an empty string when there is no brand object at all.
     */
    @Ignore
    public String getBrandName() {
        return brand != null ? brand.getName() : "";
    }

    @Ignore
    public List<ProductItem> getBundleItems() {
        return bundleItems;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Null or empty text gives ""; anything else is trimmed of surrounding whitespace.
     */
    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description.trim();
    }

    public ProductDiscount getDiscount() {
        return discount;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public Integer getCartItemId() {
        return cartItemId;
    }

    /**
     * A missing points value reads as 0.
     */
    @Ignore
    public Integer getPoints() {
        return points == null ? 0 : points;
    }

    /**
     * Prefers the minimum discounted price unless it is null or 0: discounted 9.9 and minimum 12.5
     * give 9.9, discounted 0 gives 12.5, and if both are null the result is null.
     */
    @Ignore
    public Float getDiscountedPriceOrMin() {
        return minDiscountedPrice != null && minDiscountedPrice != 0 ? minDiscountedPrice : minPrice;
    }

    /**
     * Null price reads as 0f, so arithmetic on the result is safe from unboxing errors.
     */
    public Float getPriceValue() {
        return price == null ? 0f : price;
    }

    @Ignore
    public String getSku() {
        return sku;
    }

    public int getStockQty() {
        return stockQty;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name.trim();
    }

    /**
     * Reads through the topping menu and returns null when there is none; CartItemBase overrides
     * this with its own stored list.
     */
    public ArrayList<Topping> getToppings() {
        return toppingMenu != null ? toppingMenu.getToppings() : null;
    }

    @Ignore
    public String getUnitOfMeasure() {
        return TextUtils.isEmpty(unitOfMeasure) ? "" : unitOfMeasure;
    }

    @Ignore
    public String getWeight() {
        return weight;
    }

    /**
     * With the flag set but no rate, getMiveliaStandardRate yields 0 and this returns false.
     */
    @Ignore
    public boolean hasMivelia() {
        return hasMivelia && (getMiveliaStandardRate() > 0);
    }

    /**
     * Calls the overridable getToppings, so in a cart line the stored toppings decide the answer.
     */
    public boolean hasToppings() {
        return !AppUtils.isListEmpty(getToppings());
    }

    public boolean isBundle() {
        return bundle;
    }

    public boolean isPackage() {
        return isPackage;
    }

    /**
     * Built as unit, "=", weight and then the pack resource string: unit "kg" and weight "1" give
     * "kg=1" followed by that string, and a null weight prints as "null".
     */
    @Ignore
    public String getPackLabel() {
        return getUnitOfMeasure() + "=" + getWeight() + AppUtils.getFormattedString(R.string.pack);
    }

    public ProductBase(int id) {
        super(id);
    }

    /**
     * The JsonObject path reads its own key names through AppUtils helpers rather than the
     * serialized names on the fields.
     */
    public ProductBase(JsonObject jsonObject) {
        id = AppUtils.getIntOrDefault(jsonObject, "id");
        name = AppUtils.getStringOrEmpty(jsonObject, "name");
        // Only "standard_rate" is read here, not "price".
        this.price = AppUtils.getFloatOrDefault(jsonObject, "standard_rate");
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        // Gson returns null for a missing "images" key, so images may be null after this
        // constructor.
        this.images = new Gson().fromJson(jsonObject.get("images"), listType);

        String itemBrand = AppUtils.getStringOrEmpty(jsonObject, "brand_id");
        // "brand_name" wins when present and a JSON null there gives ""; only when it is absent is
        // the "brand" key read instead.
        String brandName = jsonObject.has("brand_name") ? (jsonObject.get("brand_name").isJsonNull() ? "" : jsonObject.get("brand_name").getAsString()) : AppUtils.getStringOrEmpty(jsonObject, "brand");

        // A brand is only set when both its id and its name are present
        if (!AppUtils.isNullOrEmptyText(brandName) && !AppUtils.isNullOrEmptyText(itemBrand))
            setBrand(new Brand(itemBrand, brandName, null, null));

        // Stays null when the "toppings" key is missing.
        ArrayList<Topping> toppings = null;
        Type arrayListType = new TypeToken<ArrayList<Topping>>() {
        }.getType();
        if (jsonObject.has("toppings"))
            toppings = new Gson().fromJson(jsonObject.get("toppings"), arrayListType);

        // A ToppingGroup is created even when toppings is null, so toppingMenu is never null after
        // this constructor and getToppings defers to ToppingGroup.
        setToppingMenu(new ToppingGroup(toppings));
    }

}
