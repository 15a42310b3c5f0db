/*
 * Declares an abstract binding base for a tabbed, swipe-to-refresh screen with two lists and two
 * lazily inflated stubs, bound to a CatalogueViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.catalogue.CatalogueViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsRefreshBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final TabLayout tabLayout;
    @Bindable
    protected CatalogueViewModel adapterData;
    /**
     * Each ViewStubProxy holds only its stub until inflated, so the inflated view may still be
     * absent.
     */
    @NonNull
    public final ViewStubProxy secondStub;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ViewStubProxy firstStub;

    protected TabsRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewStubProxy firstStub, ViewStubProxy secondStub, RecyclerView firstList, RecyclerView secondList
        , SwipeRefreshLayout refreshLayout, TabLayout tabLayout) {
        // Stores the views in parameter order: both stubs, both lists, then the refresh layout and
        // the tabs. The two lists share a type, so swapping them still compiles.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstStub = firstStub;
        this.secondStub = secondStub;
        this.firstList = firstList;
        this.secondList = secondList;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
    }

}
