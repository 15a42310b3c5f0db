/*
 * Presents one brand as a selectable list item. The constructor copies the brand's icon and name
 * into the observable title and subtitle fields and fixes a height from the orientation and cell
 * type. getLayoutRes picks the item layout from the same cell type string.
 */
package brand;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.settings2.ThemeColors;
import app.ui.selection.BaseSelectableItem;
import app.ui.widgets.LayoutTypeMapper;

import com.valnelio.retailakbase.R;

import home.model.Brand;

import java.util.Objects;

public class BrandItemViewModel extends BaseSelectableItem
{
    /**
     * Stays 0 unless the list is horizontal; see resolveHeight.
     */
    public ObservableInt itemHeight = new ObservableInt(0);

    private final Brand brand;
    private final String cellType;
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");

    public BrandItemViewModel(Brand brand, LayoutTypeMapper.Orientation orientation, String cellType, ThemeColors themeColors)
    {
        super(themeColors);
        this.cellType = cellType;
        this.brand = brand;
        title.set(brand.getIcon());
        subtitle.set(brand.getName());

        itemHeight.set(orientation == LayoutTypeMapper.Orientation.ORIENTATION_HORIZONTAL ? resolveHeight() : 0);
    }

    @Override
    public int getLayoutRes()
    {
        // Switching on a null string would throw, so null maps to the type 1 layout before the
        // switch.
        if (cellType == null) return R.layout.brand_item_type_1_layout;

        switch (cellType)
        {
            case "25":
                return R.layout.brand_item_type_2_layout;
            case "26":
                return R.layout.brand_item_type_3_layout;
            case "CUSTOM_CELL_1":
                return R.layout.brand_item_type_2_layout;
            default:
                return R.layout.brand_item_type_1_layout;
        }
    }

    // Item height used in horizontal lists, depending on the cell type
    private int resolveHeight()
    {
        // Objects.equals accepts a null cellType, which falls through to 40; for example "26"
        // gives 55 and "25" gives 40.
        if (Objects.equals(cellType, "26"))
            return 55;
        else
            return 40;
    }

    public Brand getBrand()
    {
        return brand;
    }
}
