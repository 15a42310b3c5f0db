/*
 * Gson model for a home banner. The image and link are accepted under either of two JSON keys, so
 * both payload shapes map onto the same fields, and getters expose the values read.
 */
package home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banner  implements Serializable  {

    @SerializedName( "id")
    private int id;
    /**
     * Filled from "image" or, when that key is absent, from "mainImg".
     */
    @SerializedName(value = "image" ,alternate ={"mainImg"})
    private String image;

    /**
     * Filled from "link" or from "mainImgUrl".
     */
    @SerializedName(value = "link" ,alternate ={"mainImgUrl"})
    private String link;

    @SerializedName("order")
    private int order;

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("buttonTxt")
    private String buttonText;

    public String getButtonText() {
        return buttonText;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

}
