/*
 * Binds the payment layout, whose only view is the web view. It sets no data on it: the view model
 * is stored for the code that drives the page.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;

import onlinepayment.OnlinePaymentViewModel;

/** online_payment_layout: the web view the payment page loads in (the view model drives it). */
public class WebPageBindingImpl extends WebPageBinding {

    public WebPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped, and slot 0 is the web view itself.
        super(bindingComponent, root, 0, (WebView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.webView.setTag(null);
        setRootTag(root);
    }

    /**
     * No expression is bound, so there is nothing to run. hasPendingBindings is therefore always
     * false.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // Stored without notifyPropertyChanged or a rebind request, since no view of this
            // layout reads it.
            pageModel = (OnlinePaymentViewModel) variable;
            return true;
        }
        return false;
    }
}
