/*
 * Gson model for an ad entry, holding a target URL and an image that are read back through
 * getters.
 */
package home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ad implements Serializable {


    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("image")
    @Expose
    private String image;


    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

}
