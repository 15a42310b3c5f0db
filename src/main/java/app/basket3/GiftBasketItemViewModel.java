/*
 * Wraps one cart line as a basket row: the parent model is built from its product, the quantity
 * starts from the line, and getItem returns the line for server calls.
 */
package app.basket3;

import app.basket.BasketItemViewModel;
import app.settings2.ThemeColors;

import com.valnelio.retailakbase.data.model.CartItem;

public class GiftBasketItemViewModel extends BasketItemViewModel {

    private final CartItem item;

    public GiftBasketItemViewModel(CartItem item, String type, ThemeColors themeColors) {
        super(item.getProduct(), type, themeColors);
        this.item = item;
        quantity.set(item.getQuantity());
    }

    public CartItem getItem() {
        return item;
    }
}
