/*
 * Declares an abstract binding base for a titled list section with a subtitle and a RecyclerView,
 * bound to a HomeBlogsSection.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home2.HomeBlogsSection;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
    @Bindable
    protected HomeBlogsSection listData;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView itemList;

    protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, RecyclerView itemList, TextView titleView, TextView subtitleView
        ) {
        // The views are stored in the parameter order root, list, title, subtitle; the two
        // TextViews are easy to swap by mistake.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
