/*
 * Declares an abstract binding base for a swipe-to-refresh list with an action button, a lazily
 * inflated stub and an included clickable layout, bound to an AddressSelectViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import address.AddressSelectViewModel;

public abstract class ListRefreshBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;
    /**
     * A ViewStubProxy keeps the stub until it is inflated and only then holds the inflated view,
     * so code must not assume that view exists earlier.
     */
    @NonNull
    public final ViewStubProxy stub;
    /**
     * This is the binding of an included layout, not a view; the included views are reached
     * through it.
     */
    @NonNull
    public final ClickableBinding clickableBinding;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @Bindable
    protected AddressSelectViewModel refreshData;

    protected ListRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton actionButton, ViewStubProxy stub, ClickableBinding clickableBinding
        , RecyclerView itemList, SwipeRefreshLayout refreshLayout) {
        // Local field count goes to the base class; the five parts are then stored in parameter
        // order.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.stub = stub;
        this.clickableBinding = clickableBinding;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
    }

}
