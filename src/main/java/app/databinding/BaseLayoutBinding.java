/*
 * Abstract data binding base for a drawer screen. A subclass maps the views, wraps the stubs in
 * ViewStubProxy and passes them to the constructor, which stores them as final fields.
 * drawerState, toolbarTitle and toolbarIcon are the bindable variables the subclass binds into
 * those views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The activities' wrapper layout (base_layout): a drawer layout whose content column holds the
 * toolbar stub, the screen's content frame and the empty-state and loading stubs, and whose drawer
 * holds the drawer menu stub.
 */
public abstract class BaseLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * A ViewStubProxy stands for a stub that may not be inflated yet; its view and binding exist
     * only after inflation.
     */
    @NonNull
    public final ViewStubProxy drawerInnerStub;
    @NonNull
    public final ViewStubProxy stateStub;
    @NonNull
    public final ViewStubProxy categoryStub;
    @NonNull
    public final LinearLayout drawerContainer;
    @NonNull
    public final ViewStubProxy drawerStub;
    /**
     * Held as an ObservableBoolean, so its changes can be observed without a new variable being
     * set.
     */
    @Bindable
    protected ObservableBoolean drawerState;
    /**
     * Boxed Integer, so unlike an int it can be null.
     */
    @Bindable
    protected Integer toolbarTitle;
    @Bindable
    protected Integer toolbarIcon;

    protected BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout contentFrame, DrawerLayout drawerLayout, ViewStubProxy drawerInnerStub,
        ViewStubProxy stateStub, ViewStubProxy categoryStub, LinearLayout drawerContainer,
        ViewStubProxy drawerStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.drawerLayout = drawerLayout;
        this.drawerInnerStub = drawerInnerStub;
        this.stateStub = stateStub;
        this.categoryStub = categoryStub;
        this.drawerContainer = drawerContainer;
        this.drawerStub = drawerStub;
    }
}
