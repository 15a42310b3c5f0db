package app.ui.items;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;

import app.settings2.ThemeColors;
import app.ui.selection.BaseSelectableItem;
import app.ui.widgets.LayoutTypeMapper;
import home.model.Category;

/**
 * One category cell of a list: the category's name and picture (its image, else its icon). A
 * two-level list marks the chosen cell and tells its neighbours through the selected flags.
 */
public class BaseCategoryItem extends BaseSelectableItem {

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableBoolean nextSelected = new ObservableBoolean(false);
    public ObservableBoolean previousSelected = new ObservableBoolean(false);

    protected final String cellType;
    public final LayoutTypeMapper.Orientation orientation;
    private final Category category;

    public BaseCategoryItem(Category category, LayoutTypeMapper.Orientation orientation, String cellType, ThemeColors themeColors) {
        super(themeColors);
        this.category = category;
        this.orientation = orientation;
        this.cellType = cellType;
        title.set(category.getName());
        imageUrl.set(category.getImage() != null && !category.getImage().isEmpty() ? category.getImage() : category.getIcon());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.category_item_type_1_layout;
    }

    public Category getCategory() {
        return category;
    }
}
