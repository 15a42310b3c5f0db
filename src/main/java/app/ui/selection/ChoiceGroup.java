/*
 * Models one expandable group of choices for data binding. Each source value is wrapped in a
 * SelectableItem whose change callback routes back into onItemToggled. In single mode,
 * selectSingle keeps at most one item marked and tracks it by selectedIndex. In multi mode, chosen
 * items go into selectedItems, optionally capped by maxSelectCount. The observable expanded,
 * requiredError and summary fields let bound layouts show state, and validate flags a missing
 * required choice.
 */
package app.ui.selection;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.util.AppUtils;
import callbacks.ItemCallback;
import com.valnelio.retailakbase.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceGroup<T> {

    public String title;
    public ObservableField<String>  regularFont = new ObservableField<>("FONT_REGULAR");
    public ObservableField<String>  mediumFont = new ObservableField<>("FONT_MEDIUM");
    public ObservableField<String>  boldFont = new ObservableField<>("FONT_BOLD");

    public ObservableBoolean expanded = new ObservableBoolean(false);
    public ObservableBoolean requiredError = new ObservableBoolean(false);
    /**
     * Starts as a prompt string and is later replaced by the chosen title, a joined list of
     * titles, or the required message.
     */
    public ObservableField<String> summary = new ObservableField<>("");

    private List<SelectableItem<T>> items;
    /**
     * -1 means nothing is chosen in single mode; multi mode never changes it.
     */
    protected int selectedIndex = -1;
    /**
     * -1 means no cap: selectedItems.size() is never -1, so the limit check in onItemToggled never
     * trips.
     */
    private int maxSelectCount = -1;
    private boolean limitSelection;
    private final boolean multiSelect;
    private final List<SelectableItem<T>> selectedItems = new ArrayList<>();

    /**
     * ChoiceMode.NORMAL_VIEW is initialized as default
     * @param title group title
     * @param items group items
     */
    protected ChoiceGroup(int viewId, String title, List<T> items, int selectedItemIndex, ItemCallback<T> itemCallback) {
        this(viewId, title, items, selectedItemIndex, ChoiceMode.NORMAL_VIEW, itemCallback);
    }

    protected ChoiceGroup(int viewId, String title, List<T> items, int selectedItemIndex, ChoiceMode mode, ItemCallback<T> itemCallback) {
        this.title = title;
        // Only MULTI_CHECKABLE turns on multi-select; NORMAL_VIEW and SINGLE_CHECKABLE both act as
        // single choice here.
        this.multiSelect = mode == ChoiceMode.MULTI_CHECKABLE;
        summary.set(AppUtils.getFormattedString(multiSelect ? R.string.choose_items : R.string.choose_one));
        bindItems(viewId, items, selectedItemIndex, multiSelect, itemCallback);

    }

    protected ChoiceGroup(int viewId, String title, List<T> items, int selectedItemIndex, ChoiceMode mode, boolean limitSelection, int maxSelectCount, ItemCallback<T> itemCallback) {
        this.title = title;
        this.multiSelect = mode == ChoiceMode.MULTI_CHECKABLE;
        this.limitSelection = limitSelection;
        this.maxSelectCount = maxSelectCount;
        summary.set(AppUtils.getFormattedString(multiSelect ? R.string.choose_items : R.string.choose_one));
        // Appends the max-count note only in multi mode when the cap is below the item count, for
        // example a cap of 2 over 5 items.
        if(multiSelect && this.maxSelectCount < items.size()) summary.set(summary.get() + " " + AppUtils.getFormattedString(R.string.max_select_num, this.maxSelectCount));
        bindItems(viewId, items, selectedItemIndex, multiSelect, itemCallback);

    }

    private void bindItems(int viewId, List<T> items, int currentIndex, boolean multiSelect, ItemCallback<T> itemCallback) {
        // A fresh list is assigned first, so getChildren returns an empty list rather than null
        // when AppUtils.isListEmpty reports the input empty.
        this.items = new ArrayList<>();
        if(AppUtils.isListEmpty(items)) return;
        for (T item : items) {
            // Each wrapper's callback closes over viewId, the mode and itemCallback, so later
            // toggles need no other context.
            SelectableItem<T> selectableItem = new SelectableItem<>(item, getItemTitle(item), getItemSubtitle(item), multiSelect, (index, selectableItem1) -> onChildClicked(viewId, multiSelect, itemCallback, index, selectableItem1));
            this.items.add(selectableItem);
        }

        // An index outside 0..size-1 preselects nothing. In multi mode the preselected item is
        // only flagged; it is not added to selectedItems.
        if(currentIndex  > -1 && currentIndex < items.size()) {
            if(multiSelect) this.items.get(currentIndex).selected.set(true);
            else selectSingle(currentIndex);

        }
    }

    private void onChildClicked(int viewId, boolean multiSelect, ItemCallback itemCallback, int dataPayload, SelectableItem<T> item) {
        // The numeric payload is not used; the item is found again by reference.
        onItemToggled(viewId, item, multiSelect, itemCallback);
    }

    private void onItemToggled(int viewId, SelectableItem<T> item, boolean multiSelect, ItemCallback<T> itemCallback) {
        // SelectableItem.setSelected has already updated the item's flag before this runs. In
        // single mode, selectSingle then marks the item again and clears the previous choice, so
        // the current choice cannot be unchecked this way.
        if(!multiSelect) selectSingle(items.indexOf(item));
        else {
            if(selectedItems.contains(item)) selectedItems.remove(item);
            else {
                // At the cap a new item is refused: its flag, already set to true by setSelected,
                // is reset and the callback is skipped. Example: with maxSelectCount 2 and two
                // items chosen, a third tap leaves that item unchecked.
                if(maxSelectCount == selectedItems.size()) {
                    item.selected.set(false);
                    return;
                }
                selectedItems.add(item);
            }
            // The summary lists titles only when limitSelection is on. Titles are joined with " ,"
            // and the last two characters are cut, so A and B give "A ,B ," and then "A ,B". With
            // nothing chosen, the prompt string comes back.
            if(limitSelection) {
                StringBuilder itemsList = new StringBuilder();
                for (SelectableItem<T> selectedItem : selectedItems) {
                    itemsList.append(selectedItem.title.get()).append(" ,");
                }
                requiredError.set(false);
                String description = itemsList.toString();
                summary.set(TextUtils.isEmpty(description) ? AppUtils.getFormattedString(R.string.choose_items) : description.toString().substring(0, description.length() - 2));
            }
        }
        // Reached for every accepted toggle, including a deselection, and passes the toggled
        // item's value rather than the whole selection.
        if(itemCallback != null) itemCallback.accept(viewId, item.getValue());
    }

    private void selectSingle(int selectedItemIndex) {
        // Marks the new item first, then clears the previous one unless it has the same index. An
        // index of -1 only clears the old choice and leaves selectedIndex at -1.
        if(selectedItemIndex != -1 && selectedItemIndex < items.size()) {
            items.get(selectedItemIndex).selected.set(true);
            requiredError.set(false);
            summary.set(items.get(selectedItemIndex).title.get());
        }
        if(selectedIndex != -1 && selectedIndex != selectedItemIndex) items.get(selectedIndex).selected.set(false);
        selectedIndex = selectedItemIndex;

    }

    public boolean validate() {
        // A choice is required in two cases: single mode with nothing chosen, or multi mode with
        // limitSelection on and nothing chosen. Multi mode without limitSelection always passes.
        requiredError.set(!multiSelect && selectedIndex == -1 || multiSelect && limitSelection && selectedItems.size() == 0);
        if(requiredError.get()) {
            summary.set(AppUtils.getFormattedString(R.string.required));
            return false;
        } else return true;
    }

    public void collapse() {
        expanded.set(false);
    }

    public void expand() {
        expanded.set(true);
    }

    @LayoutRes
    protected int getGroupLayoutRes() {
        return R.layout.simple_expandable_group_layout;
    }

    @LayoutRes
    protected int getChildLayoutRes() {
        return R.layout.simple_expand_child_check_layout;
    }

    protected String getItemTitle(T item) {
        // The default assumes T is String; any other element type needs an override, or the cast
        // throws ClassCastException.
        return (String) item;
    }

    protected String getItemSubtitle(T item) {
        return "";
    }

    public List<SelectableItem<T>> getChildren() {
        return items;
    }

    public enum ChoiceMode {
        NORMAL_VIEW, SINGLE_CHECKABLE, MULTI_CHECKABLE
    }
}
