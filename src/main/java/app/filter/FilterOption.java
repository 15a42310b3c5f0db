package app.filter;

import com.google.gson.annotations.SerializedName;

/**
 * One value of a products filter: the value sent when it is chosen and the name shown for it.
 */
public class FilterOption {

    @SerializedName("value")
    private String value;

    @SerializedName("name")
    private String name;

    @SerializedName("color_code")
    private String colorCode;

    @SerializedName("display_value")
    private String displayValue;

    public FilterOption(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getDisplayValue() {
        return displayValue;
    }
}
