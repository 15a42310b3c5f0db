/*
 * Holds a RecyclerView and a SwipeRefreshLayout with a variable of type CategoriesFragment, named
 * mViewModel, for a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listing.CategoriesFragment;

public abstract class RefreshableListBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected CategoriesFragment mViewModel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    protected RefreshableListBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    ) {
        // Both references are final, so they are set once here and stay for the binding's life.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
