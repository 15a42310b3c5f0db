/*
 * Holds an ExpandableListView with a VariantListViewModel and a Boolean flag, both kept for a
 * concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.variants.VariantListViewModel;

public abstract class ExpandableListBinding2 extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected VariantListViewModel mViewModel;
    @NonNull
    public final ExpandableListView expandableList;
    /**
     * Being a Boolean object rather than a primitive, the flag can be null.
     */
    @Bindable
    protected Boolean mExpanded;

    protected ExpandableListBinding2(Object bindingComponent, @NonNull View root, int localFieldCount
        , ExpandableListView expandableList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.expandableList = expandableList;
    }
    /**
     * Declared abstract so code holding this base type can set the view model; the concrete
     * subclass supplies the body.
     */
    public abstract void setViewModel(@Nullable VariantListViewModel ViewModel);

}
