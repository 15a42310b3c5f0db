/*
 * Drives an address picker screen. On start it reads a preselected id from the screen arguments,
 * then requests districts and addresses from the repository in parallel. Each reply funnels into
 * applyAddresses, which rebuilds the row list only after both first loads have reported, marks one
 * row selected and notifies the shared adapter. Row taps arrive through onIdChanged, which moves
 * the selection, and the chosen address is returned as a section result. Adding an address opens
 * another screen whose result can trigger a reload.
 */
package address;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.codec.StringDecoder;
import app.ui.selection.ItemAdapter;
import app.util.AppUtils;
import app.util.ScreenEvent;

import app.network.ApiError;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectViewModel extends BaseViewModel<Object> implements ViewIdListener {
    public ItemAdapter<AddressItemViewModel> adapter;
    public ObservableBoolean refreshing = new ObservableBoolean(false);
    public ObservableBoolean hasAddresses = new ObservableBoolean(false);
    public boolean selectButtonEnabled;
    protected ArrayList<AddressItemViewModel> addresses = new ArrayList<>();
    /**
     * Holds the address id taken from the arguments, which is compared with each address's
     * getId(). It is -1 when none was passed.
     */
    protected int defaultIndex = -1;
    protected int selectedIndex = -1;
    protected List<Address> addressModels = new ArrayList<>();
    protected List<District> cartItems = new ArrayList<>();
    /**
     * Counts arrivals for applyAddresses. This class never resets it, so after the first two,
     * every later address reply rebuilds the list straight away.
     */
    protected int loadCount = 0;
    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    public AddressSelectViewModel(Class callback) {
        super(callback);
        // setupViews has to run here because the load methods call adapter.notifyDataSetChanged().
        setupViews();
    }

    private void onSwipeRefresh() {
        refreshing.set(true);
        loadAddresses();
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        defaultIndex = getArguments2().getInt(StringDecoder.decode(15440407429120L), -1);
        loadDistricts();
        loadAddresses();
    }


    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // 101 is the request code that addNewAddress uses. A result carrying either flag triggers
        // a reload; otherwise nothing happens.
        if (data != null && requestCode == 101) {
            if (data.getBoolean(StringDecoder.decode(15522011807744L), false) || data.getBoolean(StringDecoder.decode(15586436317184L), false)) {
                loadAddresses();
            }
        } else super.onResult(requestCode, resultCode, data);
    }

    protected void loadDistricts() {
        showPageLoading();
        getRepository().fetchDistricts(getLifecycleOwner(), new ResultCallback<List<District>>() {
            @Override
            public void onSuccess(List<District> data) {
                cartItems.clear();
                cartItems.addAll(data);
                // District success and district failure both count toward the two arrivals that
                // applyAddresses waits for.
                applyAddresses();
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                onLoadError(error);
                applyAddresses();
            }
        });
    }

    protected void loadAddresses() {
        // The rows are cleared and the adapter notified before the request, so the list shows
        // empty until the reply arrives.
        addresses.clear();
        adapter.notifyDataSetChanged();
        getRepository().loadAddresses(getLifecycleOwner(), new ResultCallback<List<Address>>() {
            @Override
            public void onSuccess(List<Address> data) {
                onAddressesReceived(data);
            }

            @Override
            public void onError(ApiError error) {
                // A failed address load does not call applyAddresses, so it adds nothing to
                // loadCount.
                stopLoading();
                refreshing.set(false);
                onLoadError(error);
            }
        });
    }

    // Runs once both the districts and the addresses have arrived
    protected synchronized void applyAddresses() {
        // Example: districts arrive first and loadCount becomes 1, so this returns. The addresses
        // reply makes it 2, and the list is built.
        if (++loadCount < 2) return;
        stopLoading();
        addresses.clear();
        for (int i = 0; i < addressModels.size(); i++) {
            Address address = addressModels.get(i);
            // When no id matches, selectedIndex keeps its previous value, so a reload keeps an
            // earlier pick that is still in range.
            if (address.getId() == defaultIndex) selectedIndex = i;
            addresses.add(new AddressItemViewModel(address, address.getId() == defaultIndex));
        }
        hasAddresses.set(addresses.size() > 0);
        if (addresses.size() > 0) {
            // Falls back to the first row. For example, with two rows and a leftover selectedIndex
            // of 4, row 0 becomes selected. An empty list leaves selectedIndex untouched.
            if (selectedIndex == -1 || selectedIndex >= addresses.size()) selectedIndex = 0;
            addresses.get(selectedIndex).selected.set(true);
        }

        adapter.notifyDataSetChanged();
    }

    protected void setupViews() {
        selectButtonEnabled = AppContext.getBoolean(R.bool.enable_address_select_btn);
        adapter = new ItemAdapter<>(addresses, this);
        refreshListener = this::onSwipeRefresh;
    }

    protected void onLoadError(ApiError error) {
        showToast(error.getMessage());
    }

    protected void onAddressesReceived(List<Address> addresses) {
        // Posts the number of received addresses, or 0 for a null list, before the models are
        // replaced.
        postMessage(addresses == null ? 0 : addresses.size());
        stopLoading();
        refreshing.set(false);
        addressModels.clear();
        if (!AppUtils.isListEmpty(addresses)) {
            addressModels.addAll(addresses);
        }
        applyAddresses();
    }

    public void returnSelectedAddress() {
        Bundle data = new Bundle();
        // Reads the row at selectedIndex, which is valid only once applyAddresses has built a
        // non-empty list.
        data.putSerializable(StringDecoder.decode(15487652069376L), addresses.get(selectedIndex).getAddress());
        navigateToSection(ScreenEvent.ADDRESS_SELECT_RESULT, -1, data);
    }

    public void addNewAddress() {
        Bundle data = new Bundle();
        data.putBoolean(StringDecoder.decode(15650860826624L), true);
        navigateToScreenForResult(ScreenEvent.ADDRESS_NEW, 101, data);
    }

    @Override
    public void onIdChanged(int id, int position) {
        // id is used directly as the row index. The new row is marked before the old one is
        // cleared. The old index is skipped when it is -1 or lies past the end after a reload.
        if (selectedIndex != id) {
            addresses.get(id).selected.set(true);
            if (selectedIndex != -1 && selectedIndex < addresses.size())
                addresses.get(selectedIndex).selected.set(false);
            selectedIndex = id;
        }
        // With the select button disabled, a tap returns the address at once instead of waiting
        // for a button press.
        if (!selectButtonEnabled) returnSelectedAddress();
    }

    @Override
    public void onViewEvent(View view, int event) {
        ViewIdDispatcher.dispatchViewId(this, view, event);
    }

}
