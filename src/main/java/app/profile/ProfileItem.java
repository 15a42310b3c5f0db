/*
 * Describes one row of the profile list: its icon, title resource, subtitle, enabled and clickable
 * flags, background colour and, for rows built from a loaded category, that category. The
 * no-argument constructor makes a dummy row drawn with the dummy layout, which the profile list
 * uses as a separator. Every other constructor chains into the seven-argument one and fills in
 * defaults along the way.
 */
package app.profile;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.content.CategoryContainer;
import app.settings2.ThemeColors;
import app.ui.selection.BaseSelectableItem;
import app.util.AppUtils;

import com.valnelio.retailakbase.R;

public class ProfileItem extends BaseSelectableItem {

    public ObservableInt backgroundColor = new ObservableInt(Color.TRANSPARENT);
    public ObservableField<String> subtitle = new ObservableField<>("");
    public Drawable icon = null;
    public boolean enabled = true;
    private int titleRes = 0;
    private final boolean dummy;
    public boolean clickable = false;
    private CategoryContainer section;

    @Override
    public int getLayoutRes() {
        return dummy ? R.layout.dummy_data : R.layout.profile_item_layout;
    }

    public CategoryContainer getSection() {
        return section;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * Dummy rows keep titleRes 0, a null icon and a null section, so a click on one matches no
     * branch in ProfileViewModel.onIdChanged.
     */
    public ProfileItem() {
        dummy = true;
    }

    public ProfileItem(@StringRes int titleRes, boolean clickable, ThemeColors themeColors) {
        this(0, titleRes, true, Color.TRANSPARENT, clickable, themeColors);
    }

    public ProfileItem(@DrawableRes int iconRes, @StringRes int titleRes, boolean clickable, ThemeColors themeColors) {
        this(iconRes, titleRes, true, Color.TRANSPARENT, clickable, themeColors);
    }

    public ProfileItem(@DrawableRes int iconRes, @StringRes int titleRes, boolean enabled, boolean clickable, ThemeColors themeColors) {
        this(iconRes, titleRes, enabled, Color.TRANSPARENT, clickable, themeColors);
    }

    /**
     * Title and subtitle come from the category, and section is set after the chained call, so
     * only rows built here return a non-null getSection().
     */
    public ProfileItem(@DrawableRes int iconRes, CategoryContainer category, boolean clickable, ThemeColors themeColors) {
        this(iconRes, category.getTitleRes(), category.getSubtitle(), true, Color.TRANSPARENT, clickable, themeColors);
        this.section = category;
    }

    public ProfileItem(@DrawableRes int iconRes, @StringRes int titleRes, boolean enabled, int bgColor, boolean clickable, ThemeColors themeColors) {
        // Without an explicit subtitle, the subtitle holds the formatted text of the title
        // resource itself.
        this(iconRes, titleRes, AppUtils.getFormattedString(titleRes), enabled, bgColor, clickable, themeColors);
    }

    public ProfileItem(@DrawableRes int iconRes, @StringRes int titleRes, String subtitle, boolean enabled, int bgColor, boolean clickable, ThemeColors themeColors) {
        super(themeColors);
        this.clickable = clickable;
        // A resource id of 0 means no icon, and icon stays null.
        if (iconRes != 0) {
            this.icon = AppUtils.getDrawableById(iconRes);
        }
        this.titleRes = titleRes;
        this.subtitle.set(subtitle);
        this.dummy = false;
        this.enabled = enabled;
        // Color.TRANSPARENT (0) doubles as "use default" and becomes white, so a transparent
        // background cannot be chosen. For example, the constructor taking a title and a clickable
        // flag passes icon 0 and TRANSPARENT, which gives a row with no icon and a white
        // background.
        this.backgroundColor.set(bgColor == Color.TRANSPARENT ? AppUtils.getColorById(R.color.white) : bgColor);
    }
}
