/*
 * Wraps one content item as a bindable list row, copying its title, screen name, description and
 * image URL into observable fields and picking a row layout from its cell type. The text color is
 * chosen once, at construction, from the theme's primary color, so it does not follow later theme
 * changes.
 */
package dynamiccontent;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.R;

import app.settings2.ThemeColors;
import app.ui.selection.BaseSelectableItem;
import app.util.AppUtils;

import app.content.CategoryContainer.ContentItem;

public class ContentItemViewModel extends BaseSelectableItem {

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> screenName = new ObservableField<>("");
    public ObservableField<String> description = new ObservableField<>("");
    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableInt textColor = new ObservableInt(0);

    /**
     * Kept so callers can read the raw item, for example its screen name and content id when a row
     * is tapped.
     */
    private final ContentItem content;
    private final CellType cellType;

    public enum CellType {
        HOME_CELL,
        RECENT_CELL,
        ITEM_CELL
    }

    @Override
    public int getLayoutRes() {

        // HOME_CELL and RECENT_CELL get their own layouts; ITEM_CELL, or a null cell type, falls
        // through to the default item layout.
        if (cellType == CellType.HOME_CELL) {
            return R.layout.home_blog_item_layout;
        } else if (cellType == CellType.RECENT_CELL) {
            return R.layout.dynamic_content_recent_item_layout;
        }

        return R.layout.dynamic_content_item_layout;
    }

    public ContentItem getContent() {
        return content;
    }

    /**
     * Defaults to ITEM_CELL, the form the paged content data source uses for each row.
     */
    public ContentItemViewModel(ContentItem content, ThemeColors settings) {
        this(content, CellType.ITEM_CELL, settings);
    }

    public ContentItemViewModel(ContentItem content, CellType cellType, ThemeColors settings) {
        super(settings);
        this.cellType = cellType;
        this.content = content;
        this.title.set(content.getTitle());
        this.screenName.set(content.getScreenName());
        this.description.set(content.getDescription());
        this.imageUrl.set(content.getImageUrl());
        // Light text on a dark primary color, dark text otherwise
        this.textColor.set(AppUtils.getColorById(
                AppUtils.isColorDark(settings.primaryColor.get()) ?
                        R.color.white : R.color.black));
    }
}
