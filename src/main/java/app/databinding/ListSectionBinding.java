/*
 * Holds a section's header and footer text, its container and its RecyclerView, with a
 * CategoriesSection variable for a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import app.home2.CategoriesSection;

public abstract class ListSectionBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected CategoriesSection mViewModel;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Argument order is header, container, recycler view, footer, which differs from the field
     * declaration order. Callers must pass the views in exactly this order, since a wrong order
     * only shows up as a cast or mix-up elsewhere.
     */
    protected ListSectionBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , TextView headerText, androidx.constraintlayout.widget.ConstraintLayout container, androidx.recyclerview.widget.RecyclerView recyclerView
        , TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.container = container;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    }

}
