/*
 * Holds a menu entry's title, icon resource and click listener and exposes them through getters.
 */
package menu;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MenuItem {

    private String title;
    private @DrawableRes int iconRes;
    private View.OnClickListener onClickListener;

    public @Nullable View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public @DrawableRes int getIconRes() {
        return iconRes;
    }

    public @NonNull String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses only title and iconRes. Two entries with the same title and icon are equal
        // even if their click listeners differ.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MenuItem menuItem = (MenuItem) o;

        if(iconRes != menuItem.iconRes) return false;
        return title.equals(menuItem.title);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, using the usual multiplier of 31, so
        // equal entries hash alike.
        int result = title.hashCode();
        result = 31 * result + iconRes;
        return result;
    }
}
