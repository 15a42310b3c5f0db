/*
 * Declares an abstract binding base for a layout with an action button, an icon and three text
 * views, bound to a CategoryViewModel held in itemData.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.category.viewmodel.CategoryViewModel;

public abstract class ButtonTextsBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView footerView;
    @Bindable
    protected CategoryViewModel itemData;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final AppCompatButton actionButton;

    protected ButtonTextsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton actionButton, ImageView iconView, TextView titleView, TextView subtitleView
        , TextView footerView) {
        // The views are then stored as passed. Their parameter order (button, icon, title,
        // subtitle, footer) differs from the field order, and a caller that swaps the TextViews
        // still compiles.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

}
