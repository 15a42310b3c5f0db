/*
 * Builds one VariantAdapter per option group for the product variant selector and shows them
 * through adapterList. The VariantGroup type given at construction decides three things: whether
 * ColorVariantAdapter or the plain VariantAdapter is used, whether color cells apply, and whether
 * the layout is grid or vertical. The parent selector calls the overrides to create the adapters,
 * to push a chosen value into a group and to refresh a group's available values.
 */
package app.productvariants;

import app.callbacks.ViewIdListener;
import app.model.product.OptionKey;
import app.model.product.ProductOption;
import app.ui.selection.ItemAdapter;
import app.ui.widgets.LayoutTypeMapper;
import app.ui.widgets.VariantGroup;

import com.valnelio.retailakbase.ui.view.comman.product_variants.ProductVariantSelector;

import java.util.ArrayList;

public class VariantsView extends ProductVariantSelector {
    protected ArrayList<VariantAdapter> variantAdapters = new ArrayList<>();
    public ItemAdapter<VariantAdapter> adapterList;
    public LayoutTypeMapper.Orientation orientation;
    private final boolean interactive;
    private final boolean selectorMode;
    private final boolean colorSelectorMode;


    public VariantsView(ViewIdListener listener, VariantGroup type, boolean interactive) {
        super(listener);
        adapterList = new ItemAdapter<>(variantAdapters, new DefaultVariantListener());
        this.interactive = interactive;
        // Three selector group types switch to ColorVariantAdapter; only the color item cell type
        // also turns on color cells.
        this.selectorMode = type == VariantGroup.GRID_SELECTOR_VARIANTS || type == VariantGroup.SELECTOR_VARIANTS || type == VariantGroup.SELECTOR_COLOR_ITEM_CELL_VARIANTS;
        this.colorSelectorMode = type == VariantGroup.SELECTOR_COLOR_ITEM_CELL_VARIANTS;
        this.orientation = type == VariantGroup.GRID_SELECTOR_VARIANTS ? LayoutTypeMapper.Orientation.ORIENTATION_GRID : LayoutTypeMapper.Orientation.ORIENTATION_VERTICAL;
    }

    public static void onVariantChanged(int adapterIndex, int selectedValueIndex) {
        ignore(adapterIndex, selectedValueIndex);
    }

    // Intentionally does nothing.
    private static void ignore(int position, int id) {

    }


    /**
     * interactive is passed as showHeader. The initial index comes from indexOfSelectedOption over
     * selectedOptions, and filteredOptions at the same index supplies the current keys.
     */
    private void createAdapter(int index, ProductOption productOption, String styleId, String selectorId) {
        VariantAdapter adapter = selectorMode ? new ColorVariantAdapter(index, productOption, interactive,
                indexOfSelectedOption(productOption.getValues(), selectedOptions),
                filteredOptions.get(index),
                onSelectionCallback, colorSelectorMode, themeManager, styleId, selectorId)
                : new VariantAdapter(index, productOption, interactive, indexOfSelectedOption(productOption.getValues(), selectedOptions),
                filteredOptions.get(index),
                onSelectionCallback, themeManager);
        // Adapters are appended, so adapter i matches groups.get(i) only when they are created in
        // group order.
        variantAdapters.add(adapter);
    }

    @Override
    protected void updateHeader(String styleId, String selectorId) {
        // Creates the adapters in group order and then refreshes the outer list once.
        for (int i = 0; i < groups.size(); i++) {
            createAdapter(i, groups.get(i), styleId, selectorId);
        }
        adapterList.notifyDataSetChanged();
    }

    @Override
    protected void notifyOptionChanged(int position, OptionKey key) {
        // The group position doubles as the adapter index, and selection is set without calling
        // the listener.
        variantAdapters.get(position).selectValue(key);
    }

    @Override
    protected void clearGroupSelection(int index) {
        // Refreshes one group's availability from its current filtered keys.
        variantAdapters.get(index).markSelected(filteredOptions.get(index));
    }
}
