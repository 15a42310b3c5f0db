/*
 * Base for bindable list items: each names its layout resource through getLayoutRes and carries an
 * optional theme plus three font key strings with fixed defaults.
 */
package app.ui.selection;

import androidx.annotation.LayoutRes;

import app.settings2.ThemeColors;

public abstract class BaseSelectableItem {

    public ThemeColors  theme;
    public String       regularFont = "FONT_REGULAR";
    public String       mediumFont  = "FONT_MEDIUM";
    public String       boldFont    = "FONT_BOLD";

    public BaseSelectableItem() {

    }

    public BaseSelectableItem(ThemeColors theme) {
        this.theme = theme;
    }

    @LayoutRes
    public abstract int getLayoutRes();
}
