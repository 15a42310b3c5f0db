/*
 * Detail row for one product attribute, turning its stored value into display text or a boolean
 * flag based on the attribute type.
 */
package app.product.details;

import android.text.TextUtils;

import com.valnelio.retailakbase.R;

import java.util.Objects;

import app.settings2.ThemeColors;

import app.ui.selection.BaseSelectableItem;

import com.valnelio.retailakbase.data.model.product.ProductAttribute;

import app.fields.FieldSpec;

public class ProductAdditionalInfoItem extends BaseSelectableItem {
    public String name;
    public String value;
    public boolean isBoolean;
    public boolean booleanValue;

    public ProductAdditionalInfoItem(ProductAttribute product, ThemeColors theme) {
        super(theme);
        name = product.getName();
        value = product.getSingleValue();
        if (Objects.equals(product.getType(), "BOOLEAN")) {
            isBoolean = true;
            // Only the exact text "true" sets the flag; "TRUE" or null give false.
            booleanValue = Objects.equals(value, String.valueOf(true));
        } else if (Objects.equals(product.getType(), "MULTISELECT")) {
            // Joins the labels of the selected options into one comma-separated text
            value = "";
            // Labels follow the option order, not the selection order: options A=1, B=2, C=3 with
            // selected [3, 1] give "A, C" after the final ", " is cut.
            for (FieldSpec fieldSpec : product.getValues()) {
                if (product.getValueList().contains(fieldSpec.getSingleValue())) {
                    value += fieldSpec.getLabel() + ", ";
                }
            }
            // Skipped when nothing matched, leaving an empty value.
            if (!TextUtils.isEmpty(value)) {
                value = value.substring(0, value.length() - 2);
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.product_details_additional_info_layout;
    }
}
