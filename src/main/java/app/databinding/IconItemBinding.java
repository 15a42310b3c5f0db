/*
 * Holds the icon, badge, label and enclosing ConstraintLayout of a drawer entry, with a
 * DrawerItemViewModel variable for a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;

import app.drawer.DrawerItemViewModel;

public abstract class IconItemBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected DrawerItemViewModel mViewModel;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final ConstraintLayout root;

    protected IconItemBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout, ImageView icon, ImageView badge, TextView label
    ) {
        // The root View goes to the base class, while the field root takes rootLayout. Because the
        // parameter hides the field, this.root is needed to reach the field.
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.icon = icon;
        this.badge = badge;
        this.label = label;
    }

}
