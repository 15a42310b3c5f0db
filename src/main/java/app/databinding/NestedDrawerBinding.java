/*
 * Declares an abstract binding base for a drawer layout with a scroll view, a container and three
 * lazily inflated stubs, plus bindable drawer-open, page-index and tab-index variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class NestedDrawerBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * Each ViewStubProxy holds only its stub until inflation; the inflated view exists only after
     * that.
     */
    @NonNull
    public final ViewStubProxy firstStub;
    /**
     * An ObservableBoolean: changing its value fires its own change callbacks without replacing
     * the field.
     */
    @Bindable
    protected ObservableBoolean mDrawerOpen;
    /**
     * The page and tab indexes are boxed Integers, so either may be null as well as a number.
     */
    @Bindable
    protected Integer mPageIndex;
    @Bindable
    protected Integer mTabIndex;
    @NonNull
    public final ViewStubProxy secondStub;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ViewStubProxy thirdStub;
    @NonNull
    public final NestedScrollView scrollView;

    protected NestedDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NestedScrollView scrollView, DrawerLayout drawerLayout, ViewStubProxy firstStub
        , ViewStubProxy secondStub, LinearLayout container, ViewStubProxy thirdStub) {
        // The views are stored in the parameter order scroll view, drawer, first stub, second
        // stub, container, third stub.
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.drawerLayout = drawerLayout;
        this.firstStub = firstStub;
        this.secondStub = secondStub;
        this.container = container;
        this.thirdStub = thirdStub;
    }

}
