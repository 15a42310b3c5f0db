/*
 * Holds one option group's values as VariantValueItems behind an ItemAdapter and tracks the chosen
 * one in selectedIndex. bind fills the items, setting each one's availability and the initial
 * choice. Taps arrive through onIdChanged, which selects an available item and reports it to the
 * VariantListener together with the group index. selectValue and markSelected let the owning view
 * set selection and availability from outside without reporting back to the listener.
 */
package app.productvariants;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.R;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.model.product.OptionKey;
import app.model.product.OptionValue;
import app.model.product.ProductOption;
import app.settings2.ThemeColors;
import app.ui.selection.BaseSelectableItem;
import app.ui.selection.ItemAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VariantAdapter extends BaseSelectableItem implements ViewIdListener {


    public ObservableField<String> title = new ObservableField<>("");
    /**
     * A value of -1 means nothing is selected; selectPosition then has no old item to clear.
     */
    public ObservableInt selectedIndex = new ObservableInt(0);

    public ItemAdapter<VariantValueItem> adapter;

    /**
     * Backing list shared with adapter, so changes need an adapter notification to show.
     */
    protected final ArrayList<VariantValueItem> items = new ArrayList<>();
    List<OptionValue> values;
    int variantIndex;
    protected VariantListener listener;

    VariantAdapter(ThemeColors colors) {
        super(colors);
        adapter = new ItemAdapter<>(items, this);
    }

    /**
     * The values of group 0 are always available. In later groups, a value is available only when
     * currentKeys contains it, and none are when currentKeys is null.
     */
    void bind(int groupIndex, ProductOption option, boolean showHeader, int selectedIndex, List<OptionKey> currentKeys, VariantListener listener) {
        if (showHeader)
            this.title.set(AppUtils.getFormattedString(R.string.choose_variant, option.getName()));
        this.values = option.getValues();
        for (int i = 0; i < this.values.size(); i++) {
            items.add(new VariantValueItem(this.values.get(i),
                    groupIndex == 0 || (currentKeys != null && currentKeys.contains(option.getValues().get(i))),
                    i == selectedIndex));
        }
        this.variantIndex = groupIndex;

        this.selectedIndex.set(selectedIndex);
        // Notifies once after all items are added, so the list shows the filled group.
        adapter.notifyDataSetChanged();
        this.listener = listener;
    }


    @Override
    public void onViewEvent(View view, int id) {
        ViewIdDispatcher.dispatchViewId(this, view, id);
    }

    void markSelected(List<OptionKey> keys) {
        for (int i = 0; i < items.size(); i++) {
            // Availability is decided by the keys list's contains, which compares using equals.
            items.get(i).available.set(keys.contains(items.get(i).value));
        }
    }

    /**
     * Clears the old item first. A position at or past the end then changes nothing more, so
     * selectedIndex keeps its old value.
     */
    protected void selectPosition(int position) {
        if (selectedIndex.get() != -1 && selectedIndex.get() < items.size()) {
            items.get(selectedIndex.get()).setSelected(false);
        }
        if (position < items.size()) {
            items.get(position).setSelected(true);
            selectedIndex.set(position);
        }
    }

    /**
     * Matches on both the variant id and the id. Every match is selected in turn, so with
     * duplicate values the last one wins.
     */
    void selectValue(final OptionKey value) {
        for (int i = 0; i < values.size(); i++) {
            if (Objects.equals(this.values.get(i).getVariantId(), value.getVariantId())
                    &&
                    Objects.equals(this.values.get(i).getId(), value.getId())) {
                selectPosition(i);
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.product_details_variant_item_fashion_layout;
    }

    VariantAdapter(int index, ProductOption option, boolean showHeader, int selectedIndex, List<OptionKey> currentKeys, VariantListener listener, ThemeColors colors) {
        this(colors);
        bind(index, option, showHeader, selectedIndex, currentKeys, listener);
    }

    /**
     * Ignores a tap on the current item or on an unavailable one. Selection happens before the
     * listener call, so the listener already sees the new index.
     */
    @Override
    public void onIdChanged(int position, int id) {
        if (selectedIndex.get() != position && items.get(position).available.get()) {
            selectPosition(position);
            listener.onValueSelected(variantIndex, items.get(position).value);
        }
    }
}
