/*
 * Fills a list of item view models from the repository and shows it through one adapter that wraps
 * that same list, so a reload only has to refill the list and notify. Tapping an item stores its
 * address in editedAddress before the details screen opens, and onResult reads that field later
 * when the returned bundle asks for deletion. A delete and a save both end in loadAddresses, so
 * each successful change is followed by a fresh load.
 */
package address.viewmodel;

import android.os.Bundle;
import android.view.View;

import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.codec.StringDecoder;
import app.network.ApiError;
import app.ui.selection.ItemAdapter;
import app.util.AppUtils;
import app.util.ScreenEvent;

/**
 * The saved addresses: lists them, opens a new one (ADDRESS_NEW) or a tapped one for editing
 * (ADDRESS_DETAILS). The edit screen answers with a flag: the address was saved (reload) or its
 * delete action was chosen (this model deletes it on the server, then reloads).
 */
public class AddressListViewModel extends BaseViewModel<Object> implements ViewIdListener {

    /**
     * The adapter below wraps this list itself, so the list must be cleared and refilled in place,
     * never replaced by a new one.
     */
    private final ArrayList<AddressItemViewModel> addresses = new ArrayList<>();
    public ItemAdapter<AddressItemViewModel> adapter = new ItemAdapter<>(addresses, this);
    /** The address the edit screen was opened for. */
    private Address editedAddress;

    public AddressListViewModel(Class navigationHandler) {
        super(navigationHandler);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        // Each call starts a fresh load after the base class has done its work.
        loadAddresses();
    }

    protected void loadAddresses() {
        setLoading(true);
        getRepository().loadAddresses(getLifecycleOwner(), new ResultCallback<List<Address>>() {
            @Override
            public void onSuccess(List<Address> data) {
                stopLoading();
                // Clearing first makes a reload replace the old rows instead of appending to them;
                // null or empty data leaves the list empty.
                addresses.clear();
                if (!AppUtils.isListEmpty(data)) {
                    for (Address address : data) {
                        addresses.add(new AddressItemViewModel(address, themeManager));
                    }
                }
                // Posts the row count, which is 0 when nothing was loaded.
                postMessage(addresses.size());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                showToast(error.getMessage());
            }
        });
    }

    public void addAddress() {
        navigateToScreenForResult(ScreenEvent.ADDRESS_NEW, 101, null);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Both screens are opened with 101, so both of their results land here; any other request
        // code, or a result with no data bundle, goes to the base class.
        if (requestCode == 101 && data != null) {
            // The delete flag is checked first, so a bundle carrying both flags deletes, and the
            // reload then comes only after the delete succeeds.
            if (data.getBoolean(StringDecoder.decode(1726576852992L), false)) {
                deleteAddress(editedAddress);
            } else if (data.getBoolean(StringDecoder.decode(15522011807744L), false)) {
                loadAddresses();
            }
        } else {
            super.onResult(requestCode, resultCode, data);
        }
    }

    private void deleteAddress(Address address) {
        setLoading(true);
        getRepository().deleteAddress(address, getLifecycleOwner(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                stopLoading();
                loadAddresses();
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                showToast(error.getMessage());
            }
        });
    }

    @Override
    public void onIdChanged(int position, int viewId) {
        // position indexes the same list the adapter shows; the address is kept so that onResult
        // can delete it after the details screen answers.
        editedAddress = addresses.get(position).getAddress();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(1494648619008L), editedAddress);
        navigateToScreenForResult(ScreenEvent.ADDRESS_DETAILS, 101, bundle);
    }

    @Override
    public void onViewEvent(View view, int position) {
        ViewIdDispatcher.dispatchViewId(this, view, position);
    }
}
