/*
 * Turns an Address into a selectable list row for data binding. Each constructor first fills the
 * three text fields with decoded initial strings. Only the two constructors that take an Address
 * then call bindAddress, which replaces those strings with the address's title-or-street, short
 * address and phone. The row's layout depends on deliveryItem, and its selection lives in the
 * observable selected field, which the second constructor presets.
 */
package address.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Address;

import app.codec.StringDecoder;
import app.ui.selection.BaseSelectableItem;
import app.settings2.ThemeColors;

public class AddressItemViewModel extends BaseSelectableItem {



    private Address address;

    public ObservableField<String> primaryText;
    public ObservableField<String> secondaryText;
    public ObservableField<String> tertiaryText;


    /**
     * Always true in the address-and-flags constructor, taken from the argument in the two
     * constructors without an address, and left false by the first constructor.
     */
    public boolean highlighted;
    /**
     * Used only by getLayoutRes to pick the layout; it stays false in constructors that do not
     * receive it.
     */
    private boolean deliveryItem;

    public AddressItemViewModel(Address address, ThemeColors themeColors)
    {
        super(themeColors);
        primaryText = new ObservableField<String>(StringDecoder.decode(16836271800320L));
        secondaryText = new ObservableField<String>(StringDecoder.decode(16840566767616L));
        tertiaryText = new ObservableField<String>(StringDecoder.decode(16844861734912L));
        bindAddress(address);
    }

    public AddressItemViewModel(Address address, boolean deliveryItem, boolean isSelected, ThemeColors themeColors)
    {
        super(themeColors);
        primaryText = new ObservableField<String>(StringDecoder.decode(16849156702208L));
        secondaryText = new ObservableField<String>(StringDecoder.decode(16853451669504L));
        tertiaryText = new ObservableField<String>(StringDecoder.decode(16857746636800L));

        // This constructor always marks the row highlighted, whatever the isSelected value.
        this.highlighted = true;
        this.deliveryItem = deliveryItem;

        // Field initializers run right after super(), before this body, so selected is already
        // built here even though it is declared further down.
        selected.set(isSelected);
        bindAddress(address);
    }

    /**
     * No Address is bound here, so getAddress returns null until bindAddress is called.
     */
    public AddressItemViewModel(boolean deliveryItem, boolean highlighted, ThemeColors themeColors)
    {
        super(themeColors);
        primaryText = new ObservableField<String>(StringDecoder.decode(16823386898432L));
        secondaryText = new ObservableField<String>(StringDecoder.decode(16827681865728L));
        tertiaryText = new ObservableField<String>(StringDecoder.decode(16831976833024L));
        this.deliveryItem = deliveryItem;
        this.highlighted = highlighted;
    }

    public AddressItemViewModel( boolean highlighted, ThemeColors themeColors)
    {
        super(themeColors);
        primaryText = new ObservableField<String>(StringDecoder.decode(16810501996544L));
        secondaryText = new ObservableField<String>(StringDecoder.decode(16814796963840L));
        tertiaryText = new ObservableField<String>(StringDecoder.decode(16819091931136L));
        this.highlighted = highlighted;
    }


    @Override
    public int getLayoutRes() {
        // Delivery rows use their own layout; every other row uses the standard address layout.
        return deliveryItem ? R.layout.address_delivery_item_layout : R.layout.address_item_layout;
    }

    public Address getAddress() {
        return address;
    }


    public ObservableBoolean selected = new ObservableBoolean(false);

    /**
     * Can be called again to rebind the row to another address. A null argument is stored first
     * and then throws NullPointerException on the first getter call.
     */
    public void bindAddress(Address address) {
        this.address = address;
        primaryText.set(address.getTitleOrStreet());
        secondaryText.set(address.getShortAddress());
        tertiaryText.set(address.getPhone());
    }
}
