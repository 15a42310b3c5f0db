/*
 * Binding model for one filter category, whose mode is fixed at construction by the category type.
 * A RANGE category uses the range layout; with exactly two options, its prices, slider values and
 * labels start from those options and then follow the seek bar listener. Any other category builds
 * FilterItemViewModel children, records chosen option values in selectedValues and summarises them
 * as a comma-separated label. Child clicks arrive through FilterOptionClickListener and
 * handleItemClick, toggle a value and rebuild the label. FilterListViewModel reads isRange, the
 * prices, the key and selectedValues when filters are applied.
 */
package app.filter;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;

import com.mohammedalaa.seekbar.DoubleValueSeekBarView;
import com.valnelio.retailakbase.R;

import java.util.ArrayList;
import java.util.Objects;

import app.settings2.ThemeColors;
import app.ui.selection.BaseSelectableItem;
import app.ui.selection.ItemAdapter;
import app.ui.widgets.LayoutTypeMapper;
import app.util.AppUtils;
import com.mohammedalaa.seekbar.RangeSeekBarListener;
import app.filter.FilterCategory;
import app.filter.FilterOption;

public class FilterOptionViewModel extends BaseSelectableItem {

    public ObservableField<String> label = new ObservableField<>("");
    public ObservableBoolean expanded = new ObservableBoolean(false);

    /* Range values */
    public ObservableField<String> minLabel = new ObservableField<>("");
    public ObservableField<String> maxLabel = new ObservableField<>("");
    public ObservableFloat minValue = new ObservableFloat(0);
    /**
     * Slider bounds; the 0 and 500 defaults remain unless a two-option range category replaces
     * them.
     */
    public ObservableFloat maxValue = new ObservableFloat(500);
    /**
     * The values applyFilters sends; they are 0 until set from the options or the slider.
     */
    public float minPrice, maxPrice;
    public String name;

    public LayoutTypeMapper.Orientation orientation = LayoutTypeMapper.Orientation.ORIENTATION_GRID;
    public ItemAdapter<FilterItemViewModel> adapter;
    private final FilterCategory filter;
    private final ArrayList<String> selectedValues = new ArrayList<>();
    private final boolean range;
    private final boolean colorVariant;
    /**
     * Created only in the non-range branch, so it stays null for RANGE categories.
     */
    private ArrayList<FilterItemViewModel> items;

    public RangeSeekBarListener rangeListener = new RangeSeekBarListener() {
        @Override
        public void onRangeChanged(@Nullable DoubleValueSeekBarView view, int min, int max, boolean isHolding) {
            // Slider ints are widened to float and written to the prices and labels on every move,
            // including while a thumb is held; onRangeFinished adds nothing.
            setPriceRange((float) min + 0, (float) max + 0);
        }

        @Override
        public void onRangeFinished(@Nullable DoubleValueSeekBarView view, int min, int max) {

        }
    };


    public FilterOptionViewModel(FilterCategory group, ArrayList<String> selected, ThemeColors theme) {
        super(theme);
        filter = group;
        name = filter.getName();
        // Only this exact key makes children use the color layout and a flexible-row orientation.
        colorVariant = Objects.equals(filter.getKey(), "variant_values[color]");
        if (colorVariant) {
            orientation = LayoutTypeMapper.Orientation.ORIENTATION_FLEXIBLE_ROW;
        }

        // Range mode depends on the type alone; a RANGE category without exactly two options skips
        // the price setup but still counts as range.
        range = Objects.equals(group.getType(), "RANGE");
        if (range && filter.getOptions().size() == 2) {
            if (!AppUtils.isNullOrEmptyText(filter.getOptions().get(0).getValue())) {
                // An empty value leaves the bound at 0; a non-numeric value makes parseFloat throw
                // NumberFormatException.
                minPrice = Float.parseFloat(filter.getOptions().get(0).getValue());
            }
            if (!AppUtils.isNullOrEmptyText(filter.getOptions().get(1).getValue())) {
                maxPrice = Float.parseFloat(filter.getOptions().get(1).getValue());
            }

            /* Range values : minimum range*/
            if (maxPrice - minPrice < 10) {
                maxPrice = minPrice + 10;
            }
            minValue.set(minPrice);
            maxValue.set(maxPrice);
            minLabel.set(AppUtils.formatPriceDefaultCurrency(minPrice));
            maxLabel.set(AppUtils.formatPriceDefaultCurrency(maxPrice));
            // Float concatenation prints decimals, for example the currency string followed by "
            // 100.0 - 110.0".
            label.set(AppUtils.getFormattedString(R.string.price_default_currancy) + " " + minPrice + " - " + maxPrice);
        } else {

            items = new ArrayList<>();
            if (!AppUtils.isListEmpty(selected)) {
                // Copies the incoming values; null or empty leaves nothing preselected.
                selectedValues.addAll(selected);
            }

            StringBuilder labelBuilder = new StringBuilder();
            for (FilterOption option : group.getOptions()) {
                // Matching is by option value, while the label lists option names in the
                // category's option order.
                boolean optionSelected = selectedValues.contains(option.getValue());
                if (optionSelected) {
                    labelBuilder.append(option.getName()).append(", ");
                }
                items.add(new FilterItemViewModel(option, optionSelected, colorVariant, theme));
            }

            String label2 = labelBuilder.toString();
            if (!AppUtils.isNullOrEmptyText(label2)) {
                // Drops the trailing separator, so "Red, Blue, " becomes "Red, Blue".
                label.set(label2.substring(0, label2.length() - 2)); // remove last ', '
            }

            adapter = new ItemAdapter<>(items, new FilterOptionClickListener(this));
        }
    }


    /**
     * Rebuilds the label the same way the constructor does, but sets it to "" when nothing is
     * selected so a cleared selection also clears the text.
     */
    private void refreshTitle() {
        StringBuilder labelBuilder = new StringBuilder();
        for (FilterOption option : filter.getOptions()) {
            boolean optionSelected = selectedValues.contains(option.getValue());
            if (optionSelected) {
                labelBuilder.append(option.getName()).append(", ");
            }
        }

        String label2 = labelBuilder.toString();
        if (!AppUtils.isNullOrEmptyText(label2)) {
            label.set(label2.substring(0, label2.length() - 2)); // remove last ', '
        } else {
            label.set("");
        }
    }

    private void onItemClick(int position, int event) {
        toggleItem(position);
    }

    private void toggleItem(int position) {
        // Ignores position -1 and positions past the end of items.
        if (position != -1 && position < items.size()) {

            // Here only color children have their own selected flag flipped; for plain children
            // this method changes just selectedValues and the label.
            if (colorVariant) {
                items.get(position).toggleSelected();
            }

            FilterOption option = items.get(position).getOption();
            // Add or Remove the item
            if (selectedValues.contains(option.getValue())) {
                selectedValues.remove(option.getValue());
            } else {
                selectedValues.add(option.getValue());
            }
            // Refresh the title
            refreshTitle();
        }
    }

    /**
     * Static entry used by FilterOptionClickListener; the event argument is passed on but
     * onItemClick ignores it.
     */
    public static void handleItemClick(FilterOptionViewModel viewModel, int position, int event) {
        viewModel.onItemClick(position, event);
    }

    @Override
    public int getLayoutRes() {
        return range ? R.layout.filter_option_range_layout : R.layout.filter_option_selection_layout;
    }

    private void setPriceRange(Float min, Float max) {
        this.minPrice = min;
        this.maxPrice = max;

        minLabel.set(AppUtils.formatPriceDefaultCurrency(min));
        maxLabel.set(AppUtils.formatPriceDefaultCurrency(max));
        // Rebuilds the label in the same format as the constructor, from the updated prices.
        label.set(AppUtils.getFormattedString(R.string.price_default_currancy) + " " + minPrice + " - " + maxPrice);
    }

    public void toggleExpanded() {
        this.expanded.set(!this.expanded.get());
    }

    public FilterCategory getFilter() {
        return filter;
    }

    public String getKey() {
        return filter.getKey();
    }

    /**
     * Returns the live list, so later toggles also change any map already holding it.
     */
    public ArrayList<String> getSelectedValues() {
        return selectedValues;
    }

    public boolean isRange() {
        return range;
    }
}
