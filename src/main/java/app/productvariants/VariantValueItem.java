/*
 * View state for one option value. The constructor sets availability, selection and cell type, and
 * then bindValue fills the observable display fields. Color values expose their color code and
 * palette image, and imageUrl records whether that color is dark. The display name comes from
 * either the value's name or its value, chosen by a boolean resource. getLayoutRes picks the
 * layout from the cell type.
 */
package app.productvariants;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;

import app.model.product.ColorOptionValue;
import app.model.product.OptionValue;
import app.ui.selection.BaseSelectableItem;
import app.util.AppUtils;

public class VariantValueItem extends BaseSelectableItem {
    public OptionValue value;
    public ObservableField<String> displayText = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<String> displayName = new ObservableField<>("");
    public ObservableBoolean isSwatch = new ObservableBoolean(false);
    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableBoolean available = new ObservableBoolean(true);
    /**
     * Set true only when a non-empty color code is judged dark; otherwise it stays false.
     */
    public ObservableBoolean imageUrl = new ObservableBoolean(false);

    /**
     * Chosen by the constructor and read by getLayoutRes to pick a layout.
     */
    CellType owner;

    public VariantValueItem(OptionValue value, boolean available, boolean selected) {
        this(value, available, selected, false);
    }

    private void bindValue(OptionValue value) {
        this.value = value;
        this.isSwatch.set(value instanceof ColorOptionValue);

        if (isSwatch.get()) {
            ColorOptionValue optionValue = (ColorOptionValue) value;
            // A missing color code becomes "", which makes the dark-color check below skip.
            this.displayText.set(TextUtils.isEmpty(optionValue.getColorCode()) ? "" : optionValue.getColorCode());
            this.subtitle.set(TextUtils.isEmpty(optionValue.getPaletteImage()) ? "" : optionValue.getPaletteImage());
            if (!TextUtils.isEmpty(displayText.get())) {
                this.imageUrl.set(AppUtils.isColorStringDark(displayText.get()));
            }

        }
        // A boolean resource decides whether getName or getValue supplies the text shown.
        this.displayName.set(AppContext.getBoolean(R.bool.is_revamp_server) ? value.getName() : value.getValue());
    }

    @Override
    public int getLayoutRes() {
        // Any cell type other than the two named ones falls back to the value item layout.
        return owner == CellType.LISTING_CELL_TYPE ? R.layout.product_item_variants_value_item_layout : owner == CellType.COLOR_SELECTOR_CELL_TYPE ? R.layout.product_details_variants_value_color_item_layout : R.layout.product_details_variants_value_item_layout;
    }

    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }

    public VariantValueItem(OptionValue value, boolean available, boolean selected, boolean colorMode) {
        this.available.set(available);
        this.selected.set(selected);
        // colorMode picks the color selector cell; otherwise the plain value cell is used.
        this.owner = colorMode ? CellType.COLOR_SELECTOR_CELL_TYPE : CellType.VALUE_ITEM_CELL_TYPE;
        bindValue(value);
    }

    enum CellType {LISTING_CELL_TYPE, COLOR_SELECTOR_CELL_TYPE, VALUE_ITEM_CELL_TYPE}
}
