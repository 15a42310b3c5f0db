package app.ui.selection;

import android.view.LayoutInflater;
import android.view.View;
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
            bindChildClicks(holder.itemView, holder, listener);
        }
        holder.getBinding().executePendingBindings();
    }

    /**
     * A row's own buttons (clickable views with an id, e.g. a product row's add-to-basket) go to
     * the listener too, as themselves, with the row's position. Nested lists keep their own clicks.
     */
    private static void bindChildClicks(View view, BindingViewHolder<ViewDataBinding> holder, ViewIdListener listener) {
        if (!(view instanceof ViewGroup) || view instanceof RecyclerView) {
            return;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.isClickable() && child.getId() != View.NO_ID && !(child instanceof android.widget.AdapterView)) {
                child.setOnClickListener(v -> listener.onViewEvent(v, holder.getAdapterPosition()));
            }
            bindChildClicks(child, holder, listener);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
