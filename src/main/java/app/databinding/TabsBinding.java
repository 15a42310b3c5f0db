/*
 * Holds the root ConstraintLayout, a TabLayout and a ViewPager, together with a bound
 * AuthorizationViewModel; a concrete subclass passes the views to the constructor, and they stay
 * fixed afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valnelio.retailakbase.ui.view.authorization.AuthorizationViewModel;

public abstract class TabsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * The tabs and the pager are stored side by side, and this class does not link them to each
     * other.
     */
    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager pager;

    @Bindable
    protected AuthorizationViewModel viewModel;

    /**
     * The root, tabs and pager must be passed in that order after the three ViewDataBinding
     * arguments.
     */
    protected TabsBinding(Object _bindingComponent,
                          View _root,
                          int _localFieldCount,
                          ConstraintLayout root,
                          TabLayout tabs,
                          ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
    }

}
