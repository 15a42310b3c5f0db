/*
 * Shows the order-complete screen from a HomeViewModel. It displays the earned points text, the
 * suggested sections list and a link whose click goes to the view model. Each observed field has
 * its own dirty bit, set from its slot number. The view model's adapter12 is attached only when
 * bit 3 or 4 is set. With no view model, a pass clears the bits and leaves every view as it was.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.ui.home.HomeViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * order_success_layout: the points the order earned (with the loyalty program), the link on to the
 * order (or home) and the suggested sections.
 */
public class OrderSuccessBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final RecyclerView sections;
    @Bindable
    protected HomeViewModel viewModel;

    /** Bits 0 to 2 are the observed fields, bit 3 the view model, bit 4 a full rebind. */
    private long dirtyFlags = -1;

    public OrderSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, with no includes and no id-only views: the root, the points text, the link
        // and the sections list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private OrderSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: pointsText, showPoints and hasOrder, in slots 0 to 2.
        super(bindingComponent, root, 3);
        pointsText = (TextView) bindings[1];
        linkText = (TextView) bindings[2];
        sections = (RecyclerView) bindings[3];
        // Clears the tag of every bound view, root included, before setRootTag puts this binding
        // on the root.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // The link's clicks come back through onIndexedClick with source id 1.
        linkText.setOnClickListener(new IndexedClickListener(this, 1));
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        final boolean newModel;
        synchronized (this) {
            // 0x18 is bit 3 (new view model) plus bit 4 (full rebind). For example, dirtyFlags 0x2
            // (showPoints changed) gives false, and the adapter is kept.
            newModel = (dirtyFlags & 0x18L) != 0;
            dirtyFlags = 0;
        }
        final HomeViewModel vm = this.viewModel;
        if (vm == null) {
            // With no view model the bits are already cleared and the views keep their last
            // values.
            return;
        }
        if (newModel) {
            ViewBindingAdapters.bindAdapterOrientation(sections, vm.adapter12, null, null);
        }
        updateRegistration(0, vm.pointsText);
        updateRegistration(1, vm.showPoints);
        updateRegistration(2, vm.hasOrder);
        TextViewBindingAdapter.setText(pointsText, vm.pointsText.get());
        // The points show only when both flags are true; showPoints true with hasOrder false hides
        // the text.
        ViewBindingAdapters.bindVisibleIf(pointsText, vm.showPoints.get() && vm.hasOrder.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Shifts by slot number, so slot 2 (hasOrder) sets 0x4. Every change counts, whatever
            // property id is reported.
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
            // 0x10 is bit 4, which executeBindings treats the same as a new view model.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            this.viewModel = (HomeViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // The source id is not checked, and a click with no view model set does nothing.
        if (viewModel != null) {
            viewModel.onOrderSuccessClicked();
        }
    }
}
