/*
 * Holds the toolbar layout's views and its bound view model as typed fields, so subclasses and
 * callers reach each view without looking it up. A generated subclass finds the views, passes them
 * to the constructor once, and binds the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.toolbar.ToolbarViewModel;

/**
 * Views of toolbar_layout, the screens' toolbar (its binding is ProductDetailsBindingImpl, bound to
 * app.toolbar.ToolbarViewModel): the basket container with its icon and count, the screen's icon
 * and text actions, the menu and up buttons, the logo and the title.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout closeContainer;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView iconCart;
    @NonNull
    public final ImageView iconFavorite;
    @NonNull
    public final ImageView iconSearch;
    @NonNull
    public final ImageView iconShare;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarCart;
    @NonNull
    public final TextView toolbarCartCount;

    @Bindable
    protected ToolbarViewModel viewModel;

    /**
     * The views arrive already found, and each is stored in a final field that is never
     * reassigned. localFieldCount tells the base class how many observable slots the subclass will
     * register.
     */
    protected ToolbarBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout closeContainer, ImageView closeIcon, ImageView iconCart, ImageView iconFavorite,
            ImageView iconSearch, ImageView iconShare, TextView title, Toolbar toolbar, TextView toolbarCart,
            TextView toolbarCartCount) {
        // The base class keeps the root view and sizes its table of observable registrations from
        // localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.closeContainer = closeContainer;
        this.closeIcon = closeIcon;
        this.iconCart = iconCart;
        this.iconFavorite = iconFavorite;
        this.iconSearch = iconSearch;
        this.iconShare = iconShare;
        this.title = title;
        this.toolbar = toolbar;
        this.toolbarCart = toolbarCart;
        this.toolbarCartCount = toolbarCartCount;
    }
}
