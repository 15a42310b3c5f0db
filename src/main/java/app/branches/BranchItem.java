/*
 * Selectable list row that shows one store's name, address and phone through observable fields
 * bound to the branch item layout.
 */
package app.branches;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;

import app.settings2.ThemeColors;

import app.ui.selection.BaseSelectableItem;

import model.StoreDetail;

public class BranchItem extends BaseSelectableItem {
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> address = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    private StoreDetail branch;

    /**
     * Leaves branch null and all three fields empty until bind or setValues is called.
     */
    public BranchItem() {}

    @Override
    public int getLayoutRes() {
        return R.layout.branch_item_layout;
    }

    public StoreDetail getBranch() {
        return branch;
    }

    public void setValues(String name, String address, String phone) {
        this.name.set(name);
        this.address.set(address);
        this.phone.set(phone);
    }

    /**
     * Keeps the store for later lookup through getBranch and copies its three texts into the
     * observable fields; branch must not be null.
     */
    public void bind(StoreDetail branch, ThemeColors theme) {
        this.theme = theme;
        this.branch = branch;
        setValues(this.branch.getName(), this.branch.getAddress(),
                this.branch.getPhone());
    }

    public BranchItem(StoreDetail branch, ThemeColors theme) {
        bind(branch, theme);
    }
}
