package app.fields;

import com.google.gson.annotations.SerializedName;
import com.valnelio.retailakbase.data.model.product.ProductAttribute;

import java.util.List;

/**
 * One input of a form (sign-in, sign-up, address), from the server's custom fields or built
 * locally. A dropdown's options are FieldSpecs too, kept in the attribute's values.
 */
public class FieldSpec extends ProductAttribute {

    @SerializedName("label")
    private String label;

    @SerializedName("required")
    private boolean required;

    /**
     * The group key: fields that share it are sent nested in a map under it. Empty for a field
     * sent at the top level.
     */
    @SerializedName("attribute_id")
    private String attributeId;

    public FieldSpec(String label, String key, String type, boolean required) {
        super(label, key, type);
        this.label = label;
        this.required = required;
    }

    public FieldSpec(int id, String name, String label, String key, String type, List<FieldSpec> options) {
        super(id, name, key, type, options);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean isRequired() {
        return required;
    }

    public String getAttributeId() {
        return attributeId;
    }

    /**
     * The input type code of a field type, as EditText.setInputType takes it: 2 password, 5 phone,
     * 6 email; any other type is plain text (1).
     */
    public static int typeCodeOf(String type) {
        if (type == null) {
            return 1;
        }
        switch (type) {
            case "PASSWORD":
                return 2;
            case "PHONE":
                return 5;
            case "EMAIL":
                return 6;
            default:
                return 1;
        }
    }
}
