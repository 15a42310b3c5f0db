/*
 * Declares an abstract binding base for an icon, a title and a divider, with a
 * ConcernItemViewModel held in iconData.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import concern.viewmodel.ConcernItemViewModel;

public abstract class IconTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView iconView;
    @Bindable
    protected ConcernItemViewModel iconData;

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerView, ImageView iconView, TextView titleView) {
        // Views are stored in the parameter order divider, icon, title; the divider is typed only
        // as View.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

}
