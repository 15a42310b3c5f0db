/*
 * Builds a feature tag cell from a FeaturedTag that shows either the tag's image or a colored text
 * label, never both.
 */
package ui.product.viewmodel;

import android.graphics.Color;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.FeaturedTag;

import app.ui.selection.BaseSelectableItem;
import app.util.AppUtils;

public class ProductFeatureTagViewModel extends BaseSelectableItem {

    // Tag
    public ObservableField<String> image = new ObservableField<>("");

    public ObservableField<String> name = new ObservableField<>("");
    public ObservableInt textColor = new ObservableInt();
    public ObservableInt backgroundColor = new ObservableInt();

    public ProductFeatureTagViewModel(FeaturedTag tag) {

        // A non-empty image wins, and name and both colors keep their defaults.
        if (!AppUtils.isNullOrEmptyText(tag.getImage())) {
            image.set(tag.getImage());
        } else {

            name.set(tag.getName());
            // Color.parseColor accepts strings such as "#RRGGBB" and throws
            // IllegalArgumentException on text it cannot parse.
            backgroundColor.set(Color.parseColor(tag.getBackgroundColor()));
            // The text is white when the parsed background is dark and black otherwise, so the
            // label contrasts with its fill.
            textColor.set(AppUtils.getColorById(AppUtils.isColorDark(backgroundColor.get()) ? R.color.white : R.color.black));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.product_feature_tag_item_layout;
    }
}
