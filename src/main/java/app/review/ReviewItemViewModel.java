/*
 * Turns one server review into bindable row state: star rating, a relative date label, like and
 * dislike flags, and the helpful and not-helpful count texts. The flags start from the review's
 * own vote state, so the vote guards in the screens block repeat votes. onVoted raises the shown
 * count after a successful vote without changing the review's stored counts.
 */
package app.review;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.ProductReviews;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ui.selection.BaseSelectableItem;
import app.util.AppUtils;

public class ReviewItemViewModel extends BaseSelectableItem {
    public ProductReviews.Review review;

    public ObservableFloat rating = new ObservableFloat();
    public ObservableField<String> dateLabel = new ObservableField("");
    public ObservableBoolean disliked = new ObservableBoolean(false);
    public ObservableBoolean dislikePending = new ObservableBoolean(false);
    public ObservableBoolean likePending = new ObservableBoolean(false);
    public ObservableBoolean liked = new ObservableBoolean(false);
    public ObservableField<String> helpfulText = new ObservableField<>("");
    public ObservableField<String> notHelpfulText = new ObservableField<>("");

    public ReviewItemViewModel(ProductReviews.Review review) {
        this.review = review;
        this.rating.set(this.review.rate);
        setDateLabel(this.review.createdAt);
        this.liked.set(this.review.isLiked());
        this.disliked.set(this.review.isNotLiked());
        updateCount(this.review.likesCount, true);
        updateCount(this.review.dislikesCount, false);
    }

    private void setDateLabel(String createdAt) {
        // If createdAt fails to parse, dateToCompare stays at the current time and the label
        // becomes today.
        Calendar today = Calendar.getInstance();
        Calendar dateToCompare = Calendar.getInstance();
        Date parsed = AppUtils.parseDate(createdAt);
        if (parsed != null) {
            dateToCompare.setTime(parsed);
        }

        boolean isToday = dateToCompare.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH) &&
                dateToCompare.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                dateToCompare.get(Calendar.YEAR) == today.get(Calendar.YEAR);

        if (isToday) {
            this.dateLabel.set(AppUtils.getFormattedString(R.string.today));
            return;
        }

        // diff, in milliseconds, is split into whole weeks and the leftover days. A diff of 10
        // days gives weeks 1 and a dd MMM date, and 3 days gives the days_num text with 3. Less
        // than one day on a different calendar date gives days 0 and one_day_ago.
        long diff = -1 * AppUtils.getTimeDifferenceMillis(createdAt, true);
        int days = (int) ((diff / (1000 * 60 * 60 * 24)) % 7);
        int weeks = (int) ((diff / (1000 * 60 * 60 * 24 * 7)));
        if (weeks > 0) {
            this.dateLabel.set(AppUtils.formatDate(createdAt, "dd MMM"));
        } else {
            if (days == 0) {
                this.dateLabel.set(AppUtils.getFormattedString(R.string.one_day_ago));
            } else {
                this.dateLabel.set(AppUtils.getFormattedString(R.string.days_num, days));
            }
        }
    }

    /**
     * A count of 0 gives empty text; -1 marks a fresh vote and shows the stored count plus one,
     * e.g. likesCount 4 shows 5. Numbers are formatted in the default locale, so their digits
     * follow it.
     */
    private void updateCount(int count, boolean likes) {
        if (likes) {
            this.helpfulText.set(count != 0
                    ? String.format(Locale.getDefault(), "%d", count == -1 ? (this.review.likesCount + 1) : count)
                    : "");
        } else {
            this.notHelpfulText.set(count != 0
                    ? String.format(Locale.getDefault(), "%d", count == -1 ? (this.review.dislikesCount + 1) : count)
                    : "");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.review_item_list;
    }

    public void onVoted(boolean like) {
        updateCount(-1, like);
    }
}
