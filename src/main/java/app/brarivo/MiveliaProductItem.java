/*
 * Cart-row view model that reuses BasketItemViewModel for a mivelia item and only supplies the
 * mivelia row layout.
 */
package app.brarivo;

import app.basket.BasketItemViewModel;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.CartItemBase;

public class MiveliaProductItem extends BasketItemViewModel {
    public MiveliaProductItem(CartItemBase item) {
        super(item);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.mivelia_product_item_layout;
    }
}
