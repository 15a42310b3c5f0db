/*
 * Lists five named groups of variants.
 */
package app.ui.widgets;

public enum VariantGroup {
    ITEM_CELL_VARIANTS,
    EXPANDABLE_VARIANTS,
    SELECTOR_VARIANTS,
    GRID_SELECTOR_VARIANTS,
    SELECTOR_COLOR_ITEM_CELL_VARIANTS,
}
