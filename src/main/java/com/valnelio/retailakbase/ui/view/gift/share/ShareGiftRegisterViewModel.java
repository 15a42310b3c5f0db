/*
 * Holds the shareable gift-registry link: the URL is built into shareUrl when getBackgroundRes
 * runs. copyShareUrl then passes that value to the host's clipboard and shows a toast.
 */
package com.valnelio.retailakbase.ui.view.gift.share;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

public class ShareGiftRegisterViewModel extends BaseViewModel<ClipboardCopier> {

    public ShareGiftRegisterViewModel(Class dataClass) {
        super(dataClass);
    }

    public ObservableField<String> shareUrl = new ObservableField<>("");

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        buildShareUrl();
    }

    private void buildShareUrl() {
        int giftId = getArguments2().getInt("GIFT_ID");
        // The is_testing_server flag picks between the testing and live base URLs.
        String shareUrlTemplate = getString2(isFeatureEnabled(R.bool.is_testing_server) ? R.string.testing_website_url : R.string.live_website_url);
        // The pieces are joined with no separator after the template. For example, region R and
        // GIFT_ID 42 give the template followed directly by R/list-gift-registery/42.
        String builtUrl = shareUrlTemplate + getRepository().getRegion() + "/list-gift-registery/" + giftId;
        shareUrl.set(builtUrl);
    }

    public void copyShareUrl() {
        getHost().copyToClipboard(shareUrl.get());
        showLongToast(getString2(R.string.str_copied));
    }
}
