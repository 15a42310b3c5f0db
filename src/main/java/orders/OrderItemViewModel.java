/*
 * Builds the display fields for one order row once, in the constructor, from an Order and the
 * shared theme colors passed to the base item. Price, item count, status label and color, split
 * date and time, address and title are all precomputed into public fields. Later changes to the
 * Order are therefore not reflected in the row. getLayoutRes picks between two row layouts by cell
 * type.
 */
package orders;

import android.text.TextUtils;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.ProductBase;

import java.util.Locale;

import app.codec.StringDecoder;
import app.settings2.ThemeColors;
import app.ui.selection.BaseSelectableItem;
import app.ui.widgets.LayoutTypeMapper;
import app.util.AppUtils;
import app.order.model.Order;

public class OrderItemViewModel extends BaseSelectableItem {
    private final Order order;
    private final LayoutTypeMapper.CellType cellType;

    public String price;
    public String quantityText;
    public String title;
    public String statusLabel;
    public int statusColor;
    public String dateTime;
    public String date;
    public String time;
    public String address;

    public OrderItemViewModel(Order order, LayoutTypeMapper.CellType cellType, ThemeColors themeColors) {
        super(themeColors);
        this.order = order;
        this.cellType = cellType;

        this.price = AppUtils.formatPriceDefaultCurrency(order.getTotal());
        this.quantityText = String.format(Locale.getDefault(), StringDecoder.decode(16862041604096L), order.getItemCount());
        this.title = resolveTitle();

        String statusName = order.getStatusLabel();
        // A null or empty label shows the localized pending text.
        this.statusLabel = TextUtils.isEmpty(statusName) ? AppUtils.getFormattedString(R.string.pending) : statusName;

        // The code is compared against fixed decoded values in order, and the first match picks
        // the color.
        String status = order.getStatusCode();
        if (status.equals(StringDecoder.decode(16874926505984L))) {
            statusColor = AppUtils.getColorById(R.color.orderStatusDeliveredColor);
        } else if (status.equals(StringDecoder.decode(16917876178944L))) {
            statusColor = AppUtils.getColorById(R.color.orderStatusConfirmedColor);
        } else if (status.equals(StringDecoder.decode(16960825851904L))) {
            statusColor = AppUtils.getColorById(R.color.orderStatusCanceledColor);
        } else if (status.equals(StringDecoder.decode(17068200034304L))
                || status.equals(StringDecoder.decode(17093969838080L))
                || status.equals(StringDecoder.decode(17128329576448L))) {
            statusColor = AppUtils.getColorById(R.color.orderStatusPendingColor);
        } else {
            // every other status falls back to the pending-credit color
            statusColor = AppUtils.getColorById(R.color.orderStatusPendingCreditColor);
        }

        this.dateTime = AppUtils.formatOrderTime(order.getOrderTime());

        // When the formatted time is empty, date and time stay null. Otherwise the text is split
        // on a decoded separator: the first part becomes the date and the second the time, each
        // with its own default if absent. Any further parts are ignored.
        if (!TextUtils.isEmpty(dateTime)) {
            String[] parts = dateTime.split(StringDecoder.decode(17179869184000L));
            date = parts.length >= 1 ? parts[0] : StringDecoder.decode(17197049053184L);
            time = parts.length >= 2 ? parts[1] : StringDecoder.decode(17201344020480L);
        }
        // A null delivery address shows a decoded default text.
        this.address = (order.getDeliveryAddress() == null) ? StringDecoder.decode(17205638987776L) : order.getDeliveryAddress().getFullAddress();
    }

    /**
     * Prefers the order's own title. Failing that, it takes the first non-empty image string found
     * across the items in list order, and failing that, a decoded default.
     */
    private String resolveTitle() {
        if (!AppUtils.isNullOrEmptyText(order.getTitle())) {
            return order.getTitle();
        }

        if (!AppUtils.isListEmpty(order.getItems())) {
            for (ProductBase item : order.getItems()) {
                if (!AppUtils.isListEmpty(item.getImages())) {
                    for (String s : item.getImages()) {
                        if (!TextUtils.isEmpty(s)) {
                            return s;
                        }
                    }
                }
            }
        }
        return StringDecoder.decode(17209933955072L);
    }

    @Override
    public int getLayoutRes() {
        // Any cell type other than view 1, including null, uses the type 2 layout.
        return (cellType == LayoutTypeMapper.CellType.CELL_TYPE_VIEW_1) ? R.layout.order_item_type_1_layout : R.layout.order_item_type_2_layout;
    }

    public Order getOrder() {
        return order;
    }
}
