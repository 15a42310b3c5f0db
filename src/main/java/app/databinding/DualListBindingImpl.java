/*
 * Shows a profile screen's title and two lists from a ProfileViewModel. Setting the model marks
 * bit 1 and requests a rebind. executeBindings reads the model's userName field and registers it
 * as observed field 0, so a new name marks bit 0 through onFieldChange. The name text is written
 * on every pass, while visibility and the two adapters are reapplied only when the model changes
 * or on a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.profile.ProfileViewModel;
import app.util.ViewBindingAdapters;

/**
 * Binds profile_layout to a ProfileViewModel: the user's name and the link rows show in
 * bottom-navigation mode, the menu rows always.
 */
public class DualListBindingImpl extends DualListBinding {
    // bit 0: userName, bit 1: listModel, bit 2: rebind all
    private long dirtyFlags = -1;

    public DualListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private DualListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single registration slot used in
        // executeBindings.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (RecyclerView) bindings[2],
                (RecyclerView) bindings[4], (TextView) bindings[1], (TextView) bindings[3]);
        this.contentLayout.setTag(null);
        this.firstList.setTag(null);
        this.secondList.setTag(null);
        this.firstTitle.setTag(null);
        this.secondTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        final ProfileViewModel model = listModel;
        // A null model gives a null field, which drops any earlier registration in slot 0 and
        // clears the title text.
        ObservableField<String> userName = model != null ? model.userName : null;
        updateRegistration(0, userName);
        TextViewBindingAdapter.setText(firstTitle, userName != null ? userName.get() : null);
        // 0x6 covers bits 1 and 2. A name change alone sets 0x1, so it skips this block and
        // updates only the text.
        if ((flags & 0x6L) != 0) {
            // With no model, bottomNav is false and the adapters below are passed as null.
            boolean bottomNav = model != null && model.bottomNavEnabled;
            ViewBindingAdapters.bindVisibleIf(firstTitle, bottomNav);
            ViewBindingAdapters.bindVisibleIf(secondTitle, bottomNav);
            ViewBindingAdapters.bindVisibleIf(secondList, bottomNav);
            ViewBindingAdapters.bindLinearAdapter(firstList, model != null ? model.sectionAdapter : null);
            ViewBindingAdapters.bindFlexibleAdapter(secondList, model != null ? model.linkAdapter : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // userName is the only field, in slot 0, so this sets bit 0.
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
            // Bit 2 alone: 0x4 & 0x6 is nonzero, so the first pass applies visibility and adapters
            // even without a model.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setListModel((ProfileViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * The model is stored before the flag is set, so the scheduled pass reads the new one.
     */
    public void setListModel(@Nullable ProfileViewModel model) {
        this.listModel = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
