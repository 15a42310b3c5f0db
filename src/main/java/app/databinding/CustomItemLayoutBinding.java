/*
 * Connects a customisable item screen to an IngredientListViewModel. executeBindings registers
 * eight observables. Any change sets its bit through onFieldChange and schedules a pass that
 * rewrites every text, the progress, the quantity and the loading state. Clicks on minus, plus and
 * add go straight to the view model through lambdas set in the constructor. The note is kept in
 * step both ways, with an equality check on each side so that neither write causes the other. The
 * ingredient list adapter is set only when the view model changes or on a full rebind.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import app.basket2.IngredientListViewModel;
import app.util.ViewBindingAdapters;

/**
 * Binds custom_item_layout to IngredientListViewModel: the ingredient categories, the progress
 * and count of categories chosen, the chosen names and their price, the note (both ways), the
 * quantity with minus and plus, the total, and add to basket.
 */
public class CustomItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView selectionCountText;
    @NonNull
    public final ExpandableListView ingredientsList;
    @NonNull
    public final TextView selectedNamesText;
    @NonNull
    public final TextView priceSumText;
    @NonNull
    public final EditText noteInput;
    @NonNull
    public final ImageView minusButton;
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final ImageView plusButton;
    @NonNull
    public final TextView totalPriceText;
    @NonNull
    public final LoadingButton addButton;
    @Nullable
    private IngredientListViewModel viewModel;
    /** 0x1..0x80: the observed fields, 0x100: viewModel, 0x200: rebind everything. */
    private long dirtyFlags = -1;

    public CustomItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 views: the root at index 0 and the eleven children cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
    }

    private CustomItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 observable slots, matching ids 0 to 7 in executeBindings.
        super(bindingComponent, root, 8);
        this.progressBar = (ProgressBar) bindings[1];
        this.selectionCountText = (TextView) bindings[2];
        this.ingredientsList = (ExpandableListView) bindings[3];
        this.selectedNamesText = (TextView) bindings[4];
        this.priceSumText = (TextView) bindings[5];
        this.noteInput = (EditText) bindings[6];
        this.minusButton = (ImageView) bindings[7];
        this.quantityText = (TextView) bindings[8];
        this.plusButton = (ImageView) bindings[9];
        this.totalPriceText = (TextView) bindings[10];
        this.addButton = (LoadingButton) bindings[11];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Each listener reads viewModel at tap time, so taps with no view model do nothing and a
        // replaced model receives later taps.
        minusButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.decrementQuantity();
            }
        });
        plusButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.incrementQuantity();
            }
        });
        addButton.setClickListener(v -> {
            if (viewModel != null) {
                viewModel.addToBasket();
            }
        });
        noteInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipping equal text stops the setText made by executeBindings from being written
                // back into note.
                if (viewModel != null && !s.toString().equals(viewModel.note.get())) {
                    viewModel.note.set(s.toString());
                }
            }
        });
        invalidateAll();
    }

    public void setViewModel(@Nullable IngredientListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8; together with 0x200 it is what rebinds the ingredient adapter.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((IngredientListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 9 alone; it sets the add button label and the adapter on the next pass.
            dirtyFlags = 0x200L;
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
            // Slot n sets bit n; for example, a quantity change (slot 5) sets 0x20. Returning true
            // schedules a pass.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copy then clear, so the masks below test this pass's bits and later changes set new
            // ones.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        IngredientListViewModel model = viewModel;
        // Registration comes before the null check. With no view model, null is passed for each
        // slot and the old listeners are dropped.
        updateRegistration(0, model != null ? model.progressPercent : null);
        updateRegistration(1, model != null ? model.selectionCount : null);
        updateRegistration(2, model != null ? model.selectedNames : null);
        updateRegistration(3, model != null ? model.priceSumText : null);
        updateRegistration(4, model != null ? model.note : null);
        updateRegistration(5, model != null ? model.quantity : null);
        updateRegistration(6, model != null ? model.totalPriceText : null);
        updateRegistration(7, model != null ? model.loading : null);
        if ((flags & 0x200L) != 0) {
            // Runs on a full rebind even with no view model, so the label is present before a
            // model arrives.
            addButton.setBtnText(addButton.getResources().getString(R.string.add_to_basket));
        }
        if (model == null) {
            return;
        }
        if ((flags & 0x300L) != 0) {
            // 0x300 is a new view model or a full rebind; field changes alone keep the current
            // adapter.
            ViewBindingAdapters.bindExpandableAdapter(ingredientsList, model.adapter9, false);
        }
        progressBar.setProgress(model.progressPercent.get());
        selectionCountText.setText(model.selectionCount.get());
        selectedNamesText.setText(model.selectedNames.get());
        priceSumText.setText(model.priceSumText.get());
        // A null note compares as the text "null". With an empty input it still calls
        // setText(null), which empties the field and lets the watcher store "" in note, and the
        // next pass then finds the two equal.
        if (!String.valueOf(model.note.get()).equals(noteInput.getText().toString())) {
            noteInput.setText(model.note.get());
        }
        quantityText.setText(String.valueOf(model.quantity.get()));
        totalPriceText.setText(model.totalPriceText.get());
        addButton.setIsLoading(model.loading.get());
    }
}
