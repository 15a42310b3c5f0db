/*
 * Holds the text a popup shows in four observable strings set once in the constructor, with null
 * or empty input stored as "". Confirm and cancel actions are forwarded to the host AlertListener.
 */
package app.popup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.util.AppUtils;

public class PopupViewModel extends BaseViewModel<AlertListener> {
    public boolean loaded = false;
    public ObservableField<String> name = new ObservableField<>("") ;
    public ObservableField<String> brand = new ObservableField<>("") ;
    public ObservableField<String> code = new ObservableField<>("");
    public ObservableField<String> description = new ObservableField<>("");

    /**
     * The parameters come in the order name, code, brand, description, which differs from the
     * field order, so callers must pass them positionally in that order.
     */
    public PopupViewModel(String name, String code, String brand, String description, @NonNull AlertListener host, Class alertPage) {
        super(alertPage);
        setHost(host);
        this.brand.set(AppUtils.isNullOrEmptyText(brand) ? "" : brand);
        this.code.set(AppUtils.isNullOrEmptyText(code)? "" : code);
        this.name.set(AppUtils.isNullOrEmptyText(name )? "" : name);
        this.description.set(AppUtils.isNullOrEmptyText(description)? "" : description);
    }

    public void onConfirm() {
        getHost().onConfirm();
    }

    /**
     * Cancel is reported to the host as onDismiss.
     */
    public void onCancel() {
        getHost().onDismiss();
    }

}
