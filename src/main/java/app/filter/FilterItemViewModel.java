/*
 * Binding model for one option row inside a filter group: the option's name goes into an
 * observable label and the selection into an observable flag. For color filters, the option's
 * color code becomes an int; a result of 0 shows the display value as a subtitle, while any other
 * value sets flagged from AppUtils.isColorDark. The owning FilterOptionViewModel creates these
 * rows and flips them through toggleSelected.
 */
package app.filter;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;

import app.settings2.ThemeColors;
import app.ui.selection.BaseSelectableItem;
import app.util.AppUtils;
import app.filter.FilterOption;

public class FilterItemViewModel extends BaseSelectableItem {


    public ThemeColors parent;
    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableField<String> label = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");

    public boolean flagged = false;
    private final boolean colorFilter;
    /**
     * Parsed color int for color filters; it stays 0 for plain filters and when parsing gives 0.
     */
    public int filterType = 0;
    private final FilterOption option;


    public FilterItemViewModel(FilterOption option, boolean selected, boolean colorFilter, ThemeColors parent) {
        super(parent);
        this.option = option;
        this.colorFilter = colorFilter;
        if (colorFilter) {

            // filter type based on color
            filterType = AppUtils.parseColorOrDefault(option.getColorCode());
            // Only a zero result gets a subtitle, and only a nonzero color sets flagged, so a row
            // has at most one of the two.
            if (filterType == 0) {
                subtitle.set(option.getDisplayValue());
            } else {
                flagged = AppUtils.isColorDark(filterType);
            }
        }
        label.set(option.getName());
        this.selected.set(selected);
    }


    @Override
    public int getLayoutRes() {
        // Color rows and plain rows bind to different item layouts.
        return colorFilter ? R.layout.item_color_filter_layout : R.layout.item_filter_layout;
    }

    public FilterOption getOption() {
        return option;
    }

    public void setSelected(boolean value) {
        // Skips the set when the value is unchanged.
        if(value == selected.get()) return;
        selected.set(value);

    }

    public void toggleSelected(){
        selected.set(!selected.get());
    }
}
