/*
 * Shows a featured collection's name, description and images. A single image is exposed through
 * singleItemText with singleItem true. Two or more images become FeaturedCollectionImageItem
 * entries in an adapter with no click listener, and no images leave both empty.
 */
package app.home2;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.HomeSectionType;

import app.settings2.AppSettings;
import app.settings2.ThemeColors;
import app.ui.selection.ItemAdapter;
import home.model.Collection2;

import java.util.ArrayList;

public class FeaturedCollectionSection extends BaseHomeSection {

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableBoolean singleItem = new ObservableBoolean(false);
    public ObservableField<String> singleItemText = new ObservableField<>("");
    private final ArrayList<FeaturedCollectionImageItem> items = new ArrayList<>();
    /**
     * The adapter wraps items itself, so adding to items and notifying refreshes the bound list.
     */
    public ItemAdapter<FeaturedCollectionImageItem> adapter = new ItemAdapter<>(items, null);
    private final Collection2 collection;

    public FeaturedCollectionSection(int viewType, Collection2 collection, View.OnClickListener onClickListener, AppSettings appSettings, ThemeColors colors) {
        super(viewType, HomeSectionType.featuredCollection, onClickListener, appSettings, colors);
        this.collection = collection;
        title.set(collection.getName());
        subtitle.set(collection.getDescription());
        ArrayList<String> images = collection.getImages();
        // Collection and its image list must be non-null, since both are dereferenced here. With
        // three images singleItem is false and three items are added; with one image singleItem is
        // true and items stays empty.
        singleItem.set(images.size() == 1);

        if (images.size() == 1) {
            singleItemText.set(images.get(0));
        } else if (images.size() > 1) {
            for (String image : images) {
                items.add(new FeaturedCollectionImageItem(image));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_featured_collection_layout;
    }
}
