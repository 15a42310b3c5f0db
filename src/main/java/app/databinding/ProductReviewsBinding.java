/*
 * Shows a ProductReviewsViewModel as a review summary and sends the summary's two button taps back
 * to it. setVariable and onFieldChange only set bits in dirtyFlags and ask for a rebind.
 * executeBindings takes and clears those bits under the lock, re-registers the view model's eleven
 * observables in a fixed order, and then writes every view from current values. Each observable's
 * local field id is its position in that order, so the star bars read their values from the same
 * array.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import java.util.Locale;

import app.review.ProductReviewsViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * Binds product_details_reviews_layout, the reviews summary of the details styles that have one
 * ("12", "28"): the average rating and the reviews' count, the share of each star, the first
 * reviews (like and dislike on each row), write a review and view all. Every observable of the
 * view model is registered, so a change to any of them rebinds the summary.
 */
public class ProductReviewsBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    // local fields 0-10: the view model's observables; bit 11: viewModel or visible; bit 12: rebind all
    private static final int OBSERVED = 11;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to bit 12.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView averageText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ProgressBar[] starBars;
    @NonNull
    public final RecyclerView reviewsList;
    @NonNull
    public final Button writeReviewButton;
    @NonNull
    public final TextView viewAllText;
    @Nullable
    private ProductReviewsViewModel mViewModel;
    @Nullable
    private Boolean mVisible;
    /**
     * Ids 1 and 2 tell onIndexedClick which view was tapped: 1 is write a review, 2 is view all.
     */
    private final View.OnClickListener writeClickListener = new IndexedClickListener(this, 1);
    private final View.OnClickListener viewAllClickListener = new IndexedClickListener(this, 2);

    public ProductReviewsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 12 slots from the layout's tags; the constructor reads slots 1-11 and
        // clears the tag of every slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
    }

    private ProductReviewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, OBSERVED);
        ratingBar = (RatingBar) bindings[1];
        averageText = (TextView) bindings[2];
        countText = (TextView) bindings[3];
        // The bars run from five stars down to one, matching star5Percent through star1Percent at
        // observed[2] through observed[6].
        starBars = new ProgressBar[]{(ProgressBar) bindings[4], (ProgressBar) bindings[5], (ProgressBar) bindings[6],
                (ProgressBar) bindings[7], (ProgressBar) bindings[8]};
        reviewsList = (RecyclerView) bindings[9];
        writeReviewButton = (Button) bindings[10];
        viewAllText = (TextView) bindings[11];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // The listeners are set once here, not in executeBindings; they read mViewModel when
        // clicked, so a later view model needs no new listener.
        writeReviewButton.setOnClickListener(writeClickListener);
        viewAllText.setOnClickListener(viewAllClickListener);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L << 12;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            mViewModel = (ProductReviewsViewModel) variable;
        } else if (BR.visible == variableId) {
            mVisible = (Boolean) variable;
        } else {
            return false;
        }
        // Both variables share bit 11, so a change to either one also lets executeBindings replace
        // the list adapter.
        synchronized (this) {
            dirtyFlags |= 1L << OBSERVED;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId is the observable's index in executeBindings' array, e.g. a reviewCount
            // change sets bit 1. executeBindings rewrites all views whatever the bit, so here the
            // bit mostly marks a pending rebind.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        ProductReviewsViewModel vm = mViewModel;
        if (vm == null) {
            return;
        }
        if (sourceId == 1) {
            vm.onWriteReviewClick();
        } else {
            vm.openReviews();
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        ProductReviewsViewModel vm = mViewModel;
        // With no view model an array of eleven nulls is registered, which drops the old
        // observables so their changes stop reaching this binding.
        Observable[] observed = vm == null ? new Observable[OBSERVED] : new Observable[]{
            vm.averageRating, vm.reviewCount, vm.star5Percent, vm.star4Percent, vm.star3Percent, vm.star2Percent,
            vm.star1Percent, vm.hasReviews, vm.hasMorePages, vm.buttonBackground, vm.buttonTextColor};
        for (int i = 0; i < OBSERVED; i++) {
            updateRegistration(i, observed[i]);
        }
        // A null visible counts as shown; only an explicit false, or a missing view model, hides
        // the summary.
        ViewBindingAdapters.bindVisibleIf(getRoot(), vm != null && !Boolean.FALSE.equals(mVisible));
        if (vm == null) {
            return;
        }
        ratingBar.setRating(vm.averageRating.get());
        // Locale.US keeps a dot as the decimal separator; e.g. an average of 3.67 shows as "3.7".
        averageText.setText(String.format(Locale.US, "%.1f", vm.averageRating.get()));
        countText.setText(countText.getResources().getString(R.string.reviews_count, vm.reviewCount.get()));
        for (int i = 0; i < starBars.length; i++) {
            starBars[i].setProgress(((androidx.databinding.ObservableInt) observed[2 + i]).get());
        }
        ViewBindingAdapters.bindVisibleIf(reviewsList, vm.hasReviews.get());
        ViewBindingAdapters.bindVisibleIf(viewAllText, vm.hasMorePages.get());
        Drawable background = vm.buttonBackground.get();
        // A null background leaves the button's current background in place.
        if (background != null) {
            writeReviewButton.setBackground(background);
        }
        ViewBindingAdapters.bindTextColor(writeReviewButton, vm.buttonTextColor.get());
        // The adapter is swapped only after a new variable or a full rebind, and only when it
        // differs, so field changes don't reset the list's adapter.
        if ((flags & (1L << OBSERVED | 1L << 12)) != 0 && reviewsList.getAdapter() != vm.reviewAdapter) {
            ViewBindingAdapters.bindLinearAdapter(reviewsList, vm.reviewAdapter);
        }
    }
}
