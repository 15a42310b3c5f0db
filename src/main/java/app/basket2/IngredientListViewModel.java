package app.basket2;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;
import app.category.model.Category;
import app.category.model.CategorySections;
import app.category.model.Ingredient;
import app.ui.selection.ChoiceGroupAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.ApiError;

/**
 * ViewModel for managing ingredient selection and basket functionality.
 */
public class IngredientListViewModel extends BaseViewModel<UiPoster> {
    /**
     * Names of the selected ingredients.
     */
    public ObservableField<String> selectedNames = new ObservableField<>("--");
    /**
     * Sum of the prices of the selected ingredients.
     */
    private float priceSum = 0;
    /**
     * Progress in percent showing step completion.
     */
    public ObservableInt progressPercent = new ObservableInt(2);
    /**
     * Current total price as a formatted string.
     */
    public ObservableField<String> priceSumText = new ObservableField<>(AppUtils.formatPriceDefaultCurrency(priceSum));
    /**
     * Total price as a formatted string including quantity.
     */
    public ObservableField<String> totalPriceText = new ObservableField<>(AppUtils.formatPriceDefaultCurrency(0f));
    /**
     * Selection count in format "selected/total".
     */
    public ObservableField<String> selectionCount = new ObservableField<>("--");
    /**
     * Optional note entered by user regarding the order.
     */
    public ObservableField<String> note = new ObservableField<>("");
    /**
     * Quantity of the product being ordered.
     */
    public ObservableInt quantity = new ObservableInt(1);
    /**
     * Map of currently selected ingredients grouped by category.
     */
    private HashMap<Integer, List<Ingredient>> selectedByCategory = new HashMap<>();
    /**
     * List of available ingredient categories loaded from the repository.
     */
    private List<Category> ingredients = new ArrayList<>();
    /**
     * Ingredient category items to display in UI.
     */
    private ArrayList<IngredientItem> items = new ArrayList<>();
    /**
     * Adapter for displaying ingredient items.
     */
    public ChoiceGroupAdapter<IngredientItem> adapter9 = new ChoiceGroupAdapter<>(items);

    /**
     * Parameterized constructor
     *
     * @param nextGlazeClass - class passed on to the base view model
     */
    public IngredientListViewModel(Class nextGlazeClass) {
        super(nextGlazeClass);
    }

    /**
     * Builds the ingredient items and initializes their callbacks.
     * Posts an adapter refresh to the host.
     *
     */
    private void buildItems() {
        // The counter starts at zero selected out of all categories; updateSummary recounts it
        // from the map after each tap.
        selectionCount.set("0/" + ingredients.size());
        for (int i = 0; i < ingredients.size(); i++) {
            // The loop index is both the item position and the key in selectedByCategory, so items
            // and ingredients must keep the same order.
            items.add(new IngredientItem(i, ingredients.get(i), (int index, Ingredient ingred) -> {
                toggleSelection(index, ingred);
            }));
        }
        getHost().post(this::refreshAdapter);
    }

    /**
     * Loads ingredient data by calling the repository and updates the UI accordingly.
     * Handles success and error cases.
     */
    private void loadIngredients() {
        showPageLoading();
        getRepository().getIngredients(getLifecycleOwner(), new ResultCallback<CategorySections>() {
            @Override
            public void onSuccess(CategorySections data) {
                stopLoading();
                ingredients.clear();
                if (data != null) {
                    // Mandatory categories are added first, and the loop below marks only them as
                    // selected because optional ones are appended after it runs; moving the
                    // optional add above the loop would mark those too.
                    if (!AppUtils.isListEmpty(data.getMandatoryCategories())) {
                        ingredients.addAll(data.getMandatoryCategories());
                    }

                    for (Category category : ingredients) {
                        category.setSelected(true);
                    }

                    if (!AppUtils.isListEmpty(data.getOptionalCategories())) {
                        ingredients.addAll(data.getOptionalCategories());
                    }
                }
                // An empty result shows an error with a retry instead of building items, so
                // updateSummary, which runs only from item taps, never divides by a zero category
                // count.
                if (AppUtils.isListEmpty(ingredients)) {
                    showNetworkError(-1, getString2(R.string.no_ingredient_try_later), this::retryEmpty);
                } else {
                    buildItems();
                }
            }

            private void retryEmpty() {
                // Retrying reruns the whole load, which clears the category list before refilling
                // it.
                loadIngredients();
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                showNetworkError(error.getCode(), error.getMessage(), () -> retryLoad());
            }

            private void retryLoad() {
                loadIngredients();
            }
        });
    }

    /**
     * Checks if all ingredient items are validated (i.e., required selections are made).
     *
     * @return True if all items are valid, false otherwise.
     */
    private boolean allItemsChecked() {
        boolean valid = true;
        // There is no early exit, so validate runs on every group even after one has failed.
        for (IngredientItem item : items) {
            boolean b = item.validate();
            if (!b) {
                valid = b;
            }
        }
        return valid;
    }

    /**
     * Toggles the selection of an ingredient within the specified category.
     *
     * @param position   The position of the category item.
     * @param ingredient The ingredient to select or unselect.
     */
    private void toggleSelection(int position, Ingredient ingredient) {
        boolean isMultiSelection = items.get(position).getIngredient().hasMultipleSelection();
        // A fresh list is built and stored, so the list already in the map is never changed in
        // place.
        List<Ingredient> selectedIngredients = new ArrayList<>();
        // Single choice: the tapped ingredient replaces whatever the category held.
        if (!isMultiSelection) {
            selectedIngredients.add(ingredient);
        } else {
            if (selectedByCategory.get(position) != null) {
                selectedIngredients.addAll(selectedByCategory.get(position));
            }
            // Multi choice: tapping a selected ingredient removes it, tapping any other adds it.
            if (!AppUtils.isListEmpty(selectedIngredients) && selectedIngredients.contains(ingredient)) {
                selectedIngredients.remove(ingredient);
            } else {
                selectedIngredients.add(ingredient);
            }
        }
        // A category whose last pick was removed leaves the map, so the map size counts only
        // categories with at least one pick.
        if (!AppUtils.isListEmpty(selectedIngredients)) {
            selectedByCategory.put(position, selectedIngredients);
        } else {
            selectedByCategory.remove(position);
        }
        updateSummary();
    }

    /**
     * Notifies the adapter that the dataset has changed to update the UI.
     */
    private void refreshAdapter() {
        adapter9.notifyDataSetChanged();
    }

    /**
     * Updates the observable summary information, including selected ingredients,
     * total price, quantity, and selection progress.
     */
    private void updateSummary() {
        StringBuilder namesText = new StringBuilder();
        // The sum is rebuilt from every selection on each call. Example: picks priced 1.5 and 2.0
        // with quantity 3 give priceSum 3.5 and a total of 10.5.
        priceSum = 0;
        for (List<Ingredient> ingredients : selectedByCategory.values()) {
            for (Ingredient i : ingredients) {
                namesText.append(i.getName());
                namesText.append(" ");
                priceSum += i.getPrice();
            }
        }
        if (!TextUtils.isEmpty(namesText.toString())) {
            selectedNames.set(namesText.toString());
        } else {
            selectedNames.set("--");
        }
        priceSumText.set(AppUtils.formatPriceDefaultCurrency(priceSum));
        totalPriceText.set(AppUtils.formatPriceDefaultCurrency(quantity.get() * priceSum));
        selectionCount.set(selectedByCategory.size() + "/" + ingredients.size());
        // Example: 3 of 4 categories with picks give "3/4" and (int)(0.75 * 100) = 75 percent.
        progressPercent.set((int) ((float) selectedByCategory.size() / ingredients.size() * 100));
    }

    /**
     * Called on start. Triggers ingredient loading.
     */
    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        loadIngredients();
    }

    /**
     * Validates the selected ingredients and adds the product to the basket.
     * Sends product data to the repository and handles response.
     */
    public void addToBasket() {
        // Nothing is sent and loading is not started unless every group validates.
        if (allItemsChecked()) {
            setLoading(true);
            HashMap<String, Object> data = new HashMap<>();
            ArrayList<Map<String, Object>> listSelectedIngredient = new ArrayList<>();

            for (List<Ingredient> ingredientList : selectedByCategory.values()) {
                for (Ingredient ingredient : ingredientList) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("id", ingredient.getId());
                    // Each ingredient is sent once with qty 1; the product quantity goes
                    // separately under the top-level "qty" key.
                    item.put("qty", 1);
                    listSelectedIngredient.add(item);
                }
            }
            data.put("items", listSelectedIngredient);
            data.put("qty", quantity.get());
            // The note key is left out entirely when the note is empty.
            if (!TextUtils.isEmpty(note.get())) {
                data.put("note", note.get());
            }
            getRepository().addToBasket(getLifecycleOwner(), data, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    stopLoading();
                    showSuccessMessage(getString2(R.string.added_to_basket_success));
                    clearStack();
                }

                @Override
                public void onError(ApiError error) {
                    stopLoading();
                    showToast(error.getMessage());
                }
            });
        }
    }

    /**
     * Decreases the quantity of the product if greater than 1
     * and updates the total price.
     */
    public void decrementQuantity() {
        // Quantity never drops below 1. The total uses the priceSum stored by the last
        // updateSummary, without rescanning the selections.
        if (quantity.get() == 1) {
            return;
        }
        quantity.set(quantity.get() - 1);
        totalPriceText.set(AppUtils.formatPriceDefaultCurrency(quantity.get() * priceSum));
    }

    /**
     * Increases the quantity of the product and updates the total price.
     */
    public void incrementQuantity() {
        quantity.set(quantity.get() + 1);
        totalPriceText.set(AppUtils.formatPriceDefaultCurrency(quantity.get() * priceSum));
    }
}
