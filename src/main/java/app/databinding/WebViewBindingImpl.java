/*
 * Shows an embedded-html section's markup in a web view and follows that markup as it changes.
 * Setting a section or a change in its html field sets a dirty bit and asks for a rebind.
 * executeBindings takes the bits under the lock, observes the section's current html field, and
 * loads its value.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valnelio.retailakbase.app.BR;

import app.home2.EmbeddedHtmlSection;
import app.util.ViewBindingAdapters;

/**
 * Binding of home_embedded_html_layout (EmbeddedHtmlSection): the section's html in a web view.
 * Bit 0 the html, bit 1 a new section, bit 2 a full rebind.
 */
public class WebViewBindingImpl extends WebViewBinding {
    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x4.
     */
    private long dirtyFlags = -1;

    public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and slot 1 the web view. One observable slot is used, for the html.
        super(bindingComponent, root, 1, (WebView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        webView.setTag(null);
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
            setViewModel((EmbeddedHtmlSection) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable EmbeddedHtmlSection section) {
        viewModel = section;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any change is treated as an html change.
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
        EmbeddedHtmlSection section = viewModel;
        // The flags are already cleared here, so with no section the web view keeps whatever it
        // last showed.
        if (section == null) {
            return;
        }
        // Re-registering on each pass makes slot 0 follow the current section's html field after a
        // new section is set.
        updateRegistration(0, section.html);
        // 0x7 means any of the three bits.
        if ((flags & 0x7L) != 0) {
            ViewBindingAdapters.bindWebData(webView, section.html.get());
        }
    }
}
