/*
 * Backs the reviews section of a product details screen: bindProduct stores the shared product
 * field, styles the write-review button from theme settings, starts the summary loader and fetches
 * the first five reviews. A successful fetch refills the list behind reviewAdapter and fills the
 * rating summary and the per-star percentage bars. Taps on review rows reach onIdChanged, which
 * sends like or dislike requests. The ReviewActionListener given to the summary loader can trigger
 * a reload through dispatchAction. bindProduct must run before openReviews, onWriteReviewClick or
 * any load, since each of them dereferences product.
 */
package app.review;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.confirmation.ConfirmDialogListener;
import app.network.ApiError;
import app.ui.selection.ItemAdapter;
import app.settings2.AppSettingKey;
import app.util.AppUtils;
import app.util.ScreenEvent;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.ProductReviews;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import com.valnelio.retailakbase.ui.base.BaseViewModel;
import com.valnelio.retailakbase.ui.view.product_details.ProductDetailsView;
import com.valnelio.retailakbase.ui.view.product_details.reviews.writeReview.WriteReviewActivity;

import java.util.ArrayList;
import java.util.Objects;

import review.WriteReviewViewModel;

public class ProductReviewsViewModel extends BaseViewModel<ProductDetailsView> implements ViewIdListener {
    /**
     * Set only by bindProduct; every reader wraps its value in requireNonNull, so an unset field
     * or a null product value throws NullPointerException.
     */
    protected ObservableField<ProductItem> product;

    public WriteReviewViewModel summaryLoader = new WriteReviewViewModel(getPageClass());
    public ObservableFloat averageRating = new ObservableFloat(0);
    public ObservableInt reviewCount = new ObservableInt(0);
    /**
     * Each star field first holds that rate's raw count from the response and is then overwritten
     * with its whole-number share of all rated reviews.
     */
    public ObservableInt star1Percent = new ObservableInt(0);
    public ObservableInt star2Percent = new ObservableInt(0);
    public ObservableInt star3Percent = new ObservableInt(0);
    public ObservableInt star4Percent = new ObservableInt(0);
    public ObservableInt star5Percent = new ObservableInt(0);
    /**
     * Both start true and keep that value until the first successful loadReviews sets them.
     */
    public ObservableBoolean hasMorePages= new ObservableBoolean(true);
    public ObservableBoolean hasReviews = new ObservableBoolean(true);

    /**
     * Backing list handed to reviewAdapter; loadReviews refills it and onIdChanged indexes into it
     * by the position it receives.
     */
    private final ArrayList<ReviewItemViewModel> reviews = new ArrayList<>();
    public ItemAdapter<ReviewItemViewModel> reviewAdapter = new ItemAdapter<>(reviews, this);

    public ProductReviewsViewModel(Class pageClass) {
        super(pageClass);
    }

    /**
     * Fetches page 1 with five reviews for the given product id; only onSuccess changes state, so
     * a failed request leaves the previous list and summary as they were.
     */
    private void loadReviews(int id) {
        getRepository().fetchPage(id, 1, 5, new ResultCallback<ProductReviews>() {
            @Override
            public void onSuccess(ProductReviews productReviews) {
                // More pages exist only when the server reports more than one page, e.g.
                // totalPageCount 3 gives true and 1 gives false.
                hasMorePages.set(productReviews.totalPageCount > 1);
                reviews.clear();
                // A null or empty review list leaves reviews empty, so hasReviews becomes false.
                if (!AppUtils.isListEmpty(productReviews.reviews)) {
                    for (ProductReviews.Review r : productReviews.reviews) {
                        reviews.add(new ReviewItemViewModel(r));
                    }
                }
                hasReviews.set(reviews.size() > 0);
                reviewAdapter.notifyDataSetChanged();

                reviewCount.set(productReviews.commentsCount);
                averageRating.set(productReviews.averageRate);
                Objects.requireNonNull(product.get()).setPrice(productReviews.averageRate);

                // All bars are zeroed first so a rate missing from this response does not keep a
                // count from an earlier load.
                star1Percent.set(0);
                star2Percent.set(0);
                star3Percent.set(0);
                star4Percent.set(0);
                star5Percent.set(0);

                int totalCount = 0;
                // Rate 0 entries are skipped and add nothing to the total; a rate above 5 still
                // adds to the total but fills no bar, and a repeated rate overwrites the earlier
                // count while both add to the total.
                for (ProductReviews.StarCount starCount : productReviews.starsCount) {
                    if (starCount.rate == 0) {
                        continue;
                    }

                    totalCount += starCount.count;
                    if (starCount.rate == 1) {
                        star1Percent.set(starCount.count);
                    } else if (starCount.rate == 2) {
                        star2Percent.set(starCount.count);
                    } else if (starCount.rate == 3) {
                        star3Percent.set(starCount.count);
                    } else if (starCount.rate == 4) {
                        star4Percent.set(starCount.count);
                    } else if (starCount.rate == 5) {
                        star5Percent.set(starCount.count);
                    }
                }

                // Each share is truncated: counts 2 for one star and 6 for five stars give total
                // 8, so 25 and 75; counts 1, 1 and 1 give 33 each, which sum to 99. With total 0
                // every division is 0/0f, which is NaN and casts to int 0, so all bars stay empty.
                star1Percent.set((int) (star1Percent.get() / (float) totalCount * 100));
                star2Percent.set((int) (star2Percent.get() / (float) totalCount * 100));
                star3Percent.set((int) (star3Percent.get() / (float) totalCount * 100));
                star4Percent.set((int) (star4Percent.get() / (float) totalCount * 100));
                star5Percent.set((int) (star5Percent.get() / (float) totalCount * 100));
            }

            @Override
            public void onError(ApiError error) {

            }
        });
    }

    private void loadProduct(int productId) {
        // The listener stores productId in its position field, so any reload it triggers fetches
        // this same product.
        summaryLoader.init(productId, getNavigator(), getLifecycleOwner(), new ReviewActionListener(this, productId));
        loadReviews(productId);
    }

    public static void dispatchAction(ProductReviewsViewModel viewModel, int position, int action, int value) {
        viewModel.onSummaryChanged(position, action, value);
    }

    /**
     * position holds the product id stored in ReviewActionListener, so action 1 runs loadReviews
     * again for that product; every other action and all values are ignored.
     */
    private void onSummaryChanged(int position, int action, int value) {
        // action 1 asks for the review list to be reloaded
        if (action == 1) {
            loadReviews(position);
        }
    }

    private ConfirmDialogListener createLoginCallback() {
        // Both outcomes call showSuccess; only confirming goes on to the authorization screen.
        return new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                showSuccess();
                requestFavouriteLogin();
            }

            @Override
            public void onCancel() {
                showSuccess();
            }
        };
    }

    private void requestFavouriteLogin() {
        // Opens the authorization screen for a result, with request code 100 and a favourites
        // extra of 100.
        Bundle b = new Bundle();
        b.putInt("favourites", 100);
        navigateToScreenForResult(ScreenEvent.PRODUCT_DETAILS_AUTHORIZATION, 100, b);
    }

    public void openReviews() {
        // PRODUCT_ID and Screen Name are the keys that ReviewListViewModel.getBackgroundRes reads
        // to load the list and to call openPageWithOptions.
        Bundle b = new Bundle();
        b.putInt("PRODUCT_ID", Objects.requireNonNull(product.get()).getId());
        b.putString("Screen Name", Objects.requireNonNull(product.get()).getName());
        navigateToScreen(ScreenEvent.REVIEWS_SCREEN, b);
    }

    public void bindProduct(ObservableField<ProductItem> product, ObservableBoolean busy) {
        this.product = product;
        applyButtonStyle(getThemeString(AppSettingKey.APP_BUTTON_STYLE), getThemeColor(AppSettingKey.BUTTON_ACTIVE_COLOR));
        // The product value must already be set, as its id is read through requireNonNull to start
        // loadProduct.
        loadProduct(Objects.requireNonNull(product.get()).getId());
    }

    public ObservableField<Drawable> buttonBackground = new ObservableField<>();
    public ObservableInt buttonTextColor = new ObservableInt(0);

    /**
     * buttonType must be non-null, since a switch on a null String throws NullPointerException.
     * Codes 11 and 22 share the type 1 shape, 23 uses type 3, and every other code falls back to
     * type 2. If the drawable lookup returns null, buttonBackground keeps its previous value.
     */
    private void applyButtonStyle(String buttonType, int color) {
        Drawable shape = null;
        // style codes come from the APP_BUTTON_STYLE setting
        switch (buttonType) {
            case "11":
            case "22":
                shape = AppUtils.getDrawableById(R.drawable.button_bg_type_1_normal);
                break;
            case "23":
                shape = AppUtils.getDrawableById(R.drawable.button_bg_type_3_normal);
                break;
            default:
                shape = AppUtils.getDrawableById(R.drawable.button_bg_type_2_normal);
                break;
        }

        if (shape != null) {
            shape.setTintList(ColorStateList.valueOf(color));
            buttonBackground.set(shape);
        }

        // The default button text colour is kept unless its contrast ratio against the button
        // colour, which runs from 1 to 21, is at most 1.5; identical text and button colours give
        // ratio 1 and trigger the switch to white on a dark button or black on a light one.
        // calculateContrast needs an opaque button colour.
        int textColor = AppUtils.getColorById(R.color.buttonTextColor);
        double textContrast = ColorUtils.calculateContrast(textColor, color);
        if (textContrast <= 1.5) {
            if (AppUtils.isColorDark(color)) {
                textColor = AppUtils.getColorById(R.color.white);

            } else {
                textColor = AppUtils.getColorById(R.color.black);
            }
        }

        buttonTextColor.set(textColor);
    }

    public void onWriteReviewClick() {
        // A user who is not signed in gets a login prompt that uses createLoginCallback instead of
        // the write-review screen. Otherwise the write-review screen opens and receives the
        // product id under PRODUCT_ID.
        if (!isAuthenticated()) {
            showLoginRequired(getString2(R.string.action_write_review), createLoginCallback());
        } else {
            Bundle b = new Bundle();
            b.putInt("PRODUCT_ID", Objects.requireNonNull(product.get()).getId());
            navigate(WriteReviewActivity.class, b);
        }
    }

    @Override
    public void onViewEvent(View view, int position) {
        // Hands the tapped view and the row position to ViewIdDispatcher, with this view model as
        // the listener.
        ViewIdDispatcher.dispatchViewId(this, view, position);
    }

    @Override
    public void onIdChanged(int position, int id) {
        // Out-of-range positions, and rows already liked, disliked or waiting on a vote, are
        // ignored. So a row has at most one request in flight and gets none after a successful
        // vote.
        if (position == -1 || position >= reviews.size()) {
            // Do nothing
        } else if (reviews.get(position).disliked.get() || reviews.get(position).liked.get()
                || reviews.get(position).likePending.get() || reviews.get(position).dislikePending.get()) {
            // Do nothing
        } else if (id == R.id.iv_like) {
            // The pending flag is set before the request so repeat taps hit the guard above; both
            // callbacks clear it, and a failure lets the user vote again.
            reviews.get(position).likePending.set(true);
            getRepository().likeReview(reviews.get(position).review.id, getLifecycleOwner(), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    // onVoted(true) shows the stored likes count plus one, and liked then blocks
                    // further votes on this row.
                    reviews.get(position).onVoted(true);
                    reviews.get(position).liked.set(true);
                    reviews.get(position).likePending.set(false);
                    showSuccessMessage(getString2(R.string.submitted_successfully));
                }

                @Override
                public void onError(ApiError error) {
                    reviews.get(position).likePending.set(false);
                    showToast(error.getMessage());
                }
            });
        } else if (id == R.id.iv_dislike) {
            // Same flow as the like branch, using the dislike flags and the dislike count.
            reviews.get(position).dislikePending.set(true);
            getRepository().dislikeReview(reviews.get(position).review.id, getLifecycleOwner(), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    reviews.get(position).onVoted(false);
                    reviews.get(position).disliked.set(true);
                    reviews.get(position).dislikePending.set(false);
                    showSuccessMessage(getString2(R.string.submitted_successfully));
                }

                @Override
                public void onError(ApiError error) {
                    reviews.get(position).dislikePending.set(false);
                    showToast(error.getMessage());
                }
            });
        }
    }
}
