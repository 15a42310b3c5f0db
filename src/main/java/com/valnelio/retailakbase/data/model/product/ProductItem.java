/*
 * Full product record adding favourite state, attributes, main category, featured tags, variant
 * products and option lists, chart images and descriptive text to ProductBase. A product counts as
 * having any variant when it has both variant products and options, or has toppings. The
 * JsonObject constructor runs ProductBase's parsing, then reads the favourite flag, the variant
 * products (each parsed by ProductVariant's own JsonObject constructor), the options and the chart
 * images, using keys from StringDecoder. observablePrice is a data-binding holder updated through
 * setObservablePrice.
 */
package com.valnelio.retailakbase.data.model.product;

import android.text.TextUtils;

import androidx.databinding.ObservableFloat;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.codec.StringDecoder;
import app.util.AppUtils;
import home.model.Category;
import app.model.product.ProductOption;

public class ProductItem extends ProductBase {

    @SerializedName(value = "is_favourite", alternate = {"favourite"})
    private boolean favourite;

    @SerializedName("attributes")
    private List<ProductAttribute> attributes;

    @SerializedName("main_cat")
    private Category mainCategory;

    @SerializedName("featured_tags")
    private List<FeaturedTag> featuredTags;

    /**
     * Gson fills this from either "variations_products" or "variants_products".
     */
    @SerializedName(value = "variations_products", alternate = {"variants_products"})
    private List<ProductVariant> variantsProducts;
    @SerializedName("chart_images")
    private ArrayList<String> chartImages;

    @SerializedName("variants")
    private List<ProductOption> variants;

    @SerializedName("artist")
    private String artist;

    @SerializedName("material")
    private String material;

    @SerializedName("color")
    private String color;

    @SerializedName("image_guide")
    private String imageGuide;

    /**
     * Flag taken straight from JSON; it is not derived from the variant lists.
     */
    @SerializedName("has_variant")
    private boolean hasVariant;

    private ObservableFloat observablePrice = new ObservableFloat(0);


    public ProductItem() {
    }

    public List<ProductAttribute> getAttributes() {
        return attributes;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public List<FeaturedTag> getFeaturedTags() {
        return featuredTags;
    }

    /**
     * An empty or missing guide falls back to a fixed value from StringDecoder.
     */
    public String getImageGuide() {
        return TextUtils.isEmpty(imageGuide) ? StringDecoder.decode(46982647250944L) : imageGuide;
    }

    public Category getMainCategory() {
        return mainCategory;
    }

    /**
     * A product with no variant lists but with toppings still returns true.
     */
    public boolean hasAnyVariant() {
        return hasVariantProducts() || hasToppings();
    }

    public List<ProductVariant> getVariantsProducts() {
        return variantsProducts;
    }

    public List<ProductOption> getVariants() {
        return variants;
    }

    /**
     * Both lists must be non-empty; variant products without option lists give false.
     */
    public boolean hasVariantProducts() {
        return !AppUtils.isListEmpty(variantsProducts) && !AppUtils.isListEmpty(variants);
    }

    /**
     * Returns the same flag as isFavourite.
     */
    public boolean isFavouriteEnabled() {
        return favourite;
    }

    public boolean hasVariant() {
        return hasVariant;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    /**
     * Updates the bound holder, so any data-binding observers see the new price.
     */
    public void setObservablePrice(float price){
        observablePrice.set(price);
    }

    public ProductItem(JsonObject jsonObject) {
        super(jsonObject);
        favourite = AppUtils.getBooleanOrFalse(jsonObject, StringDecoder.decode(46617575030784L));
        // Starts from an empty list, so variantsProducts is never null after this constructor.
        List<ProductVariant> variantsProduct = new ArrayList<>();

        // The array is read only when AppUtils.isJsonNull reports the value present.
        if (!AppUtils.isJsonNull(jsonObject.get(StringDecoder.decode(46660524703744L)))) {
            JsonArray jsonArray = jsonObject.getAsJsonArray(StringDecoder.decode(46737834115072L));
            for (int i = 0; i < jsonArray.size(); i++) {
                // Each element must be a JSON object; Gson's getAsJsonObject throws an
                // IllegalStateException for any other element.
                variantsProduct.add(new ProductVariant(jsonArray.get(i).getAsJsonObject()));
            }
        }

        this.variantsProducts = variantsProduct;
        // Options stay null when their key is missing.
        this.variants = jsonObject.has(StringDecoder.decode(46815143526400L)) ? new Gson().fromJson(jsonObject.get(StringDecoder.decode(46870978101248L)), new TypeToken<List<ProductOption>>() {
        }.getType()) : null;

        // Gson returns null for a missing key, so chartImages may be null.
        this.chartImages = new Gson().fromJson(jsonObject.get(StringDecoder.decode(46926812676096L)), new TypeToken<ArrayList<String>>() {
        }.getType());
    }
}
