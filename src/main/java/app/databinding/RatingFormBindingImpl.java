/*
 * Keeps a review form in two-way sync with a WriteReviewViewModel. executeBindings writes the
 * model's title, content, rating and loading state into the views, and the TextSync watchers write
 * typed text back into title and content. Dirty bits set by setViewModel and by field changes
 * decide which views are rewritten; a tap on the send button calls submitReview.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;
import review.WriteReviewViewModel;

/**
 * Binds review_write_new_layout: the rating, the review's title and text (both ways) and the
 * send button, which submits the review.
 */
public class RatingFormBindingImpl extends RatingFormBinding implements IndexedClickListener.ClickCallback {
    /** 0x1 title, 0x2 content, 0x4 rating, 0x8 loading, 0x10 viewModel, 0x20 rebind everything. */
    private long dirtyFlags = -1;
    @NonNull
    private final View.OnClickListener sendClick;

    public RatingFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private RatingFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, one for each field registered in executeBindings.
        super(bindingComponent, root, 4, (Guideline) bindings[1], (EditText) bindings[4], (EditText) bindings[5],
                (RatingBar) bindings[3], (Guideline) bindings[2], (LoadingButton) bindings[6],
                (TextView) bindings[7], (TextView) bindings[8]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Created before invalidateAll so the first full rebind has a listener to attach.
        sendClick = new IndexedClickListener(this, 1);
        // The supplier reads viewModel on each edit, so the watchers follow a later setViewModel
        // and do nothing while it is null.
        nameInput.addTextChangedListener(new TextSync(() -> viewModel != null ? viewModel.title : null));
        emailInput.addTextChangedListener(new TextSync(() -> viewModel != null ? viewModel.content : null));
        invalidateAll();
    }

    /** Writes an input's text back into the view model's field (the inverse binding). */
    private static final class TextSync implements TextWatcher {
        private final java.util.function.Supplier<ObservableField<String>> field;

        TextSync(java.util.function.Supplier<ObservableField<String>> field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            ObservableField<String> target = field.get();
            // Skipping an equal value keeps a write from the input into the field from starting
            // another rebind for text the input already shows.
            if (target != null && !s.toString().equals(target.get())) {
                target.set(s.toString());
            }
        }
    }

    public void setViewModel(@Nullable WriteReviewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in every view mask, so a new model rewrites both inputs, the rating and the
            // loading state.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((WriteReviewViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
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
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // The only listener made has id 1, so every tap submits.
        WriteReviewViewModel model = viewModel;
        if (model != null) {
            model.submitReview();
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        WriteReviewViewModel model = viewModel;
        // Registered before the null check, so clearing the model also drops the old observables.
        updateRegistration(0, model != null ? model.title : null);
        updateRegistration(1, model != null ? model.content : null);
        updateRegistration(2, model != null ? model.rating : null);
        updateRegistration(3, model != null ? model.loading : null);
        // 0x20 is set only by invalidateAll, so the button's listener and text are applied once
        // per full rebind.
        if ((flags & 0x20L) != 0) {
            loadButton.setClickListener(sendClick);
            loadButton.setBtnText(loadButton.getResources().getString(R.string.submit));
        }
        if (model == null) {
            return;
        }
        // Comparing with the input first stops a loop: setText fires TextSync, which sets the
        // field, which marks bit 0 again. Once the text and the field match, neither side writes.
        if ((flags & 0x31L) != 0 && !String.valueOf(model.title.get()).equals(nameInput.getText().toString())) {
            nameInput.setText(model.title.get());
        }
        if ((flags & 0x32L) != 0 && !String.valueOf(model.content.get()).equals(emailInput.getText().toString())) {
            emailInput.setText(model.content.get());
        }
        // 0x34 is rating's bit 2 plus 0x10 and 0x20; the rating listener is passed along with the
        // value each time.
        if ((flags & 0x34L) != 0) {
            ViewBindingAdapters.bindRatingListener(ratingBar, model.ratingListener, model.rating.get());
        }
        // Under 0x38, the button's loading state follows the model's loading field.
        if ((flags & 0x38L) != 0) {
            loadButton.setIsLoading(model.loading.get());
        }
    }
}
