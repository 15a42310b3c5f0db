/*
 * Loads one MiveLia into bindable fields, then lets the user change its name, repetition, address
 * and date, save it, toggle it active, reload it or delete it. getBackgroundRes sets mivelia, the
 * repetitions list and the first address, which the later actions read. Each server action sets a
 * busy flag, calls the repository with a ResultCallback and clears the flag in both onSuccess and
 * onError; responses that carry a MiveLia replace the stored one. The address and date pickers
 * report back through onResult and onDateSet, and save reads their results from selectedAddress
 * and calendar.
 */
package mivelia;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.callbacks.IntCallback;
import app.callbacks.ResultCallback;
import app.codec.StringDecoder;
import app.confirmation.ConfirmDialogListener;
import app.model.MiveLia;
import app.model.Repetition;
import app.model.ShipmentSchedule;
import app.util.AppUtils;
import app.util.ScreenEvent;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.ui.base.BaseViewModel;
import com.valnelio.retailakbase.ui.view.mivelia.mivelia_address.AddressListActivity;

import app.network.ApiError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Edit screen state for one MiveLia taken from the screen arguments. Four busy flags (loading,
 * saving, togglingActive, loadingAddress) block new actions while any request runs.
 */
public class MiveliaEditViewModel extends BaseViewModel<Object> {

    /**
     * Set only while the delete request runs; selectAddress owns loadingAddress, toggleActive owns
     * togglingActive, and save goes through setLoading and stopLoading instead.
     */
    public ObservableBoolean saving = new ObservableBoolean(false);
    public ObservableBoolean loadingAddress = new ObservableBoolean(false);
    public ObservableBoolean togglingActive = new ObservableBoolean(false);

    public ObservableField<String> name = new ObservableField<>(StringDecoder.decode(15968688406528L));
    /**
     * Holds a formatted date, not an address: first the MiveLia's next date, then any date picked
     * in onDateSet; save sends no date when it is empty.
     */
    public ObservableField<String> addressText = new ObservableField<>(StringDecoder.decode(15972983373824L));
    public ObservableField<String> error = new ObservableField<>(StringDecoder.decode(15977278341120L));

    public ObservableBoolean active = new ObservableBoolean(false);
    public ObservableBoolean hasAddress = new ObservableBoolean(false);
    public ObservableBoolean addressSelected = new ObservableBoolean(false);

    private MiveLia mivelia;
    /**
     * Null until addresses load or the picker returns one; save refuses to run while it is null,
     * and openAddressPicker sends its id when set.
     */
    private Address selectedAddress = null;
    public ObservableField<String> addressName = new ObservableField<>(StringDecoder.decode(15981573308416L));

    /**
     * Index 0 is a prompt, so option k corresponds to repetitions.get(k - 1); repetitionIndex and
     * selectedRepetition use this shifted numbering, where 0 means nothing chosen.
     */
    public ObservableArrayList<String> repetitionOptions = new ObservableArrayList<>();
    protected List<Repetition> repetitions = new ArrayList<>();
    public ObservableInt repetitionIndex = new ObservableInt(0);
    /**
     * Changed only through repetitionListener, not by the preselection in getBackgroundRes, so it
     * stays 0 until that listener fires.
     */
    protected int selectedRepetition = 0;

    public IntCallback repetitionListener;
    /**
     * Starts at the time of construction; openDatePicker passes it on, onDateSet writes the picked
     * day into it, and save sends it.
     */
    private final Calendar calendar;
    private DatePickerDialog.OnDateSetListener dateSetListener;

    public MiveliaEditViewModel(Class aClass) {
        super(aClass);

        repetitionListener = new IntCallback() {
            @Override
            public void accept(int i) {
                setRepetition(i);
            }
        };
        calendar = Calendar.getInstance();
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
                MiveliaEditViewModel.this.onDateSet(datePicker, i, i2, i3);
            }
        };
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        mivelia = (MiveLia) getArguments2().getSerializable(StringDecoder.decode(15985868275712L));
        // Without an MiveLia argument every field keeps its initial value and no addresses are
        // observed.
        if(mivelia == null) return;
        active.set(mivelia.isActiveNow());
        // True when the MiveLia's item list is non-empty.
        hasAddress.set(!AppUtils.isListEmpty(mivelia.getItems()));
        name.set(mivelia.getName());
        addressText.set(formatAddress(mivelia.getNextDate()));
        repetitions = getRepository().getRepetitions();
        int idx = R.string.select_repetition;
        // The prompt goes in first so each repetition name sits at its list index plus one.
        repetitionOptions.add(0, getString2(idx));
        if (!AppUtils.isListEmpty(repetitions)) {
            int selectedIndex = -1;
            for (int i = 0; i < repetitions.size(); i++) {
                repetitionOptions.add(repetitions.get(i).getName());
                if (this.mivelia != null && this.mivelia.getReptationDateId() == repetitions.get(i).getId()) selectedIndex = i;
            }
            // Example: a stored repetition id matching repetitions.get(2) sets the index to 3;
            // with no match repetitionIndex is left unchanged.
            if (selectedIndex != -1) repetitionIndex.set(selectedIndex + 1);
        }
        // Addresses load asynchronously, so selectedAddress stays null, and save keeps refusing,
        // until this succeeds or the picker returns one.
        getRepository().loadAddresses(getLifecycleOwner(), new ResultCallback<List<Address>>() {
            @Override
            public void onSuccess(List<Address> addresses) {
                if (!AppUtils.isListEmpty(addresses)) {
                    addressSelected.set(true);
                    // Falls back to the first address when none has the MiveLia's address id.
                    int i = 0;
                    if (mivelia != null) {
                        for (int idx = 0; idx < addresses.size(); idx++) {
                            if (mivelia.getAddress().getId().equals(addresses.get(idx).getId())) {
                                i = idx;
                                break;
                            }
                        }
                    }
                    selectedAddress = addresses.get(i);
                    // Shows the title, or the full address when the title is null or empty;
                    // onResult applies the same rule.
                    addressName.set(AppUtils.isNullOrEmptyText(addresses.get(i).getTitle()) ? addresses.get(i).getFullAddress() : addresses.get(i).getTitle());
                }
            }

            @Override
            public void onError(ApiError error) {
                showToast(error.getMessage());
            }
        });
    }

    private void performDelete() {
        saving.set(true);
        // The MiveLia id goes through fetchNews; saving is cleared on both paths so the guarded
        // actions work again after a failure, and success closes via navigateAuto with one boolean
        // set true in the bundle.
        getRepository().fetchNews(mivelia.getId(), getLifecycleOwner(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                saving.set(false);
                Bundle b = new Bundle();
                b.putBoolean(StringDecoder.decode(15852724289536L), true);
                navigateAuto(-1, b);
            }

            @Override
            public void onError(ApiError error) {
                saving.set(false);
                showToast(error.getMessage());
            }
        });
    }

    private String formatAddress(String text) {
        // Null or empty text yields a fixed StringDecoder value instead of a date.
        if (AppUtils.isNullOrEmptyText(text)) return StringDecoder.decode(16024522981376L);
        // split drops trailing empty strings, so text made only of separators gives an empty array
        // and the whole text is formatted; otherwise only the part before the first separator is.
        String[] data = text.split(StringDecoder.decode(16028817948672L));
        return AppUtils.formatLocalizedDate(data.length > 0 ? data[0] : text);
    }

    private void setRepetition(int i) {
        selectedRepetition = i;
    }

    private void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // DatePicker months are zero-based like Calendar.MONTH, so i2 is stored without
        // adjustment.
        calendar.set(Calendar.YEAR, i);
        calendar.set(Calendar.MONTH, i2);
        calendar.set(Calendar.DAY_OF_MONTH, i3);
        // Only the displayed text changes here; save reads the date from calendar, not from this
        // text.
        addressText.set(AppUtils.formatLongDate(calendar.getTime()));
    }

    @Override
    public void onResult(int requestCode, int result, Bundle b) {
        // 101 is the request code openAddressPicker uses; any other code goes to the base class.
        if (requestCode == 101) {
            // The address is applied only when the result is OK, the bundle exists and holds the
            // key, and the value is non-null; otherwise the current selection stays.
            if (result == Activity.RESULT_OK && b != null && b.containsKey(StringDecoder.decode(15487652069376L))) {
                Address address = (Address) b.getSerializable(StringDecoder.decode(15487652069376L));
                if (address != null) {
                    addressSelected.set(true);
                    selectedAddress = address;
                    addressName.set(AppUtils.isNullOrEmptyText(address.getTitle()) ? address.getFullAddress() : address.getTitle());
                }
            }
        } else {
            super.onResult(requestCode, result, b);
        }
    }

    private void returnResult(MiveLia item) {
        Bundle b = new Bundle();
        // The MiveLia returned by the server, not one built from the local fields, is what goes
        // into the result bundle.
        b.putSerializable(StringDecoder.decode(16041702850560L), item);
        navigateAuto(-1, b);
    }

    public void openAddressPicker() {
        Bundle b = new Bundle();
        b.putBoolean(StringDecoder.decode(16080357556224L), true);
        // With no address selected the bundle holds only the boolean flag.
        if (selectedAddress != null) b.putInt(StringDecoder.decode(15440407429120L), selectedAddress.getId());
        navigateForResult(AddressListActivity.class, 101, b);
    }

    public void openDatePicker() {
        Calendar c = Calendar.getInstance();
        // c is tomorrow, computed from the current time rather than from calendar, and is passed
        // alongside calendar.
        c.add(Calendar.DAY_OF_MONTH, 1);
        showDateRangePicker(dateSetListener, calendar, c.getTime(), null);
    }

    public void confirmDelete() {
        if (loading.get() || saving.get() || togglingActive.get() || loadingAddress.get()) return;
        // Both dialog outcomes call showSuccess; only onConfirm goes on to performDelete, so
        // cancelling sends nothing.
        showConfirmWithCancel(getString2(R.string.delete_mivelia), getString2(R.string.delete_mivelia_message), getString2(R.string.delete), new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                showSuccess();
                performDelete();
            }

            @Override
            public void onCancel() {
                showSuccess();
            }
        });
    }

    public void selectAddress() {
        if (loading.get() || saving.get() || togglingActive.get() || loadingAddress.get()) return;
        loadingAddress.set(true);
        // Reloads the MiveLia by id through fetchOrderById; the response replaces mivelia and
        // refreshes active and the date text, while selectedAddress is left untouched.
        getRepository().fetchOrderById(mivelia.getId(), getLifecycleOwner(), new ResultCallback<MiveLia>() {
            @Override
            public void onSuccess(MiveLia i) {
                loadingAddress.set(false);
                mivelia = i;
                active.set(i.isActiveNow());
                addressText.set(formatAddress(i.getNextDate()));
            }

            @Override
            public void onError(ApiError error) {
                loadingAddress.set(false);
                showToast(error.getMessage());
            }
        });
    }

    public void save() {
        if (loading.get() || saving.get() || togglingActive.get() || loadingAddress.get()) return;
        // Reset first so a message from an earlier failed attempt does not linger once the name
        // check passes.
        error.set(StringDecoder.decode(16037407883264L));
        // Checks run in order name, address, repetition, and the first failure stops the save;
        // only a missing name is shown through error, the others as toasts.
        if (TextUtils.isEmpty(name.get())) {
            error.set(getString2(R.string.value_required));
            return;
        }
        if (selectedAddress == null) {
            showShortToast(getString2(R.string.select_address_first));
            return;
        }
        if (selectedRepetition == 0) {
            showShortToast(getString2(R.string.please_select_repetition));
            return;
        }
        setLoading(true);
        // The repetition id comes from selectedRepetition - 1 to skip the prompt, e.g. option 2
        // sends repetitions.get(1).getId(); the date is null when addressText is empty, otherwise
        // calendar's current value passed through formatIsoDate.
        getRepository().fetchPromotions(new ShipmentSchedule(mivelia.getId(), name.get(), repetitions.get(selectedRepetition - 1).getId(), selectedAddress.getId(), AppUtils.isNullOrEmptyText(addressText.get()) ? null : AppUtils.formatIsoDate(calendar.getTime())), getLifecycleOwner(), new ResultCallback<MiveLia>() {
            @Override
            public void onSuccess(MiveLia item) {
                stopLoading();
                returnResult(item);
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                showError(error.getMessage());
            }
        });
    }

    public void toggleActive() {
        if (loading.get() || saving.get() || togglingActive.get() || loadingAddress.get()) return;
        togglingActive.set(true);
        // Requests the opposite of the shown state, but active is then set from the response, so
        // it shows what the server returned rather than the requested value.
        getRepository().setNotification(mivelia.getId(), !active.get(), getLifecycleOwner(), new ResultCallback<MiveLia>() {
            @Override
            public void onSuccess(MiveLia i) {
                togglingActive.set(false);
                mivelia = i;
                active.set(i.isActiveNow());
                addressText.set(formatAddress(i.getNextDate()));
            }

            @Override
            public void onError(ApiError error) {
                togglingActive.set(false);
                showToast(error.getMessage());
            }
        });
    }

    public void openItems() {
        Bundle b = new Bundle();
        // Passes the MiveLia held now, which selectAddress or toggleActive may have replaced since
        // loading.
        b.putSerializable(StringDecoder.decode(15814069583872L), mivelia);
        navigateToScreen(ScreenEvent.MIVELIA_ITEMS, b);
    }
}
