/*
 * Adds a display name and a raw value to an option key, both read from JSON.
 */
package app.model.product;

import com.google.gson.annotations.SerializedName;

public class OptionValue extends OptionKey {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
