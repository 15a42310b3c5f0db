/*
 * Shows a shareable link from ShareGiftRegisterViewModel and forwards the button's click to its
 * copy action. setViewModel and a change in the observed link field set dirty bits and request a
 * rebind. executeBindings clears the bits, attaches the click listener only on a full rebind, and
 * re-reads the link on every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.view.gift.share.ShareGiftRegisterViewModel;

import listener.IndexedClickListener;

/**
 * Binds share_gift_register_layout to ShareGiftRegisterViewModel: the registry's link and the
 * button that copies it. Dirty bits: 0x1 the link, 0x2 new view model, 0x4 full rebind.
 */
public class ShareGiftRegisterBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    protected ShareGiftRegisterViewModel mViewModel;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final AppCompatButton actionButton;
    /**
     * One listener reused across rebinds; onIndexedClick ignores the source id because the button
     * is its only caller.
     */
    private final View.OnClickListener copyListener = new IndexedClickListener(this, 1);
    private long dirtyFlags = -1L;

    public ShareGiftRegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views: the root at 0, the link text at 1 and the button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ShareGiftRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the share link, at registration 0.
        super(bindingComponent, root, 1);
        this.linkText = (TextView) bindings[1];
        this.actionButton = (AppCompatButton) bindings[2];
        ((View) bindings[0]).setTag(null);
        this.linkText.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
            setViewModel((ShareGiftRegisterViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ShareGiftRegisterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change of field 0 marks 0x1; anything else returns false, telling
        // the base class nothing changed.
        if (localFieldId != 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        ShareGiftRegisterViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // With no view model set, the click does nothing.
            viewModel.copyShareUrl();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener does not depend on the model, so only the full-rebind bit 0x4 attaches it.
        if ((dirtyFlags & 0x4L) != 0) {
            actionButton.setOnClickListener(copyListener);
        }
        ObservableField<String> shareUrl = mViewModel != null ? mViewModel.shareUrl : null;
        // Re-registering on each pass moves the listener to the current model's field, or removes
        // it when the model is null, in which case the link view shows no text.
        updateRegistration(0, shareUrl);
        TextViewBindingAdapter.setText(linkText, shareUrl != null ? shareUrl.get() : null);
    }
}
