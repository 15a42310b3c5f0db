/*
 * String ArrayAdapter that serves getItem and getCount from its own list instead of the
 * superclass's storage. Its filter passes that list through whole.
 */
package app.ui.selection;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FilterableStringAdapter extends ArrayAdapter<String> implements Filterable {

    /**
     * Owned by the adapter. setItems copies into it, so later changes to the caller's list are not
     * seen.
     */
    private List<String> items = new ArrayList<>();

    public FilterableStringAdapter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    @Nullable
    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<String> items) {
        this.items.clear();
        // Does not notify observers itself.
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Any non-null constraint yields the full list unchanged; a null constraint yields
                // empty results with count 0.
                if (constraint != null) {
                    filterResults.values = items;
                    filterResults.count = items.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Missing or zero-count results invalidate the data set; otherwise observers are
                // told the data changed.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

}
