/*
 * Serializable Gson model of one product option, such as size or color, with its list of choices.
 * isSwatchAttribute decides whether the choices are shown as color swatches.
 */
package app.model.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import app.util.AppUtils;

public class ProductOption implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName(value = "code", alternate = "key")
    private String code;

    @SerializedName("is_color")
    private boolean isColor;

    @SerializedName("values")
    private List<OptionValue> values;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<OptionValue> getValues() {
        return values;
    }

    public boolean isSwatchAttribute() {

        // The is_color flag or a code equal to "colors" in any letter case decides at once, before
        // the values are inspected.
        if (isColor || Objects.equals(code.toLowerCase(), "colors")) {
            return true;
        }

        // Otherwise only the first value's runtime type counts; a null or empty list gives false.
        return !AppUtils.isListEmpty(getValues()) && getValues().get(0) instanceof ColorOptionValue;
    }
}
