/*
 * Tracks the chosen option key for each ordered option group of a product. When every group has a
 * choice, it maps that choice to an index in a list of key combinations. setupVariants loads the
 * groups and combinations and applies any preselected keys. After that, each UI selection arrives
 * through onSelectionCallback, narrows the next group to keys that share a combination with the
 * chosen key, and sends the matching index, or -1, to the ViewIdListener.
 */
package com.valnelio.retailakbase.ui.view.comman.product_variants;

import android.util.SparseArray;

import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ViewIdListener;

import app.productvariants.VariantListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.model.product.OptionKey;
import app.model.product.OptionValue;
import app.model.product.ProductOption;

import app.util.AppUtils;

/**
 * Base {@link BaseViewModel} responsible to select a valid {@link OptionKey} combination
 * base on the product options.
 */
public abstract class ProductVariantSelector extends BaseViewModel {
    /**
     * A group's position in this list is the key used in selectedOptions and filteredOptions, and
     * its getId is matched against OptionKey.getVariantId.
     */
    protected List<ProductOption> groups = new ArrayList<>();
    protected HashMap<Integer, OptionKey> selectedOptions = new HashMap<>();
    /**
     * Each inner list is one combination of keys; indexes sent to the listener are positions in
     * this outer list.
     */
    private List<List<OptionKey>> optionsByGroup = new ArrayList<>();
    /**
     * Keys still offered for each group index after the previous group's choice. A key may repeat
     * when several combinations contain it.
     */
    protected SparseArray<List<OptionKey>> filteredOptions = new SparseArray<>();
    protected VariantListener onSelectionCallback;

    protected ProductVariantSelector(ViewIdListener listener) {
        // Each selection event runs selectOption and forwards the resulting index to the listener.
        this.onSelectionCallback = (position, key) -> onOptionSelected(listener, position, key);
    }

    private OptionKey findOptionByName(List<OptionKey> options, String name) {
        for (OptionKey option : options) {
            if (Objects.equals(option.getVariantId(), name)) {
                return option;
            }
        }
        return null;
    }

    /**
     * Applies preselected keys group by group without reporting an index, and each key found
     * narrows the following group. When AppUtils reports the list empty, nothing is selected.
     */
    private void selectInitialOptions(List<OptionKey> optionsToSelect) {
        if (AppUtils.isListEmpty(optionsToSelect)) {
            return;
        }
        for (int i = 0; i < groups.size(); i++) {
            OptionKey option = findOptionByName(optionsToSelect, groups.get(i).getId());
            if (option != null) {
                selectedOptions.put(i, option);
                //Filter the next group's options by this selection
                if (i + 1 != groups.size()) {
                    filterOptionsForGroup(i + 1, groups.get(i + 1).getId(), option);
                }
            }
        }
    }

    private void onOptionSelected(ViewIdListener listener, int position, OptionKey key) {
        listener.onIdChanged(selectOption(position, key), 0);
    }

    /**
     * For any group but the last, first narrows the next group to compatible keys and has the
     * subclass clear it, then records the choice.
     */
    private int selectOption(int position, OptionKey key) {
        if (position + 1 < groups.size()) {
            filterOptionsForGroup(position + 1, groups.get(position + 1).getId(), key);
            clearGroupSelection(position + 1);
        }
        return applySelection(position, key);
    }

    /**
     * Returns the first combination that contains every selected key, compared with equals, or -1
     * when none does.
     */
    private int findMatchingCombination() {
        //Find matching combination between selected options (OptionKey) and in the options by group.
        for (int i = 0; i < optionsByGroup.size(); i++) {
            if (optionsByGroup.get(i).containsAll(selectedOptions.values())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * With combinations [(red,S),(red,M),(blue,M)] and selectedKey red, the next group gets [S,
     * M]. The new list replaces any earlier one, and an empty list is stored when nothing matches.
     */
    private void filterOptionsForGroup(int nextGroupIndex, String variantId, OptionKey selectedKey) {
        //Compare which options have the current key
        List<OptionKey> nextOptions = new ArrayList<>();
        for (int i = 0; i < optionsByGroup.size(); i++) {
            if (!AppUtils.isListEmpty(optionsByGroup.get(i))) {
                if (optionsByGroup.get(i).contains(selectedKey)) {
                    for (OptionKey option : optionsByGroup.get(i)) {
                        if (Objects.equals(option.getVariantId(), variantId)) {
                            nextOptions.add(option);
                        }
                    }
                }
            }
        }
        filteredOptions.put(nextGroupIndex, nextOptions);
    }

    /**
     * Returns an index only when every group has a choice; otherwise it returns -1.
     */
    private int applySelection(int position, OptionKey key) {
        if (position < selectedOptions.size()) selectedOptions.remove(position);
        selectedOptions.put(position, key);
        if (selectedOptions.size() == groups.size()) {
            if (position + 1 == groups.size()) {
                return findMatchingCombination();
            } else {
                if (position + 1 < selectedOptions.size()) {
                    // A later choice that is no longer compatible is replaced by the first
                    // filtered key, and the subclass is told. Example: the map holds {0:red,1:S}
                    // and blue is picked at 0. The filtered list for 1 is [M], so M is selected,
                    // and {blue,M} matches combination 2.
                    OptionKey nextSelectedOption = selectedOptions.get(position + 1);
                    List<OptionKey> nextFilteredOptions = filteredOptions.get(position + 1);
                    if (AppUtils.isListEmpty(nextFilteredOptions) || nextSelectedOption == null) {
                        return -1;
                    } else {
                        if (!nextFilteredOptions.contains(nextSelectedOption)) {
                            if (position + 1 != groups.size()) {
                                notifyOptionChanged(position + 1, nextFilteredOptions.get(0));
                            }
                            return selectOption(position + 1, nextFilteredOptions.get(0));
                        } else {
                            return findMatchingCombination();
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Checks the selected keys in HashMap iteration order and returns the position of the first
     * OptionValue whose variant id and id both match one of them. It returns -1 on null input or
     * when nothing matches.
     */
    protected int indexOfSelectedOption(List<OptionValue> optionCombinations, HashMap<Integer, OptionKey> selectedOptions) {
        if (selectedOptions != null && optionCombinations != null) {
            for (OptionKey key : selectedOptions.values()) {
                for (int i = 0; i < optionCombinations.size(); i++) {
                    if (optionCombinations.get(i).getVariantId().equals(key.getVariantId()) &&
                            optionCombinations.get(i).getId().equals(key.getId())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Replaces the combinations list but appends to groups. Initial selections are applied before
     * the header update.
     */
    public void setupVariants(List<ProductOption> groups, List<OptionKey> selectedOptions, List<List<OptionKey>> optionsByGroups, String colorName, String sizeName) {
        this.optionsByGroup = optionsByGroups;
        this.groups.addAll(groups);
        selectInitialOptions(selectedOptions);
        updateHeader(colorName, sizeName);
    }

    protected abstract void updateHeader(String colorName, String sizeName);

    protected abstract void notifyOptionChanged(int position, OptionKey optionKey);

    protected abstract void clearGroupSelection(int groupIndex);

}
