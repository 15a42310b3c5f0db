/*
 * Shows one review from ReviewItemViewModel in its row views. Setting the view model, or a change
 * in any of its six observed fields, raises a dirty bit and requests a rebind. executeBindings
 * clears the bits, re-registers the six fields and then rewrites every view from the model,
 * whatever bits were set. Title and comment come from the plain review object, the rest from the
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;

import app.review.ReviewItemViewModel;

/**
 * Binds review_item_list: one review's rating, title, comment, author and date, and its like and
 * dislike (marked once voted) with their counts. The like and dislike clicks reach the list's
 * listener with their view ids.
 */
public class ReviewItemListBinding extends ViewDataBinding {
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final TextView likesText;
    @NonNull
    public final ImageView dislikeIcon;
    @NonNull
    public final TextView dislikesText;
    @Nullable
    private ReviewItemViewModel viewModel;
    /** 0x1..0x20: the observed fields, 0x40: viewModel, 0x80: rebind everything. */
    private long dirtyFlags = -1;

    public ReviewItemListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views: the root at index 0 and the eight row views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private ReviewItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed fields, matching registrations 0 to 5 in executeBindings.
        super(bindingComponent, root, 6);
        this.ratingBar = (RatingBar) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.commentText = (TextView) bindings[3];
        this.authorText = (TextView) bindings[4];
        this.likeIcon = (ImageView) bindings[5];
        this.likesText = (TextView) bindings[6];
        this.dislikeIcon = (ImageView) bindings[7];
        this.dislikesText = (TextView) bindings[8];
        // Each of the nine slots must hold a view, because a null entry would throw here; the
        // root's tag is cleared along with the others.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable ReviewItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ReviewItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId 0 to 5 maps to bits 0x1 to 0x20; for example, a change in disliked (id
            // 3) sets 1 << 3 = 0x8. The fieldId is not checked, so any reported property change
            // counts.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are only cleared, not read, so every pass rebinds all views.
            dirtyFlags = 0;
        }
        ReviewItemViewModel item = viewModel;
        updateRegistration(0, item != null ? item.rating : null);
        updateRegistration(1, item != null ? item.dateLabel : null);
        updateRegistration(2, item != null ? item.liked : null);
        updateRegistration(3, item != null ? item.disliked : null);
        updateRegistration(4, item != null ? item.helpfulText : null);
        updateRegistration(5, item != null ? item.notHelpfulText : null);
        // Registrations run before this return so that a null model unregisters the old fields;
        // the views then keep their previous content.
        if (item == null) {
            return;
        }
        ratingBar.setRating(item.rating.get());
        titleText.setText(item.review.title);
        commentText.setText(item.review.comment);
        String author = item.review.user != null ? item.review.user.name : null;
        // An author A and date D give "A · D"; with no user, or a user without a name, only the
        // date is shown.
        authorText.setText(author == null ? item.dateLabel.get() : author + " · " + item.dateLabel.get());
        likeIcon.setSelected(item.liked.get());
        dislikeIcon.setSelected(item.disliked.get());
        likesText.setText(item.helpfulText.get());
        dislikesText.setText(item.notHelpfulText.get());
    }
}
