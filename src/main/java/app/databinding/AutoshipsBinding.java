/*
 * Abstract data binding base for a screen with a button, a list and a swipe-to-refresh container:
 * a subclass maps the views and passes them to the constructor, which keeps them as final fields
 * alongside the bindable MiveliaListViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import brarivo.MiveliaListViewModel;

/**
 * The autoships list (autoships_layout): a refreshable list and the button that creates one.
 */
public abstract class AutoshipsBinding extends ViewDataBinding {
    @Bindable
    protected MiveliaListViewModel mViewModel;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * _localFieldCount is handed to ViewDataBinding as the number of observed-field slots the
     * subclass will register.
     */
    protected AutoshipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton button, RecyclerView list, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }
}
