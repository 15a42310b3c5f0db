/*
 * Turns one cart item into observable text, flags and a total price for a data-bound basket row,
 * and picks the row layout. The constructor sets every field to its start value, then copies the
 * item in through bindProduct. bindProduct works out the unit price and the price of extras, fills
 * the name, image, price and detail texts, and hooks quantity so each change reruns updateTotal.
 * The return-mode flag decides the layout and, with the selectable flag, the enabled state. When
 * dynamic theming is on, the button colour is read from the shared settings instance.
 */
package app.basket;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.CartItemBase;
import com.valnelio.retailakbase.data.model.product.ProductItem;

import app.codec.StringDecoder;
import app.model.product.OptionKey;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.settings2.ThemeColors;
import app.ui.selection.BaseSelectableItem;
import app.util.AppUtils;
import model.Topping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class BasketItemViewModel extends BaseSelectableItem
{
    /**
     * Unit price before extras. It is the discounted price when the item carries a discount,
     * otherwise the item's own price.
     */
    private float basePrice;
    /**
     * Sum of the item's topping prices for one unit. It starts at zero and is added to once, in
     * bindProduct.
     */
    private float extrasPrice;
    /**
     * Raw number behind the formatted total text. It is (basePrice + extrasPrice) * quantity.
     */
    public float totalPrice;

    public ObservableField<CartItemBase> product;
    public ObservableInt quantity;
    public ObservableField<String> name;
    public ObservableField<String> variantNames;
    public ObservableField<String> imageUrl;
    public ObservableField<String> details;
    public ObservableField<String> priceText;
    public ObservableField<String> price;
    public ObservableField<String> unitPriceText;
    public ObservableField<String> total;
    public ObservableBoolean editable;
    public ObservableBoolean highlighted;
    public ObservableInt buttonColor;

    public ObservableBoolean enabled;
    public ObservableBoolean selectable;

    /**
     * When set, getLayoutRes returns the return-item layout whatever layoutKind holds, and enabled
     * can become true.
     */
    public boolean returnMode;

    /**
     * Key that getLayoutRes matches to pick one of the basket item layouts.
     */
    private final String layoutKind;

    private final AppSettings palette = AppSettings.getInstance();

    /**
     * Uses a fixed layout key, no theme colours and return mode off.
     */
    public BasketItemViewModel(CartItemBase product) {
        this(product, StringDecoder.decode((long) 3809635991552L), null);
    }

    public BasketItemViewModel(CartItemBase product, String layout, ThemeColors themeColors) {
        this(product, false, layout, themeColors);
    }

    /**
     * Keeps the caller's return-mode flag but uses a fixed layout key.
     */
    public BasketItemViewModel(CartItemBase product, boolean reordering, ThemeColors themeColors) {
        this(product, reordering, StringDecoder.decode((long) 3813930958848L), themeColors);
    }

    public BasketItemViewModel(CartItemBase product, boolean reordering, String layout, ThemeColors themeColors) {
        super(themeColors);
        buttonColor = new ObservableInt(0);
        this.product = new ObservableField<>();
        quantity = new ObservableInt(1);

        name = new ObservableField<>(StringDecoder.decode((long) 3818225926144L));
        variantNames = new ObservableField<>(StringDecoder.decode((long) 3822520893440L));
        imageUrl = new ObservableField<>(StringDecoder.decode((long) 3826815860736L));
        details = new ObservableField<>(StringDecoder.decode((long) 3831110828032L));
        priceText = new ObservableField<>(StringDecoder.decode((long) 3835405795328L));
        price = new ObservableField<>(StringDecoder.decode((long) 3839700762624L));
        unitPriceText = new ObservableField<>(StringDecoder.decode((long) 3843995729920L));
        total = new ObservableField<>(StringDecoder.decode((long) 3848290697216L));

        editable = new ObservableBoolean(false);
        highlighted = new ObservableBoolean(false);

        basePrice = 0;
        extrasPrice = 0;
        totalPrice = 0;

        // enabled is true only while both returnMode and selectable are true. The same rule is
        // applied here and in setSelectable.
        enabled = new ObservableBoolean(true);
        selectable = new ObservableBoolean(false);

        returnMode = reordering;

        // selectable was just set to false, so enabled starts false in every mode until
        // setSelectable is called.
        enabled.set(reordering && selectable.get());

        this.layoutKind = layout;

        // Runs after every observable exists and both prices are zero, because bindProduct writes
        // to the fields and adds to extrasPrice.
        bindProduct(product);

        // Needed even though bindProduct sets quantity. ObservableInt sends no change event when
        // the new value equals the old one, so an item with quantity 1 would otherwise leave the
        // total unset.
        updateTotal();
        if (AppSettings.isDynamicEnabled()) {
            buttonColor.set(resolveColor(AppSettingKey.BUTTON_ACTIVE_COLOR));
        }
    }

    private void bindProduct(CartItemBase product) {
        this.product.set(product);
        name.set(product.getName());

        // Joins the ingredient names, each followed by the same decoded separator.
        if (!AppUtils.isListEmpty(product.getSandwichIngredients())) {
            StringBuilder ingredientsNames = new StringBuilder();
            for (ProductItem ingredient : product.getSandwichIngredients()) {
                ingredientsNames.append(ingredient.getName()).append(StringDecoder.decode((long) 3981434683392L));
            }
            // Drops the last two characters of the joined text. This runs only when the list has
            // entries.
            String tempIngredientsNames = ingredientsNames.substring(0, ingredientsNames.length() - 2);
            variantNames.set(tempIngredientsNames);
        }

        this.imageUrl.set(AppUtils.isListEmpty(product.getImages()) ? StringDecoder.decode((long) 3994319585280L) : product.getImages().get(0));
        // Both this price and unitPriceText switch to the discounted price when a discount is
        // present, while price always shows the undiscounted value.
        this.basePrice = product.getDiscount() == null ? product.getPriceValue() : product.getDiscount().getDiscountedPrice();
        this.priceText.set(product.getDiscount() ==null ? StringDecoder.decode((long) 3998614552576L) : product.getDiscount().getTag());
        this.unitPriceText.set(product.getDiscount() == null ? StringDecoder.decode((long) 4002909519872L) : AppUtils.formatPriceDefaultCurrency(product.getDiscount().getDiscountedPrice()));
        this.price.set(AppUtils.formatPriceDefaultCurrency(product.getPriceValue()));
        // Toppings take precedence over variant values, and variant values over the plain
        // description. Only one of the three sources fills details.
        if (!AppUtils.isListEmpty(product.getToppings())) {
            for (Topping topping : product.getToppings()) {
                extrasPrice += topping.getPrice();
            }
            String details = product.getToppings().toString();
            // Cuts off the first and last character of the list's text form before prefixing the
            // extras label.
            this.details.set(AppUtils.getFormattedString(R.string.extras_label) + details.substring(1, details.length() -1));
        } else if (!AppUtils.isListEmpty(product.getVariantValues())) {
            this.details.set(groupSummary(product.getVariantValues()));
        } else {
            this.details.set(product.getDescription());
        }

        // The callback is registered before quantity is set from the item, so the set on the next
        // step already recomputes the total.
        quantity.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable observable, int i) {
                updateTotal();
            }
        });
        quantity.set(product.getQuantity());
    }

    private void updateTotal() {
        // Example: basePrice 4.50, extrasPrice 1.00 and quantity 3 give (4.50 + 1.00) * 3 = 16.50,
        // which is formatted into total.
        totalPrice = (basePrice + extrasPrice) * quantity.get();
        total.set(AppUtils.formatPriceDefaultCurrency(totalPrice));
    }

    public static boolean isValidLayout(String layoutKey) {
        return false;
    }

    // Groups the options by their group name and writes each group name followed by its options.
    private String groupSummary(List<OptionKey> options) {
        // Options with the same variant id share one list and keep their input order within it.
        StringBuilder sb = new StringBuilder();

        Map<String, List<OptionKey>> groups = new HashMap<>();
        for (OptionKey option : options) {
            if (groups.containsKey(option.getVariantId())) {
                List<OptionKey> group = groups.get(option.getVariantId());
                Objects.requireNonNull(group);
                group.add(option);
            } else {
                List<OptionKey> group = new ArrayList<>();
                group.add(option);
                groups.put(option.getVariantId(), group);
            }
        }

        // The groups come out in HashMap order, which need not match the input order. Each variant
        // id is followed directly by its list's text form, with no separator in between.
        for (String groupKey : (Set<String>) groups.keySet()) {
            sb.append(groupKey).append(groups.get(groupKey));
        }

        return sb.toString();
    }

    /**
     * Looks up the colour in the shared settings instance. It is only called when dynamic theming
     * is enabled.
     */
    private Integer resolveColor(AppSettingKey key) {
        return palette.getThemeColor(key);
    }

    @Override
    public int getLayoutRes() {
        // Return mode is checked before layoutKind is looked at.
        if (returnMode) {
            return R.layout.order_return_item_layout;
        }
        String kind = this.layoutKind;
        // Several keys map to type 4. A key that matches none of them falls back to type 1, the
        // same as the first key.
        if (kind.equals(StringDecoder.decode((long) 3852585664512L))) {
            return R.layout.basket_item_type_1_layout;
        } else if (kind.equals(StringDecoder.decode((long) 3878355468288L))) {
            return R.layout.basket_item_type_2_layout;
        } else if (kind.equals(StringDecoder.decode((long) 3865470566400L))) {
            return R.layout.basket_item_type_3_layout;
        } else if (kind.equals(StringDecoder.decode((long) 3891240370176L))) {
            return R.layout.basket_item_type_4_layout;
        } else if (kind.equals(StringDecoder.decode((long) 3904125272064L))) {
            return R.layout.basket_item_type_4_layout;
        } else if (kind.equals(StringDecoder.decode((long) 3929895075840L))) {
            return R.layout.basket_item_type_5_layout;
        } else if (kind.equals(StringDecoder.decode((long) 3917010173952L))) {
            return R.layout.basket_item_type_4_layout;
        } else if (kind.equals(StringDecoder.decode((long) 3942779977728L))) {
            return R.layout.basket_item_type_7_layout;
        } else if (kind.equals(StringDecoder.decode((long) 3955664879616L))) {
            return R.layout.basket_item_type_9_layout;
        } else if (kind.equals(StringDecoder.decode((long) 3968549781504L))) {
            return R.layout.basket_item_type_10_layout;
        } else {
            return R.layout.basket_item_type_1_layout;
        }
    }

    public CartItemBase getProduct() {
        return this.product.get();
    }

    /**
     * Recomputes enabled so it stays equal to returnMode && selectable. Outside return mode this
     * always leaves enabled false.
     */
    public void setSelectable(boolean selectable) {
        this.selectable.set(selectable);
        enabled.set(returnMode && selectable);
    }
}
