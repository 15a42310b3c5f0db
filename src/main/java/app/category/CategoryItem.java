/*
 * A category list item fixed to vertical orientation whose layout is chosen from its cell type:
 * two custom cell types get their own layouts, and any other value falls back to the base item's
 * layout.
 */
package app.category;

import com.valnelio.retailakbase.R;

import app.settings2.ThemeColors;
import app.ui.items.BaseCategoryItem;
import app.ui.widgets.LayoutTypeMapper;
import home.model.Category;

public class CategoryItem extends BaseCategoryItem {

    public CategoryItem(Category category, String cellType, ThemeColors themeColors) {
        super(category, LayoutTypeMapper.Orientation.ORIENTATION_VERTICAL, cellType, themeColors);
    }

    @Override
    public int getLayoutRes() {
        // Switching on a String throws NullPointerException when cellType is null, so the default
        // branch only catches non-null values that match neither custom type.
        switch(this.cellType) {
            case "CUSTOM_CELL_1" : {
                return R.layout.category_item_sub_type_1_layout;
            }

            case "CUSTOM_CELL_2" : {
                return R.layout.category_item_sub_type_2_layout;
            }

            default : {
              return super.getLayoutRes();
            }

        }

    }

}
