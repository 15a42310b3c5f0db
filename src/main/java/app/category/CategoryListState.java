/*
 * The host contract the category list view model reads to choose grid mode and the list cell type.
 */
package app.category;

public interface CategoryListState {
    boolean isGrid();
    String getCellType();
}
