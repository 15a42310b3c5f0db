/*
 * Holds a content page parsed from JSON, with an id, an SEO title and the content text; only the
 * content has a getter.
 */
package com.valnelio.retailakbase.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Page implements Serializable {

    @SerializedName("id")
    private int pageId;

    @SerializedName("content")
    private String content;

    @SerializedName("seo_title")
    private String seoTitle;


    public String getContent() {
        return content;
    }

}
