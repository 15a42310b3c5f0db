package homeview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.home2.BaseHomeSection;

/**
 * Home sections are the same item when they stand for the same server block (a section's hash is
 * its block id), and the same content only when they are one object.
 */
public class SectionDiffCallback extends DiffUtil.ItemCallback<BaseHomeSection> {
    @Override
    public boolean areItemsTheSame(@NonNull BaseHomeSection oldItem, @NonNull BaseHomeSection newItem) {
        return oldItem.hashCode() == newItem.hashCode();
    }

    @Override
    public boolean areContentsTheSame(@NonNull BaseHomeSection oldItem, @NonNull BaseHomeSection newItem) {
        return oldItem == newItem;
    }
}
