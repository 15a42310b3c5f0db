/*
 * View model that turns the option groups of ProductVariantSelector into one
 * ExpandableVariantAdapter each, shown through adapter3, and forwards selection changes from the
 * base class to those adapters. Each child click reaches onSelectionCallback with its group index
 * and value.
 */
package app.variants;

import androidx.databinding.ObservableArrayList;

import com.valnelio.retailakbase.ui.view.comman.product_variants.ProductVariantSelector;

import app.callbacks.BaseView;
import app.callbacks.ViewIdListener;

import app.model.product.OptionKey;
import app.model.product.OptionValue;

import app.ui.selection.ChoiceGroupAdapter;

import java.util.Objects;

public class VariantListViewModel extends ProductVariantSelector {
    public ObservableArrayList<ExpandableVariantAdapter<OptionValue>> variants = new ObservableArrayList<>();
    public ChoiceGroupAdapter<ExpandableVariantAdapter<OptionValue>> adapter3;
    private final String viewType;
    private BaseView activity;

    public VariantListViewModel(ViewIdListener byteArrayListener, BaseView host, String type) {
        super(byteArrayListener);
        // The flag is true for types "13" and "24", the same types that get check layouts in
        // ExpandableVariantAdapter.
        adapter3 = new ChoiceGroupAdapter<>(variants, Objects.equals(type, "13") ||
                Objects.equals(type, "24"));
        viewType = type;
        activity = host;
    }

    private void notifyVariantClicked(int tag, OptionValue value) {
        onSelectionCallback.onValueSelected(tag, value);
    }

    private void refreshAdapter(){
        adapter3.notifyDataSetChanged();
    }

    @Override
    protected void updateHeader(String message, String status) {
        for (int i = 0; i < groups.size(); i ++) {
            // Each adapter's group position is its loop index i, which notifyOptionChanged and
            // clearGroupSelection later use to find it in variants.
            variants.add(new ExpandableVariantAdapter<>(
                    i, groups.get(i).getName(), groups.get(i).getValues(),
                    indexOfSelectedOption(groups.get(i).getValues(), this.selectedOptions), viewType,
                    (idx, value) -> notifyVariantClicked(idx, value)
            ));
        }
        // With a host, the refresh is posted to its UI thread; without one it runs on the current
        // thread.
        if (activity != null) {
            activity.runOnUiThread(this::refreshAdapter);
        } else
            adapter3.notifyDataSetChanged();
    }

    @Override
    protected void notifyOptionChanged(int pos, OptionKey selected) {
        variants.get(pos).selectVariant(selected);
    }

    @Override
    protected void clearGroupSelection(int pos) {
        variants.get(pos).syncSelection(filteredOptions.get(pos));
    }

}
