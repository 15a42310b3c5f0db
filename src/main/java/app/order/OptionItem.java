/*
 * Pairs an Option with a drawable resource for display, and falls back to a decoded default title
 * when no option is attached.
 */
package app.order;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.codec.StringDecoder;

public class OptionItem {
    @StringRes
    private int titleResId;
    @DrawableRes
    private int iconResId;
    private Option option;

    public OptionItem(Option option, int iconResId) {
        this.option = option;
        this.iconResId = iconResId;
    }

    public int getIconRes() {
        return iconResId;
    }

    /**
     * A null option selects the fallback; otherwise the option's name is returned, even if that
     * name is null.
     */
    public String getTitle() {
        return (option != null) ? option.getName() : StringDecoder.decode(46205258170368L);
    }

    public int getTitleRes() {
        return titleResId;
    }

    public Option getOption() {
        return option;
    }
}
