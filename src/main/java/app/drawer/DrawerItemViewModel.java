/*
 * View model for one navigation-drawer row, holding an observable title, an arrow flag and an icon
 * for data binding. The constructor used decides what the row is: a titled entry from a string
 * resource, a social entry carrying a URL, or a row whose title comes from a CategoryContainer.
 * getLayoutRes picks the layout from the social and plainLayout flags. DrawerViewModel reads
 * titleRes, url or the dynamic content to decide what a click does.
 */
package app.drawer;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;

import app.util.AppUtils;

import app.settings2.ThemeColors;

import app.ui.selection.BaseSelectableItem;

import app.content.CategoryContainer;

public class DrawerItemViewModel extends BaseSelectableItem {
    public ObservableField<String> title = new ObservableField<>("");
    /**
     * Read once per item from a boolean resource when the item is constructed.
     */
    public ObservableBoolean showArrow = new ObservableBoolean(
            AppContext.getBoolean(R.bool.enable_drawer_item_arrow));

    @DrawableRes public int iconRes;
    boolean social = false;
    protected boolean plainLayout = false;

    @StringRes protected int titleRes;
    private String url;
    private CategoryContainer dynamicContent;

    /**
     * The only constructor that sets plainLayout; it calls the no-argument superclass constructor
     * and sets no title.
     */
    public DrawerItemViewModel() {
        plainLayout = true;
    }

    /**
     * social is checked first, so a social item keeps its own layout; otherwise a no-argument
     * instance gets the temporary layout and every other item the standard one.
     */
    @Override public int getLayoutRes() {
        return social ? R.layout.drawer_menu_item_social_layout
                : plainLayout ? R.layout.drawer_menu_temp_layout : R.layout.drawer_menu_item_layout;
    }

    public String getUrl() {
        return url;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public CategoryContainer getDynamicContent() {
        return dynamicContent;
    }

    public DrawerItemViewModel(
            @StringRes int titleRes, @DrawableRes int iconRes, ThemeColors colors) {
        this(titleRes, iconRes, null, colors);
    }

    /**
     * Delegates with titleRes 0, then marks the row social; DrawerViewModel builds its recent
     * items this way from icon and URL pairs.
     */
    public DrawerItemViewModel(@DrawableRes int iconRes, String url, ThemeColors colors) {
        this(0, iconRes, url, colors);
        social = true;
    }

    public DrawerItemViewModel(
            @StringRes int titleRes, @DrawableRes int iconRes, String url, ThemeColors colors) {
        super(colors);
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        title.set(AppUtils.getFormattedString(titleRes));
        this.url = url;
    }

    /**
     * Leaves titleRes at 0 and url null, so these rows are recognised only by their non-null
     * dynamic content; dynamicContent must not be null here.
     */
    public DrawerItemViewModel(
            CategoryContainer dynamicContent, @DrawableRes int iconRes, ThemeColors colors) {
        super(colors);
        this.dynamicContent = dynamicContent;
        this.iconRes = iconRes;
        title.set(dynamicContent.getTitle());
    }
}
