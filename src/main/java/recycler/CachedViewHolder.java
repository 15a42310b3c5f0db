/*
 * ViewHolder that memoizes child view lookups by id in a SparseArray, so repeated binds of the
 * same row skip searching the view tree.
 */
package recycler;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CachedViewHolder<T> extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public CachedViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The first call for an id searches itemView, and later calls read the cache. Ids with no
     * matching view cache null, so they are searched again each time. The unchecked cast means a
     * wrong V throws ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int id)
    {
        View view = views.get(id);
        if (view == null)
        {
            view = itemView.findViewById(id);
            views.put(id,view);
        }
        return (V) view;
    }
}
