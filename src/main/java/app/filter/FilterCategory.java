package app.filter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One group of a products filter (categories, brands, price...): its request key, its name, its
 * type ("RANGE" for a price range) and its options. Only enabled groups are shown.
 */
public class FilterCategory {

    @SerializedName("enabled")
    private int enabled;

    @SerializedName("key")
    private String key;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("options")
    private List<FilterOption> options;

    public FilterCategory(int enabled, String key, String name, List<FilterOption> options) {
        this.enabled = enabled;
        this.key = key;
        this.name = name;
        this.options = options;
    }

    public boolean isEnabled() {
        return enabled == 1;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<FilterOption> getOptions() {
        return options;
    }
}
