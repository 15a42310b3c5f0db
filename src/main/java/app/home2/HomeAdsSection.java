/*
 * Shows one ad: its image string goes into title, and notifyItemClick hands the ad to the click
 * callback.
 */
package app.home2;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;

import app.callbacks.ItemClickCallback;
import app.settings2.AppSettings;
import home.model.Ad;

import java.util.List;

public class HomeAdsSection extends BaseHomeSection {

    public ObservableField<String> title = new ObservableField<>("");
    public ItemClickCallback<Ad> onItemClick;
    private final Ad ad;

    public HomeAdsSection(int viewType, List<Ad> ad, ItemClickCallback<Ad> onItemClick, AppSettings appSettings) {
        // Only the first ad is used; an empty list throws IndexOutOfBoundsException from get(0).
        this(viewType, ad.get(0), onItemClick, appSettings);
    }

    public HomeAdsSection(int viewType, Ad ad, ItemClickCallback<Ad> onItemClick, AppSettings appSettings) {
        super(viewType, appSettings);
        this.ad = ad;
        title.set(ad.getImage());
        this.onItemClick = onItemClick;
    }

    /**
     * Does nothing when no callback is set.
     */
    public void notifyItemClick() {
        if (onItemClick != null)
            onItemClick.onItemClicked(ad);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_ads_layout;
    }


}
