/*
 * Search keyword with an optional id, which Gson reads from "name" or "keywords"; the one-argument
 * constructor leaves the id at 0.
 */
package com.valnelio.retailakbase.data.model.product;

import com.google.gson.annotations.SerializedName;

public class SearchKeyword {

    @SerializedName("id")
    private int id;

    @SerializedName(value = "name",alternate = {"keywords"})
    private String keyword;

    public SearchKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public SearchKeyword(int id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }
}
