/*
 * List item wrapping one stored search keyword. It always uses the recent-search layout and
 * returns the keyword text as the query to run again.
 */
package app.ui.search;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.SearchKeyword;

import app.ui.selection.BaseSelectableItem;

public class RecentSearchItem extends BaseSelectableItem {

    private SearchKeyword keyword;

    public RecentSearchItem(SearchKeyword keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.search_recent_item_layout;
    }

    public String getQuery() {
        return keyword.getKeyword();
    }
}
