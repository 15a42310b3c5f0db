/*
 * Selectable list item that holds an observable admin reply of a product review and draws with the
 * review comment item layout.
 */
package app.review;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.ProductReviews;

import app.ui.selection.BaseSelectableItem;

public class CommentItemViewModel extends BaseSelectableItem {
    public ObservableField<ProductReviews.AdminReply> comment;

    @Override
    public int getLayoutRes() {
        return R.layout.review_comment_item_list;
    }
}
