/*
 * Shows the user's loyalty points. Once set up, it requests PointsInfo from the repository, copies
 * the point counts into integer fields and formats each amount in the default currency for the
 * text fields. On error loading stops and a network error is shown, whose retry repeats the
 * request. openLoyaltyHistory goes to the history destination.
 */
package app.loyalty;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.network.ApiError;

import app.callbacks.ResultCallback;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.PointsInfo;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.util.AppUtils;

public class LoyaltyViewModel extends BaseViewModel<Object> {
    public ObservableField<String> header = new ObservableField<>("");
    public ObservableField<String> body = new ObservableField<>("");
    public ObservableField<String> caption = new ObservableField<>("");
    public ObservableField<String>  note = new ObservableField<>("");
    public ObservableInt loadingState2 = new ObservableInt(1);
    public ObservableInt count = new ObservableInt(0);
    public ObservableInt status = new ObservableInt(0);


    public LoyaltyViewModel(Class activityClass) {
        super(activityClass);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        loadFilters();
    }

    private void loadFilters() {
        showPageLoading();

        getRepository().getLoyaltyPoints(getLifecycleOwner(), new ResultCallback<PointsInfo>() {

            private void retry() {
                loadFilters();
            }

            @Override
            public void onSuccess(PointsInfo data) {
                stopLoading();
                // status holds the user's points and count the points to redeem. caption, header,
                // body and note hold the formatted user points price, price to get, price to
                // redeem and redeemed points price.
                status.set(data.getUserPoints());
                caption.set(AppUtils.formatPriceDefaultCurrency(data.getUserPointsPrice()));
                header.set(AppUtils.formatPriceDefaultCurrency(data.getPriceToGet()));
                count.set(data.getPointsToRedeem());
                body.set(AppUtils.formatPriceDefaultCurrency(data.getPriceToRedeem()));
                note.set(AppUtils.formatPriceDefaultCurrency(data.getUserRedeemedPointsPrice()));
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                // retry calls loadFilters again, which shows page loading before requesting again.
                showNetworkError(error.getCode(), error.getMessage(), () -> retry());
            }
        });
    }

    public void openLoyaltyHistory() {
        // Navigates with no arguments.
        navigateById(R.id.action_loyalty_history, null);
    }
}
