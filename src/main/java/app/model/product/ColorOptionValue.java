/*
 * Gson model for a color option value: it adds a color code and a palette image to the inherited
 * option fields.
 */
package app.model.product;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ColorOptionValue extends OptionValue {

    @SerializedName("code")
    private String code;

    /**
     * JSON may carry this under either palette_image or image_url.
     */
    @SerializedName(value = "palette_image", alternate = "image_url")
    private String paletteImage;

    public String getColorCode() {
        // Only a non-empty code containing "#" is used; otherwise the inherited value string
        // stands in as the color.
        return !TextUtils.isEmpty(code) && code.contains("#") ? code : getValue();
    }

    public String getPaletteImage() {
        return paletteImage;
    }
}
