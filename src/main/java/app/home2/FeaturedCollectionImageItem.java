/*
 * One image entry of a featured collection. The image string is stored in the observable text
 * field, and imageSize starts at 70 for the item layout to bind.
 */
package app.home2;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.R;

import app.ui.selection.BaseSelectableItem;

public class FeaturedCollectionImageItem extends BaseSelectableItem {

    public ObservableInt imageSize = new ObservableInt(70);
    public ObservableField<String> text = new ObservableField<>("");

    public FeaturedCollectionImageItem(String image) {
        this.text.set(image);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_featured_collection_img_item_layout;
    }
}
