/*
 * Collects a title, a text and a star rating for a product review, sends them to the repository,
 * and reports the outcome to the ViewIdListener given in init. submitReview checks three things in
 * order: that the user is logged in, that no request is already in flight, and that the input is
 * valid. Only when all three pass does it call addReview. The listener gets id 1 after a
 * successful post and id 0 on cancel. getBackgroundRes replaces the product id from init with the
 * PRODUCT_ID argument.
 */
package review;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.lifecycle.LifecycleOwner;

import app.confirmation.ConfirmDialogListener;
import app.callbacks.ResultCallback;
import app.callbacks.SeekListener;
import app.callbacks.ViewIdListener;
import app.util.ScreenEvent;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.ReviewResult;
import com.valnelio.retailakbase.ui.base.BaseViewModel;
import com.valnelio.retailakbase.ui.base.HostActions;

import app.network.ApiError;

public class WriteReviewViewModel extends BaseViewModel<Object> {

    private ViewIdListener resultListener;
    private int productId;
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> content = new ObservableField<>("");
    public ObservableFloat rating = new ObservableFloat(0);

    public WriteReviewViewModel(Class viewModelClass) {
        super(viewModelClass);
    }

    /**
     * Sets the navigator, lifecycle owner, product id and result listener that submitReview, the
     * dialogs and the result callbacks use.
     */
    public void init(int productId, HostActions navigator, LifecycleOwner lifecycleOwner, ViewIdListener callback) {
        this.setNavigator(navigator);
        this.setLifecycleOwner(lifecycleOwner);
        this.productId = productId;
        this.resultListener = callback;
    }

    public void onCancel() {
        if (resultListener != null)
            resultListener.onIdChanged(0, 0);
    }

    private ConfirmDialogListener createLoginCallback() {
        return new ConfirmDialogListener() {

            @Override
            public void onConfirm() {
                hideDialog();
                openAuthorization();
            }

            @Override
            public void onCancel() {
                hideDialog();
            }
        };
    }

    public void submitReview() {
        // An unauthenticated user gets a login prompt instead of a request, and confirming that
        // prompt opens authorization.
        if (!isAuthenticated()) {
            showLoginRequired(getString2(R.string.action_write_review), createLoginCallback());
            return;
        }
        // Stops a second request from starting while one is still pending, for example after a
        // double tap.
        if (loading.get())
            return;

        if (!validateInput())
            return;

        setLoading(true);
        // Both callbacks reset loading, so another submission is possible after either a success
        // or an error.
        getRepository().addReview(getLifecycleOwner(), productId, title.get(), rating.get(), content.get(), new ResultCallback<ReviewResult>() {
            @Override
            public void onSuccess(ReviewResult result) {
                loading.set(false);
                stopLoading();
                onReviewSubmitted(result);
            }

            @Override
            public void onError(ApiError error) {
                loading.set(false);
                stopLoading();
                showToast(error.getMessage());
            }
        });
    }

    private boolean validateInput() {
        // Rating is checked before the text, so when both are missing only the rating message is
        // shown. The title is not checked at all.
        if (rating.get() == 0)
            showToast(getString2(R.string.please_insert_rating));
        else if (TextUtils.isEmpty(content.get()))
            showToast(getString2(R.string.please_write_your_review));
        else
            return true;
        return false;
    }

    /**
     * Each change from the rating control is written to rating, which validateInput and
     * submitReview then read.
     */
    public SeekListener ratingListener = this::updateRating;

    private void updateRating(float value) {
        rating.set(value);
    }

    private void openAuthorization() {
        Bundle data = new Bundle();
        data.putInt("favourites", 100);
        navigateToScreenForResult(ScreenEvent.PRODUCT_DETAILS_AUTHORIZATION, 100, data);
    }

    private void onReviewSubmitted(ReviewResult result) {
        showMessage(result.getMessage());
        // The form is reset except for the title, which keeps its text.
        content.set("");
        rating.set(0);
        if (resultListener != null)
            resultListener.onIdChanged(1, 0);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();

        // Bundle.getInt yields 0 when PRODUCT_ID is absent, and that value still overwrites the id
        // set in init.
        int productId = getArguments2().getInt("PRODUCT_ID");
        this.productId = productId;

        if (getArguments2().containsKey("Screen Name")) {
            String screenName = getArguments2().getString("Screen Name");
            // When a screen name argument is present, that page is opened too, with the flags
            // shown here.
            openPageWithOptions(screenName, false, false, true);

        }
    }
}
