/*
 * Holds the home slider's banners and a listener the slider layout uses to report slide clicks.
 * Each click ends in notifyClick, which passes the clicked Banner to the callback.
 */
package app.home2;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;

import app.callbacks.ItemClickCallback;
import app.callbacks.ViewIdListener;
import app.settings2.AppSettings;
import app.settings2.AppSettingKey;
import app.util.AppUtils;
import home.model.Banner;

import java.util.ArrayList;
import java.util.List;

public class SliderSection extends BaseHomeSection {

    public List<Banner> slides = new ArrayList<>();
    /**
     * Read from a static style lookup of HOME_SLIDER_TYPE when the field is initialised, not
     * through the appSettings instance passed in.
     */
    public ObservableField<String> title = new ObservableField<>(AppSettings.getStyleString(AppSettingKey.HOME_SLIDER_TYPE));
    public ViewIdListener slideClickListener;

    public SliderSection(int viewType, List<Banner> banners, ItemClickCallback<Banner> onItemClick, AppSettings appSettings) {
        super(viewType, appSettings);
        if (!AppUtils.isListEmpty(banners)) {
            slides.addAll(banners);
        }

        slideClickListener = new SliderClickListener(this, onItemClick);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_slider_layout;
    }

    public static void handleItemClick(SliderSection owner, ItemClickCallback callback, int position, int itemId) {
        owner.notifyClick(callback, position, itemId);
    }

    /**
     * Ignores -1 and positions at or past the end, such as position 3 with three slides. A valid
     * position passes that Banner to the callback, and itemId is not used.
     */
    private void notifyClick(ItemClickCallback callback, int position, int itemId) {
        if (position != -1) {
            if (position < slides.size()) {
                if (callback != null) {
                    callback.onItemClicked(slides.get(position));
                }
            }
        }
    }


}
