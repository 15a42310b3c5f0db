/*
 * Selectable list item for one payment option, holding the display name, selection flag and cash
 * flag that the payment list binds to. CheckoutViewModel creates one per repository option and
 * toggles selected in onIdChanged; getPaymentMethod returns the wrapped Option for the checkout
 * request.
 */
package app.checkout.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.R;

import app.order.Option;
import app.order.OptionItem;

import app.settings2.ThemeColors;

import app.util.AppUtils;

import app.ui.selection.BaseSelectableItem;

public class PaymentMethodViewModel extends BaseSelectableItem {

    public ObservableInt index = new ObservableInt(0);
    public ObservableField<String> displayName = new ObservableField<>("");
    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableBoolean cashPayment = new ObservableBoolean(false);

    /**
     * Kept so getPaymentMethod can return the underlying option after construction.
     */
    private final OptionItem option;

    public PaymentMethodViewModel(OptionItem method,
                                  boolean selected,
                                  ThemeColors themeManager) {
        super(themeManager);
        option = method;

        // A null or empty title falls back to the item's string resource.
        displayName.set(AppUtils.isNullOrEmptyText(method.getTitle()) ?
                AppUtils.getFormattedString(method.getTitleRes()) :
                method.getTitle());
        this.selected.set(selected);

        // Derived from the icon, which CheckoutViewModel sets to the cash icon only for options
        // with the special key, so cashPayment mirrors hasSpecialKey.
        cashPayment.set(method.getIconRes() == R.drawable.ic_cash);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.payment_method_item_layout;
    }

    public Option getPaymentMethod() {
        return option.getOption();
    }
}
