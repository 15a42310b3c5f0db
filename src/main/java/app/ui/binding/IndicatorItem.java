/*
 * Selectable list item for an indicator whose layout is picked from a size key. It keeps its own
 * observable selected flag for data binding and passes theme colors up to the base item.
 */
package app.ui.binding;

import androidx.databinding.ObservableBoolean;

import com.valnelio.retailakbase.R;

import app.settings2.ThemeColors;
import app.ui.selection.BaseSelectableItem;

public class IndicatorItem extends BaseSelectableItem {
    private final String sizeKey;

    public ObservableBoolean selected = new ObservableBoolean(false);

    public IndicatorItem(boolean selected, String sizeKey, ThemeColors themeColors) {
        super(themeColors);

        this.selected.set(selected);
        this.sizeKey = sizeKey;
    }

    @Override
    public int getLayoutRes() {
        // Key "13" gives the stretched layout and "28" the big bottom layout. Any other key falls
        // through to the plain bottom layout.
        switch (sizeKey) {
            case "13":
                return R.layout.indicator_stretched_item_layout;
            case "28":
                return R.layout.indicator_bottom_big_item_layout;
        }

        return R.layout.indicator_bottom_item_layout;
    }
}
