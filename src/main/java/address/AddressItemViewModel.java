/*
 * Holds one row of a selectable address list. The constructor stores the selection flag, then
 * copies the address's title or street, short address and phone into observable fields that the
 * row layout binds to.
 */
package address;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Address;

import app.codec.StringDecoder;
import app.ui.selection.BaseSelectableItem;

public class AddressItemViewModel extends BaseSelectableItem {
    private Address address;
    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableField<String> nameText = new ObservableField<>(StringDecoder.decode(15728170237952L));
    public ObservableField<String> addressText = new ObservableField<>(StringDecoder.decode(15732465205248L));
    public ObservableField<String> phoneText = new ObservableField<>(StringDecoder.decode(15736760172544L));


    /**
     * The flag is set before the fields, and the address must be non-null because setAddress reads
     * from it at once.
     */
    public AddressItemViewModel(Address address, boolean selected) {
        this.selected.set(selected);
        setAddress(address);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.mivelia_address_item_layout;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Replacing the address refreshes all three bound text fields, so rebinding a row needs no
     * other call.
     */
    public void setAddress(Address address) {
        this.address = address;
        this.nameText.set(address.getTitleOrStreet());
        this.addressText.set(address.getShortAddress());
        this.phoneText.set(address.getPhone());
    }
}
