/*
 * Shows one FAQ entry from a FaqItemViewModel in two text views. setViewModel marks bit 0x4 and
 * schedules a rebind. executeBindings then registers the title and text observables, so a later
 * change to either one calls onFieldChange, which marks that field's bit and asks for another
 * pass. Each pass rewrites both texts and the answer's visibility, whichever bit caused it.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.util.ViewBindingAdapters;
import faq.FaqItemViewModel;

/**
 * Binds faq_item_layout to one FAQ row: the question (or heading) and the answer, hidden when empty.
 */
public class FaqItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView answerText;
    @Bindable
    protected FaqItemViewModel viewModel;
    // bits 0-1: title, text; bit 2: viewModel; bit 3: rebind all
    private long dirtyFlags = -1;

    public FaqItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0, then the title at 1 and the answer at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private FaqItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, ids 0 and 1, for title and text.
        super(bindingComponent, root, 2);
        this.titleText = (TextView) bindings[1];
        this.answerText = (TextView) bindings[2];
        // Every mapped view, including slot 0, loses the layout tag that mapBindings used to find
        // it.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared without being read, because every pass binds everything.
            dirtyFlags = 0;
        }
        final FaqItemViewModel item = viewModel;
        // With no view model the views keep their old text and no field is registered.
        if (item == null) {
            return;
        }
        // Re-registering slot 0 moves its listener to this view model's title, dropping any
        // listener on an earlier one.
        updateRegistration(0, item.title);
        updateRegistration(1, item.text);
        TextViewBindingAdapter.setText(titleText, item.title.get());
        TextViewBindingAdapter.setText(answerText, item.text.get());
        // Null or empty text hides the answer; for example text "" gives false and the view is
        // hidden.
        ViewBindingAdapters.bindVisibleIf(answerText, !TextUtils.isEmpty(item.text.get()));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId is 0 or 1, giving bit 0x1 or 0x2; returning true makes the library
            // schedule a rebind.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit, above the two field bits and the view model bit.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((FaqItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable FaqItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
