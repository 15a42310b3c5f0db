/*
 * Variant adapter for selector-style option groups. In color mode with swatch values it keeps the
 * base class's per-item selection. Otherwise it fills a flat label list for a selector control. In
 * that list, when there is no header, the option name is label 0 and each value's label position
 * is its item index plus one. selectedIndex and selectedPositions then hold label positions, and
 * selectValueAt converts a label position back to a value before telling the listener.
 */
package app.productvariants;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableArrayList;

import com.valnelio.retailakbase.R;

import app.model.product.OptionKey;
import app.model.product.OptionValue;
import app.model.product.ProductOption;
import app.settings2.ThemeColors;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ColorVariantAdapter extends VariantAdapter {
    /**
     * Selector labels; when there is no header, the first entry is the option name.
     */
    public ObservableArrayList<String> labels = new ObservableArrayList<>();
    /**
     * Label positions of the available values, filled by markSelected outside color mode.
     */
    public ObservableArrayList<Integer> selectedPositions = new ObservableArrayList<>();
    /**
     * Holds the values in item order, so a label position can be mapped back to its value.
     */
    private final List<OptionValue> valueList = new ArrayList<>();
    public boolean hasHeader;
    private final boolean colorMode;
    private final boolean hasImages;
    /**
     * The starting selectedIndex after any header shift.
     */
    public int initialIndex;
    public Drawable background;

    ColorVariantAdapter(int index, ProductOption option, boolean showHeader, int selectedIndex, List<OptionKey> currentKeys, VariantListener listener, boolean colorMode, ThemeColors themeColors, String styleId, String selectorId) {
        super(themeColors);
        this.hasHeader = showHeader;
        this.colorMode = colorMode;
        this.hasImages = option.isSwatchAttribute();
        // Style id "22" picks the unrounded background whatever the selector id; otherwise
        // selector id "25" picks the underline background.
        if (Objects.equals(styleId, "22")) {
            background = AppUtils.getDrawableById(R.drawable.spinner_no_radius_bg);
        } else {
            if ("25".equals(selectorId))
                background = AppUtils.getDrawableById(R.drawable.spinner_underline_bg);
            else
                background = AppUtils.getDrawableById(R.drawable.spinner_bg);
        }
        // Without a header the option name is the first label, so value positions shift by one.
        if (!hasImages && !showHeader) {
            // For example, value index 0 becomes label 1, the first label after the option name.
            selectedIndex++;
        }
        this.initialIndex = selectedIndex;
        // Set before populate, which marks selected the item whose index equals this value.
        this.selectedIndex.set(initialIndex);
        populate(index, option, currentKeys, listener);
    }

    private void populate(int index, ProductOption option, List<OptionKey> currentKeys, VariantListener listener) {
        this.variantIndex = index;
        // A header takes the option name as its title; without one, the name becomes label 0 ahead
        // of the values.
        if (hasHeader) {
            this.title.set(option.getName());
        } else {
            labels.add(option.getName());
        }
        this.values = option.getValues();
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                OptionValue optionValue = values.get(i);
                labels.add(optionValue.getName());
                valueList.add(optionValue);
                // Every item starts out available, and the color cell is used only when color mode
                // and swatch values both hold.
                items.add(new VariantValueItem(this.values.get(i),
                        true,
                        i == selectedIndex.get(),
                        colorMode && hasImages));
            }
        }
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return colorMode && hasImages ? R.layout.product_details_variant_item_fashion_color_selector_layout : R.layout.product_details_variant_item_fashion_selector_layout;
    }


    @Override
    void markSelected(List<OptionKey> availableValues) {
        // Outside color mode, availability is shown as label positions: with no header, item 0
        // becomes label 1.
        if (colorMode && hasImages) {
            super.markSelected(availableValues);
        } else {
            this.selectedPositions.clear();
            for (int i = 0; i < items.size(); i++) {
                final boolean available = availableValues.contains(items.get(i).value);
                if (available) {
                    this.selectedPositions.add(hasHeader ? i : i + 1);
                }
            }
        }
    }

    @Override
    protected void selectPosition(int position) {
        if (colorMode && hasImages) {
            super.selectPosition(position);
        } else {
            // Converts an item position to a label position by adding one when there is no header.
            selectedIndex.set(!hasHeader ? position + 1 : position);
        }
    }

    /**
     * Takes a label position and returns early when it is already selected. With no header, label
     * 0 maps to -1 and calls no listener, while label 2 maps to value 1.
     */
    public void selectValueAt(int index) {
        if (selectedIndex.get() == index)
            return;
        selectedIndex.set(index);
        index = hasHeader ? index : index - 1;
        if (index != -1 && index < valueList.size()) {
            OptionValue value = valueList.get(index);
            listener.onValueSelected(variantIndex, value);
        }

    }
}
