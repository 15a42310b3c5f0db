/*
 * Lets the checkout screen show, change and confirm an address. A saved address can arrive in the
 * screen arguments, and a new one comes back from the picker through onResult under request code
 * 101. Both paths bind it into addressManager and set hasAddress. saveAddress sends the bound
 * address's id to the repository and, on success, returns the address to the previous section.
 */
package checkout;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;

import app.callbacks.ResultCallback;
import app.codec.StringDecoder;
import app.network.ApiError;
import app.util.ScreenEvent;

import address.viewmodel.AddressItemViewModel;

import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import java.util.Objects;

public class CheckoutAddressViewModel extends BaseViewModel<Object>
{
    /**
     * Guards openAddressPicker and saveAddress, which read addressManager's address only when this
     * is true.
     */
    public ObservableBoolean hasAddress = new ObservableBoolean(false);
    public AddressItemViewModel addressManager = new AddressItemViewModel(true, false, themeManager);

    public CheckoutAddressViewModel(Class pageClass)
    {
        super(pageClass);
    }

    private void loadSavedAddress()
    {
        // Reads the same "ADDRESS" key that saveAddress writes on success.
        Address savedAddress = (Address) getArguments2().getSerializable("ADDRESS");
        if (savedAddress != null)
        {
            hasAddress.set(true);
            addressManager.bindAddress(savedAddress);
        }
    }

    @Override
    public void getBackgroundRes()
    {
        super.getBackgroundRes();
        loadSavedAddress();
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle bundle)
    {
        switch (requestCode)
        {
            case 101:
                // select address result
                if (resultCode == Activity.RESULT_OK && bundle != null && bundle.containsKey(StringDecoder.decode(15487652069376L)))
                {
                    Address address = (Address) bundle.getSerializable(StringDecoder.decode(15487652069376L));
                    // Throws if the key was present but held null, rather than binding a null
                    // address.
                    Objects.requireNonNull(address);
                    addressManager.bindAddress(address);
                    hasAddress.set(true);
                }
                break;

            default:
                super.onResult(requestCode, resultCode, bundle);
                break;
        }
    }

    public void openAddressPicker()
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SELECT_ADDRESS", true);
        bundle.putBoolean("REQUIRE_DISTRICT", false);
        if (hasAddress.get())
            bundle.putInt(StringDecoder.decode(15440407429120L), addressManager.getAddress().getId());
        // Request code 101 ties the result to the case handled in onResult.
        navigateToScreenForResult(ScreenEvent.CHECK_OUT_CHANGE_ADDRESS, 101, bundle);
    }

    public void saveAddress()
    {
        // With no address there is nothing to save, so the call does nothing and loading stays
        // unchanged.
        if (!hasAddress.get()) return;
        loading.set(true);
        getRepository().selectAddress(addressManager.getAddress().getId(), getLifecycleOwner(), new ResultCallback<Void>()
        {
            @Override
            public void onSuccess(Void result)
            {
                loading.set(false);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ADDRESS", addressManager.getAddress());
                navigateToSection(ScreenEvent.ADDRESS_SELECT_RESULT, Activity.RESULT_OK, bundle);
            }

            @Override
            public void onError(ApiError error)
            {
                // Loading is cleared on both paths so the screen does not stay busy after a
                // failure.
                loading.set(false);
                showToast(error.getMessage());
            }
        });
    }
}
