/*
 * DiffUtil callback that treats two items as the same when their hashCode values are equal, and as
 * unchanged when equals holds, so both checks follow the item class's own equality.
 */
package app.ui.selection;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class SelectableItemDiffCallback<T extends BaseSelectableItem> extends DiffUtil.ItemCallback<T> {

    @Override
    public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return Objects.equals(oldItem.hashCode(), newItem.hashCode());
    }

    @Override
    public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return Objects.equals(oldItem, newItem);
    }
}
