/*
 * View model for a tab host that tracks the selected tab index and a text colour contrasting with
 * the app's primary colour.
 */
package app.tint;

import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.tabs.TabListener;

import app.util.AppUtils;

public class TintViewModel extends BaseViewModel<TabListener> {
    public ObservableInt textColor = new ObservableInt(0);
    public ObservableInt selectedIndex = new ObservableInt(0);

    public TintViewModel(Class hostInterface) {
        super(hostInterface);
    }

    public void setSelectedIndex(int position) {
        this.selectedIndex.set(position);
    }

    public void selectAndRefresh(int position) {
        this.selectedIndex.set(position);
        // showTab receives the index just stored, with 0 as its second argument, and clearTabs
        // runs after it.
        getHost().showTab(this.selectedIndex.get(), 0);
        getHost().clearTabs();
    }

    @Override
    protected void loadThemeColors() {
        // The super call runs first, so appPrimaryColor is read after the base class's own theme
        // loading.
        super.loadThemeColors();
        // White on a dark primary colour, black otherwise.
        this.textColor.set(AppUtils.isColorDark(this.appPrimaryColor.get()) ?
                AppUtils.getColorById(R.color.white) : AppUtils.getColorById(R.color.black));
    }
}
