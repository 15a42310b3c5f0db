/*
 * Shows a LoyaltyViewModel's six observable values in six text views and sends the history
 * button's taps back to the model. The constructor gives the button an IndexedClickListener with
 * this binding as the callback, then requests a first full pass. setViewModel stores the model and
 * requests a rebind. executeBindings registers the six observables under ids 0 to 5 and writes
 * their current values, and later changes arrive through onFieldChange. onIndexedClick reads
 * viewModel at tap time, so a tap while no model is set does nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.loyalty.LoyaltyViewModel;
import listener.IndexedClickListener;

/**
 * Binds loyalty_programs_layout to a LoyaltyViewModel: the points (status) and their worth
 * (caption), the points a redemption takes (count) and gives (body), what earns a point (header)
 * and what was saved (note); the button opens the history.
 */
public class LoyaltyProgramsLayoutBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final TextView pointsPriceText;
    @NonNull
    public final TextView redeemPointsText;
    @NonNull
    public final TextView redeemPriceText;
    @NonNull
    public final TextView priceToGetText;
    @NonNull
    public final TextView savedText;
    @NonNull
    public final Button historyButton;
    @Bindable
    protected LoyaltyViewModel viewModel;
    // bits 0-5: status, caption, count, body, header, note; bit 6: viewModel; bit 7: rebind all
    private long dirtyFlags = -1;

    public LoyaltyProgramsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight mapped views: index 0 is not kept as a field, 1 to 6 are the texts and 7 is the
        // button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private LoyaltyProgramsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observed local fields, matching ids 0 to 5 in executeBindings.
        super(bindingComponent, root, 6);
        this.pointsText = (TextView) bindings[1];
        this.pointsPriceText = (TextView) bindings[2];
        this.redeemPointsText = (TextView) bindings[3];
        this.redeemPriceText = (TextView) bindings[4];
        this.priceToGetText = (TextView) bindings[5];
        this.savedText = (TextView) bindings[6];
        this.historyButton = (Button) bindings[7];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Source id 1 is the only click source, and onIndexedClick does not check the id it
        // receives.
        historyButton.setOnClickListener(new IndexedClickListener(this, 1));
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Every text is rewritten on each pass, so the bits are only cleared, never read.
            dirtyFlags = 0;
        }
        final LoyaltyViewModel model = viewModel;
        if (model == null) {
            return;
        }
        // Re-registering on every pass points each id at the current model's field, so fields of a
        // replaced model stop triggering rebinds.
        updateRegistration(0, model.status);
        updateRegistration(1, model.caption);
        updateRegistration(2, model.count);
        updateRegistration(3, model.body);
        updateRegistration(4, model.header);
        updateRegistration(5, model.note);
        // status and count are turned into text with String.valueOf, so for example 120 becomes
        // "120". The other four values are set as they are.
        TextViewBindingAdapter.setText(pointsText, String.valueOf(model.status.get()));
        TextViewBindingAdapter.setText(pointsPriceText, model.caption.get());
        TextViewBindingAdapter.setText(redeemPointsText, String.valueOf(model.count.get()));
        TextViewBindingAdapter.setText(redeemPriceText, model.body.get());
        TextViewBindingAdapter.setText(priceToGetText, model.header.get());
        TextViewBindingAdapter.setText(savedText, model.note.get());
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // The model is read at tap time, so a tap before setViewModel, or after the model is set
        // to null, is ignored.
        if (viewModel != null) {
            viewModel.openLoyaltyHistory();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Example: a change to header (id 4) sets 1 << 4 = 0x10, and returning true schedules
            // a rebind.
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
            // 0x80 is the full-rebind bit, and 0x40 marks a new view model in setViewModel.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((LoyaltyViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable LoyaltyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
