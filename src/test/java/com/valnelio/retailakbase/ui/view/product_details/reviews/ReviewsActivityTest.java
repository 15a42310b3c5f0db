/*
 * Drives the review screens with Robolectric against the shop server that the rule provides. A
 * signed-in user sends the write-review form, the reviews list for product 201 is opened, and a
 * like is tapped twice. Assertions read the server's stored reviews and its log of received
 * requests, not the app's own state. write and reviews build activities with the extras the app
 * sends. review and votes query the server's data and request log. banner reads the latest popup
 * Robolectric recorded.
 */
package com.valnelio.retailakbase.ui.view.product_details.reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.product_details.reviews.writeReview.WriteReviewActivity;
import com.valnelio.retailakbase.ui.view.product_details.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.review.ReviewListViewModel;
import app.util.LocaleHelper;
import server.ShopServer;
import support.Background;
import support.ServerRule;

/** Writing a review (as the details' summary opens it), then the reviews list with its like. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsActivityTest {

    /**
     * Supplies the server that each helper queries through server.server(), including its reviews
     * list and its received request log.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** ProductReviewsViewModel.onWriteReviewClick: "PRODUCT_ID". */
    private WriteReviewActivity write(int productId) {
        // The product id goes in as an int extra. setup() runs the activity through its lifecycle
        // up to resumed, so its views exist when it is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteReviewActivity.class).putExtra("PRODUCT_ID", productId);
        return Robolectric.buildActivity(WriteReviewActivity.class, intent).setup().get();
    }

    /**
     * Scans the server's reviews in order and returns the first whose comment equals the text
     * exactly. Null means the server has not stored it yet, which the tests poll for.
     */
    private JsonObject review(String comment) {
        for (JsonElement review : server.server().data().list("reviews")) {
            if (comment.equals(review.getAsJsonObject().get("comment").getAsString())) {
                return review.getAsJsonObject();
            }
        }
        return null;
    }

    /** The like and dislike requests the server received. */
    private long votes() {
        // Builds the request-line prefix "POST " plus path and key from the server's own helpers.
        // Every logged request starting with it counts, so a repeated tap would raise the count.
        String vote = "POST " + ShopServer.revamp(57518202028032L, 1) + ShopServer.key(57578331570176L);
        return server.server().received().stream().filter(request -> request.startsWith(vote)).count();
    }

    /** ProductReviewsViewModel.openReviews: "PRODUCT_ID" and "Screen Name". */
    private static ReviewsActivity reviews() {
        // Product 201 is the one the write test reviews, so this list shows that review.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewsActivity.class)
                .putExtra("PRODUCT_ID", 201).putExtra("Screen Name", "Fresh Milk");
        return Robolectric.buildActivity(ReviewsActivity.class, intent).setup().get();
    }

    @Test
    public void aWrittenReviewShowsInTheListAndItsLikeCountsOnce() throws InterruptedException {
        // Signing in comes first, so that both the review and the like are sent as this account.
        SignedIn.sara();
        WriteReviewActivity form = write(201);
        ((RatingBar) form.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) form.findViewById(R.id.et_review_title)).setText("Good");
        ((EditText) form.findViewById(R.id.et_review_comment)).setText("Fresh every morning.");
        ((ViewGroup) form.findViewById(R.id.btn_send_review)).getChildAt(0).performClick();
        // Sending happens in the background, so the test polls the server until the review lands.
        // It then checks that the stored rate equals the 4 set on the bar.
        Background.until(() -> review("Fresh every morning.") != null);
        assertEquals(4, review("Fresh every morning.").get("rate").getAsInt());

        // Opens a fresh reviews screen and waits through Rows.await before searching the row texts
        // for the new comment.
        RecyclerView reviews = Rows.await(reviews().findViewById(R.id.rv_reviews), 2);
        assertTrue(Rows.texts(reviews).contains("Fresh every morning."));

        // The holder at adapter position 0 must be laid out, or this line throws before any tap.
        android.view.View row = reviews.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.iv_like).performClick();
        // the row counts the like once the server answered; a second tap then sends nothing
        Background.until(() -> ((TextView) row.findViewById(R.id.tv_likes)).getText().toString().equals("1"));
        row.findViewById(R.id.iv_like).performClick();
        // The second tap is followed by a 500 ms sleep and an already-true Background.until. This
        // gives any second request time to arrive before the server's vote count is read: exactly
        // 1 request and 1 stored like.
        Thread.sleep(500);
        Background.until(() -> true);
        assertEquals(1, votes());
        assertEquals(1, review("Fresh every morning.").get("likes").getAsInt());
    }

    @Test
    public void theAverageRatingIsReadInALanguageThatWritesPersianDigits() {
        // a build whose default language is the device's, on a Persian device
        LocaleHelper.setLanguage("fa");
        try {
            // the first page's average rating is formatted in the locale's digits and read back
            ReviewListViewModel model = new ViewModelProvider(reviews()).get(ReviewListViewModel.class);
            // The only check is that this wait ends: averageRating must become positive while the
            // language is Persian.
            Background.until(() -> model.averageRating.get() > 0);
        } finally {
            // Restores English in finally, so later tests do not run under the Persian setting
            // even if the wait fails.
            LocaleHelper.setLanguage("en");
        }
    }

    /** The message of the notice banner the screen showed last, or null. */
    private static String banner() {
        // Robolectric records popups shown by the application. The latest one's banner_message
        // text is read, or null if none has appeared.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : ((TextView) popup.getContentView().findViewById(R.id.banner_message)).getText().toString();
    }

    @Test
    public void aReviewWithoutARatingIsRefusedBeforeItIsSent() {
        SignedIn.sara();
        WriteReviewActivity form = write(201);
        ((EditText) form.findViewById(R.id.et_review_comment)).setText("No stars given.");
        ((ViewGroup) form.findViewById(R.id.btn_send_review)).getChildAt(0).performClick();

        // The screen's notice banner tells why; nothing reaches the server.
        Background.until(() -> banner() != null);
        // No stars were set on the bar, so the banner must carry please_insert_rating and the
        // server must hold no review with that comment.
        assertEquals(form.getString(R.string.please_insert_rating), banner());
        assertTrue(review("No stars given.") == null);
    }
}
