package app.cart;

import com.google.gson.annotations.SerializedName;

import app.fields.FieldSpec;

import java.util.List;
import java.util.Objects;

/**
 * One form of the server's custom fields (sign-in, sign-up, address): its key and its fields.
 * The list is kept in AppPrefs as JSON.
 */
public class CartItem {

    @SerializedName("key")
    private String key;

    @SerializedName("fields")
    private List<FieldSpec> fields;

    public List<FieldSpec> getFields() {
        return fields;
    }

    /**
     * The form with this key, or null when the list is null or holds none.
     */
    public static CartItem parseFields(List<CartItem> forms, String key) {
        if (forms != null) {
            for (CartItem form : forms) {
                if (Objects.equals(form.key, key)) {
                    return form;
                }
            }
        }
        return null;
    }
}
