/*
 * RecyclerView holder whose item view is the binding's root; it keeps the binding so package code
 * can update that row's bound data.
 */
package app.ui.selection;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<V extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private V binding;

    BindingViewHolder(V binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    V getBinding() {
        return binding;
    }

}
