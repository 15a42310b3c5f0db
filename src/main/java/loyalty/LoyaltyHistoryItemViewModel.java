/*
 * Turns one points transaction into a bindable history row with a formatted order name, date and
 * points text.
 */
package loyalty;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.PointsTransaction;

import app.ui.selection.BaseSelectableItem;
import app.util.AppUtils;

public class LoyaltyHistoryItemViewModel extends BaseSelectableItem {

    public ObservableField<String> orderName = new ObservableField<>("");
    public ObservableField<String> date = new ObservableField<>("");
    public ObservableField<String> gainedPoints = new ObservableField<>("");
    public ObservableField<String> redeemedPoints = new ObservableField<>("");

    @Override
    public int getLayoutRes() {
        return R.layout.loyalty_history_item_layout;
    }

    public LoyaltyHistoryItemViewModel(PointsTransaction pointsTransaction) {

        this.orderName.set(AppUtils.getFormattedString(R.string.order_name, pointsTransaction.getOrderId()));
        this.date.set(AppUtils.formatOrderTime(pointsTransaction.getCreatedAt()));
        // A zero amount becomes an empty string, so a transaction that gained 0 and redeemed 50
        // shows only the redeemed text.
        this.gainedPoints.set(pointsTransaction.getPointsGained() == 0 ? "" :
                AppUtils.getFormattedString(R.string.gained_points_value, pointsTransaction.getPointsGained()));
        this.redeemedPoints.set(pointsTransaction.getPointsRedeemed() == 0 ? "" :
                AppUtils.getFormattedString(R.string.redeemed_points_value, pointsTransaction.getPointsRedeemed()));
    }
}
