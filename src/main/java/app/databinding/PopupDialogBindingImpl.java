/*
 * Connects a popup view model to the dialog's views. setViewModel sets bit 4, and onFieldChange
 * sets the bit of whichever of the four observed strings changed. executeBindings reads and clears
 * the mask under the lock, re-registers the four fields and rewrites only the views whose bits are
 * set. Clicks on the close and action buttons come back through onIndexedClick, which forwards
 * them to the current view model.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.callbacks.BindingAdapters;
import app.popup.PopupViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * Binds popup_dialog_layout to a PopupViewModel, which BaseViewModel.showDialogWithButtons fills in
 * this order: name is the image address, code the title, brand the description and description the
 * button's label. The close button cancels, the action button confirms.
 */
public class PopupDialogBindingImpl extends PopupDialogBinding implements IndexedClickListener.ClickCallback {
    /**
     * There are no included layouts and no id-only views, so mapBindings finds all six views by
     * their tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // bits 0-3: name, code, brand, description; bit 4: viewModel; bit 5: rebind all
    private long dirtyFlags = -1;
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener confirmClickListener;

    public PopupDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PopupDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (ImageView) bindings[1], (ImageView) bindings[2],
            (TextView) bindings[3], (TextView) bindings[4], (AppCompatButton) bindings[5]);
        // Throws when no DataBindingComponent was supplied, because executeBindings calls
        // mBindingComponent.getViewBindings().
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Indices 1 and 2 come back as sourceId in onIndexedClick, where they choose between
        // cancel and confirm.
        closeClickListener = new IndexedClickListener(this, 1);
        confirmClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask rather than OR-ing into it; 0x20 alone is enough, because every
            // mask tested in executeBindings includes it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PopupViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PopupViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Local ids 0 to 3 match the registrations made in executeBindings. For example, a
            // title change (id 1) sets 0x2.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        PopupViewModel viewModel = mViewModel;
        ObservableField<String> imageUrl = viewModel != null ? viewModel.name : null;
        ObservableField<String> title = viewModel != null ? viewModel.code : null;
        ObservableField<String> description = viewModel != null ? viewModel.brand : null;
        ObservableField<String> label = viewModel != null ? viewModel.description : null;
        // Registered again on every pass, so a new view model's fields replace the old ones; a
        // null field drops its registration.
        updateRegistration(0, imageUrl);
        updateRegistration(1, title);
        updateRegistration(2, description);
        updateRegistration(3, label);
        // 0x31 combines the url bit, the viewModel bit and the full-rebind bit. For example, after
        // setViewModel the mask holds 0x10, so the image, title, description and label all
        // refresh.
        if ((flags & 0x31L) != 0) {
            String url = imageUrl != null ? imageUrl.get() : null;
            // A null or empty address hides the image and skips loading it.
            ViewBindingAdapters.bindVisibleIf(image, !TextUtils.isEmpty(url));
            if (!TextUtils.isEmpty(url)) {
                ViewBindingAdapters.bindImageUrl(image, url, 0);
            }
        }
        if ((flags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(titleText, title != null ? title.get() : null);
        }
        if ((flags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(descriptionText, description != null ? description.get() : null);
        }
        if ((flags & 0x38L) != 0) {
            String text = label != null ? label.get() : null;
            TextViewBindingAdapter.setText(button, text);
            // An empty label hides the action button.
            ViewBindingAdapters.bindVisibleIf(button, !TextUtils.isEmpty(text));
        }
        // Only a full rebind, such as the constructor's invalidateAll, attaches the listeners;
        // they stay attached through later passes.
        if ((flags & 0x20L) != 0) {
            mBindingComponent.getViewBindings().bindClickListener(closeButton, closeClickListener);
            mBindingComponent.getViewBindings().bindClickListener(button, confirmClickListener);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        PopupViewModel viewModel = mViewModel;
        // Clicks that arrive while no view model is set are ignored.
        if (viewModel == null) {
            return;
        }
        // Any source id other than 1 confirms.
        if (sourceId == 1) {
            viewModel.onCancel();
        } else {
            viewModel.onConfirm();
        }
    }
}
