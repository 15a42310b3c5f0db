package app.ui.selection;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import java.util.List;

import app.callbacks.ViewIdListener;

/**
 * RecyclerView adapter over a list of items that each name their row layout (getLayoutRes). Each
 * row's binding gets its item as the "viewModel" variable. The list is held, not copied: callers
 * change it and call notifyDataSetChanged. A row click goes to the listener's onViewEvent with the
 * row's position.
 */
public class ItemAdapter<T extends BaseSelectableItem> extends RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>> {
    private final List<T> items;
    private final ViewIdListener listener;

    public ItemAdapter(List<T> items, ViewIdListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutRes();
    }

    @NonNull
    @Override
    public BindingViewHolder<ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int layoutRes) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ViewDataBinding> holder, int position) {
        bindItem(holder, items.get(position), listener);
    }

    static void bindItem(BindingViewHolder<ViewDataBinding> holder, Object item, ViewIdListener listener) {
        holder.getBinding().setVariable(BR.viewModel, item);
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onViewEvent(v, holder.getAdapterPosition()));
        }
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
