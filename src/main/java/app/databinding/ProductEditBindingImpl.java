/*
 * Binds the basket screen to a BasketViewModel and watches eleven of its observable fields.
 * executeBindings registers those fields under ids 0 to 10, so a change to any of them sets its
 * bit in onFieldChange and brings another pass. setViewModel and invalidateAll set bits 11 and 12,
 * the only bits that also rebind the row adapter and the promo watcher. Four clicks reach the view
 * model by source id through onIndexedClick, and typed promo text is written back into promoCode.
 * The note and points sections live in view stubs, which are shown, hidden and given the view
 * model only once they are inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import app.basket.BasketViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * basket_layout: the rows, the promo code (typed text goes back to the view model), the discount,
 * the note and points sections (view stubs, shown when enabled and expanded), the total and the
 * checkout button.
 */
public class ProductEditBindingImpl extends ProductEditBinding implements IndexedClickListener.ClickCallback {
    /** The view stubs take no tag: they are found by id. */
    private static final SparseIntArray STUBS = new SparseIntArray();

    static {
        // The two stubs land in slots 8 and 9 of the bindings array, where the constructor wraps
        // them in ViewStubProxy.
        STUBS.put(R.id.stub_note, 8);
        STUBS.put(R.id.stub_points, 9);
    }

    /** Bits 0 to 10 are the observed fields, bit 11 the view model, bit 12 a full rebind. */
    private long dirtyFlags = -1;

    public ProductEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots are mapped, and STUBS supplies the stubs' slots by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, STUBS));
    }

    private ProductEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[2], (LoadingButton) bindings[3], (EditText) bindings[4],
                (ImageView) bindings[5], (ImageView) bindings[6], (ProgressBar) bindings[7],
                new ViewStubProxy((ViewStub) bindings[8]), new ViewStubProxy((ViewStub) bindings[9]),
                (RecyclerView) bindings[10], (TextView) bindings[11], (TextView) bindings[12],
                (TextView) bindings[13], (TextView) bindings[14], (ImageView) bindings[15],
                (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        this.stubEmpty.setContainingBinding(this);
        this.stubError.setContainingBinding(this);
        setRootTag(root);
        this.submitButton.setBtnText(root.getContext().getString(R.string.check_out));
        // Source ids 1 to 4 select the view model call in onIndexedClick, so a new clickable view
        // needs a new id and a matching case there.
        this.submitButton.setClickListener(new IndexedClickListener(this, 1));
        this.iconEnd.setOnClickListener(new IndexedClickListener(this, 2));
        this.hintText.setOnClickListener(new IndexedClickListener(this, 3));
        this.footerText.setOnClickListener(new IndexedClickListener(this, 4));
        // Typed text is copied into promoCode only while a view model is set; with none, typing
        // changes only the field itself.
        TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, text -> {
            if (viewState != null) {
                viewState.promoCode.set(text.toString());
            }
        }, null);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        final boolean newModel;
        synchronized (this) {
            // A new view model (0x800) or a full rebind (0x1000) is detected before the flags are
            // cleared; field bits 0 to 10 alone leave newModel false.
            newModel = (dirtyFlags & 0x1800L) != 0;
            dirtyFlags = 0;
        }
        final BasketViewModel viewModel = this.viewState;
        // With no view model, the pass ends after clearing the flags, and the views keep whatever
        // they last showed.
        if (viewModel == null) {
            return;
        }
        // The ids passed here are the bit positions that onFieldChange sets; for example, a change
        // to totalText, id 8, sets 0x100.
        updateRegistration(0, viewModel.promoCode);
        updateRegistration(1, viewModel.discountText);
        updateRegistration(2, viewModel.discountApplied);
        updateRegistration(3, viewModel.noteText);
        updateRegistration(4, viewModel.noteEnabled);
        updateRegistration(5, viewModel.noteExpanded);
        updateRegistration(6, viewModel.pointsAvailable);
        updateRegistration(7, viewModel.pointsExpanded);
        updateRegistration(8, viewModel.totalText);
        updateRegistration(9, viewModel.modifiable);
        updateRegistration(10, viewModel.loading);
        // The row adapter and promo watcher are bound only for a new model or a full rebind; a
        // promo code change (bit 0x1) rewrites the texts but leaves the list adapter alone.
        if (newModel) {
            ViewBindingAdapters.bindAdapterOrientation(this.itemList, viewModel.itemAdapter, null, null);
            ViewBindingAdapters.bindTextChange(this.searchInput, viewModel.promoWatcher);
        }
        TextViewBindingAdapter.setText(this.searchInput, viewModel.promoCode.get());
        TextViewBindingAdapter.setText(this.subtitleText, viewModel.discountText.get());
        ViewBindingAdapters.bindVisibleIf(this.subtitleText, viewModel.discountText.get() != null && !viewModel.discountText.get().isEmpty());
        ViewBindingAdapters.bindVisibleIf(this.badgeIcon, viewModel.discountApplied.get());
        TextViewBindingAdapter.setText(this.hintText, viewModel.noteText.get());
        ViewBindingAdapters.bindVisibleIf(this.hintText, viewModel.noteEnabled.get());
        ViewBindingAdapters.bindVisibleIf(this.footerText, viewModel.pointsAvailable.get());
        TextViewBindingAdapter.setText(this.priceText, viewModel.totalText.get());
        // The progress bar shows while the basket cannot be modified, and the checkout button's
        // own loading state follows loading.
        ViewBindingAdapters.bindVisibleIf(this.loadingBar, !viewModel.modifiable.get());
        this.submitButton.setIsLoading(viewModel.loading.get());
        // A section shows only when both of its flags are true; for example, noteEnabled true with
        // noteExpanded false hides the note section, while the note text stays visible.
        bindSection(this.stubEmpty, viewModel, viewModel.noteEnabled.get() && viewModel.noteExpanded.get());
        bindSection(this.stubError, viewModel, viewModel.pointsAvailable.get() && viewModel.pointsExpanded.get());
    }

    /** An inflated section gets the view model and shows while it is on. */
    private static void bindSection(ViewStubProxy section, BasketViewModel viewModel, boolean shown) {
        // A stub that is not inflated is skipped, so a true flag alone does not inflate it.
        if (section.isInflated()) {
            section.getRoot().setVisibility(shown ? View.VISIBLE : View.GONE);
            if (section.getBinding() != null) {
                section.getBinding().setVariable(BR.viewModel, viewModel);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId is the id given to updateRegistration, so each observed field owns one
            // bit below 0x800.
            dirtyFlags |= 1L << localFieldId;
        }
        // Returning true makes the framework request a rebind for this change.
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
            // Replaces all bits with the full-rebind bit, which executeBindings treats like a new
            // model.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((BasketViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable BasketViewModel viewModel) {
        this.viewState = viewModel;
        synchronized (this) {
            // Bit 11 makes the next pass rebind the adapter and watcher for this model.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        BasketViewModel viewModel = this.viewState;
        if (viewModel == null) {
            return;
        }
        // Clicks are ignored while no view model is set, and ids without a case do nothing.
        switch (sourceId) {
            case 1:
                viewModel.onCheckoutClicked();
                break;
            case 2:
                viewModel.onApplyPromoClicked();
                break;
            case 3:
                viewModel.toggleNoteExpanded();
                break;
            case 4:
                viewModel.togglePointsExpanded();
                break;
        }
    }
}
