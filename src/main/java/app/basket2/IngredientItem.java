package app.basket2;

import com.valnelio.retailakbase.R;

import app.category.model.Category;
import app.category.model.Ingredient;
import app.ui.selection.ChoiceGroup;
import app.util.AppUtils;

import callbacks.ItemCallback;

/**
 * Represents an ingredient category item in the UI, extending {@link ChoiceGroup}
 * to support selection and display of ingredients.
 */
public class IngredientItem extends ChoiceGroup<Ingredient> {
    private Category ingredient;

    /**
     * Constructs a new IngredientItem representing a Category with its associated ingredients.
     *
     * @param position  The position of the item in the list.
     * @param ingredient The Category representing the ingredient group.
     * @param callback   The callback to be triggered when an ingredient is selected/unselected.
     */
    public IngredientItem(int position, Category ingredient, ItemCallback<Ingredient> callback) {
        // The category drives the group: its name is the header, its products are the children,
        // and hasMultipleSelection picks multi-checkable or single-checkable mode. Its isSelected
        // flag is true for mandatory categories, which IngredientListViewModel marks before
        // building items.
        super(position, ingredient.getName(), ingredient.getIngredientsProducts(), -1,
                ingredient.hasMultipleSelection() ? ChoiceMode.MULTI_CHECKABLE : ChoiceMode.SINGLE_CHECKABLE,
                ingredient.isSelected(), ingredient.getMaxSelection(), callback);
        this.ingredient = ingredient;
    }

    /**
     * Returns the layout resource ID for child ingredient items within this group.
     *
     * @return The layout resource ID for ingredient items.
     */
    @Override
    protected int getChildLayoutRes() {
        return R.layout.custom_item_ingredient_item_layout;
    }

    /**
     * Returns the layout resource ID for this ingredient category item.
     *
     * @return The layout resource ID for the ingredient category item.
     */
    @Override
    protected int getGroupLayoutRes() {
        return R.layout.custom_item_category_item_layout;
    }

    /**
     * Returns the underlying Category associated with this ingredient item.
     *
     * @return The Category representing the ingredient group.
     */
    public Category getIngredient() {
        // IngredientListViewModel reads hasMultipleSelection from this category to decide how a
        // tap changes the stored picks.
        return ingredient;
    }

    /**
     * Returns the title of the given ingredient item, which is its name.
     *
     * @param item The ingredient item.
     * @return The name of the ingredient.
     */
    @Override
    protected String getItemTitle(Ingredient item) {
        return item.getName();
    }

    /**
     * Returns the subtitle of the given ingredient item, which is the formatted price.
     *
     * @param item The ingredient item.
     * @return The price formatted with the default currency.
     */
    @Override
    protected String getItemSubtitle(Ingredient item) {
        // Children show their price as subtitle, formatted in the default currency like the view
        // model's totals.
        return AppUtils.formatPriceDefaultCurrency(item.getPrice());
    }
}
