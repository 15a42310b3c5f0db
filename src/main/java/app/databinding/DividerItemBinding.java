/*
 * Holds a list item's top and bottom divider views, an image and title and subtitle text, with a
 * DividerViewModel variable for a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import i5.DividerViewModel;

public abstract class DividerItemBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected DividerViewModel mViewModel;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Parameters come as top divider, bottom divider, image, title, subtitle, which differs from
     * the field declaration order. Callers pass them by position, so swapping two would swap the
     * fields.
     */
    protected DividerItemBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , View dividerTop, View dividerBottom, ImageView image, TextView titleText, TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
