/*
 * Model for a brand that can come from Gson or be built directly with the constructor. The icon
 * field maps any of three JSON keys onto one value.
 */
package home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Brand implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * Payloads that name this value "logo" or "cover_image" still fill icon.
     */
    @SerializedName(value = "icon" ,alternate = { "logo", "cover_image" })
    private String icon;

    /**
     * Lets callers build a Brand without JSON; every field is taken as given.
     */
    public Brand(String id, String name, String description, String icon) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }


}
