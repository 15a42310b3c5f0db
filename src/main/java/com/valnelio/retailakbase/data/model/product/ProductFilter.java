/*
 * Gson-mapped filter choices: brands, categories and a price range. getBrandOptions and
 * getCategoryOptions turn each brand or category into a FilterOption of its id and name, in list
 * order.
 */
package com.valnelio.retailakbase.data.model.product;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import home.model.Brand;
import home.model.Category;
import app.filter.FilterOption;

public class ProductFilter{

    @SerializedName("brands")
    private List<Brand> brands;

    @SerializedName("categories")
    private List<Category> categories;

    /**
     * Primitive floats, so a missing bound deserializes as 0.
     */
    @SerializedName("max_price")
    private float maxPrice;

    @SerializedName("min_price")
    private float minPrice;

    public List<Brand> getBrands() {
        return brands;
    }

    /**
     * Returns a new list on every call; an empty or missing brand list gives an empty list, never
     * null.
     */
    public List<FilterOption> getBrandOptions() {
        List<FilterOption> options=new ArrayList<>();
        if(!AppUtils.isListEmpty(brands))
            for (Brand brand:brands){
                options.add(new FilterOption(brand.getId(), brand.getName()));
            }
        return options;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Same pattern as getBrandOptions: an empty or missing category list gives an empty list.
     */
    public List<FilterOption> getCategoryOptions() {
        List<FilterOption> options=new ArrayList<>();
        if(!AppUtils.isListEmpty(categories))
            for (Category category:categories){
                options.add(new FilterOption(category.getId(), category.getName()));
            }
        return options;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public float getMinPrice() {
        return minPrice;
    }
}
