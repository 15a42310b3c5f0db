/*
 * Turns one returned or ordered CartItemBase into bindable row text: a localized date when one
 * exists, a line total, a note built from its toppings, and a colored return status. The
 * constructor fills every field once. updateStatus is public and can be called again with a newer
 * item, which changes only the status text and color.
 */
package returns;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.ui.selection.BaseSelectableItem;
import app.util.AppUtils;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.CartItemBase;

public class ReturnItemViewModel extends BaseSelectableItem {

    public ObservableField<CartItemBase> returnItem = new ObservableField<>();
    public ObservableField<String> totalPrice  = new ObservableField<>("");
    public ObservableField<String> note        = new ObservableField<>("");
    public ObservableField<String> returnId    = new ObservableField<>("");
    public ObservableField<String> date        = new ObservableField<>("");
    public ObservableField<String> statusText  = new ObservableField<>("");
    public ObservableInt statusColor           = new ObservableInt(AppUtils.getColorById(R.color.colorTextSecondary));


    public ReturnItemViewModel(CartItemBase item) {
        this.returnItem.set(item);
        // The order summary's lines come from the local cart table, which keeps no date.
        if (returnItem.get().getDate() != null)
            date.set(AppUtils.formatLocalizedDate(returnItem.get().getDate()));

        // The variant's price takes precedence over the item's own price, and either one is
        // multiplied by quantity. For example, a price of 4.5 with quantity 2 is formatted from
        // 9.0.
        if(item.getVariant() != null)
            this.totalPrice.set(AppUtils.formatPriceDefaultCurrency(item.getVariant().getPriceValue() * item.getQuantity()));
        else
            this.totalPrice.set(AppUtils.formatPriceDefaultCurrency(item.getPriceValue() * item.getQuantity()));



        if(!AppUtils.isListEmpty(item.getToppings())) {
            // A standard list's toString wraps its elements in brackets, as in [Cheese, Olives].
            // The substring drops the first and last characters, leaving Cheese, Olives.
            String s = returnItem.get().getToppings().toString();
            this.note.set(s.substring(1, s.length() - 1));
        } else
            this.note.set("");

        updateStatus(item);

    }

    @Override public int getLayoutRes() {
        return R.layout.summary_item_layout;
    }

    public void updateStatus(CartItemBase item) {
        // Only the three known statuses change the row. Any other value, including null, leaves
        // the earlier text and color, which at first are empty text and the secondary text color.
        // Calling equals on the literal keeps a null status from throwing.
        if("pending".equals(item.getReturnedStatus())) {
            statusColor.set(AppUtils.getColorById(R.color.colorReturnStatusPending));
            // The returned quantity goes through formatNumberWithSuffixX, and then a space and the
            // localized status word are appended.
            statusText.set(AppUtils.formatNumberWithSuffixX(String.valueOf(item.getReturnedQty())) + " " + AppUtils.getFormattedString(R.string.return_status_pending));
        }
        else if("rejected".equals(item.getReturnedStatus())) {
            statusColor.set(AppUtils.getColorById(R.color.colorReturnStatusRejected));
            statusText.set(AppUtils.formatNumberWithSuffixX(String.valueOf(item.getReturnedQty())) + " " + AppUtils.getFormattedString(R.string.return_status_rejected));
        }
        else if("returned".equals(item.getReturnedStatus())) {
            statusColor.set(AppUtils.getColorById(R.color.colorReturnStatusReturned));
            statusText.set(AppUtils.formatNumberWithSuffixX(String.valueOf(item.getReturnedQty())) + " " + AppUtils.getFormattedString(R.string.return_status_returned));
        }
    }

}
