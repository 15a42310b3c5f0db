/*
 * List-item view model for a banner: it holds observable text for data binding and picks one of
 * three layouts from its banner type.
 */
package app.banner;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;

import app.ui.selection.BaseSelectableItem;

public class BannerItemViewModel extends BaseSelectableItem {
    public ObservableField<String> text = new ObservableField<>("");
    private BannerType type;

    public BannerItemViewModel(
        String text, BannerType type) {
        this.text.set(text);
        this.type = type;
    }

    @Override
    public int getLayoutRes() {
        // SELECTOR and SWIPE map to their own layouts and the default branch covers any other
        // constant; a null type makes the switch throw.
        switch (type) {
            case SELECTOR:
                return R.layout.banner_item_selector;
            case SWIPE:
                return R.layout.banner_item_swipe;
            default:
                return R.layout.banner_item;
        }
    }

    public enum BannerType {
        SELECTOR,
        SWIPE
    }
}
