/*
 * Feeds a RecyclerView from a PagedList: the paging base class holds the list and its diff
 * callback, getItem hands out rows, and a row not loaded yet comes back as null. Each loaded row
 * is bound through ItemAdapter.bindItem, so the viewModel variable and the click handling work as
 * in the list adapter.
 */
package app.ui.selection;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import app.callbacks.ViewIdListener;

/**
 * The paged form of ItemAdapter: rows come from submitList(PagedList) and load as they are
 * reached. Rows are bound as in ItemAdapter; a row not loaded yet stays unbound.
 */
public class PagedAdapter<T extends BaseSelectableItem> extends PagedListAdapter<T, BindingViewHolder<ViewDataBinding>> {
    private final ViewIdListener listener;

    public PagedAdapter(ViewIdListener listener) {
        super(new SelectableItemDiffCallback<>());
        this.listener = listener;
    }

    /**
     * No listener is kept here, so bindItem sets no click handlers on rows of an adapter built by
     * this constructor.
     */
    public PagedAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
        this.listener = null;
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        // A placeholder row reports view type 0 rather than a layout id.
        return item == null ? 0 : item.getLayoutRes();
    }

    @NonNull
    @Override
    public BindingViewHolder<ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int layoutRes) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ViewDataBinding> holder, int position) {
        T item = getItem(position);
        if (item != null) {
            ItemAdapter.bindItem(holder, item, listener);
        }
    }
}
