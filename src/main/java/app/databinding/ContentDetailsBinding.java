/*
 * Fills a dynamic content details screen from a DynamicContentViewModel and the theme's primary
 * colour. executeBindings registers seven observables in slots 0 to 5 and 8, and a change to any
 * of them sets the bit of its slot and schedules a rebind. Texts, colours and product list
 * visibility are rewritten on every pass. The web content and the three list adapters are set only
 * when the matching bits are in the snapshot of dirtyFlags taken at the start of the pass.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.dynamiccontent.DynamicContentViewModel;
import app.util.ViewBindingAdapters;

/**
 * Binds dynamic_content_details_layout to a DynamicContentViewModel: title, subtitle and summary
 * in the text colour on the primary colour, the tags, the HTML, the products (while there are
 * some) and the other items of the section.
 */
public class ContentDetailsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final RecyclerView tagList;
    @NonNull
    public final WebView webView;
    @NonNull
    public final RecyclerView productList;
    @NonNull
    public final RecyclerView recentList;
    @Bindable
    protected DynamicContentViewModel viewModel;
    // bits 0-5: title, subtitle, summary, htmlContent, textColor, hasItems; bit 6: viewModel; bit 7: rebind all; bit 8: primaryColor
    private long dirtyFlags = -1;

    public ContentDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 views: the root at index 0 and the eight children cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private ContentDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 slots, so that slot 8, the theme's primary colour, has room; slots 6 and 7 are never
        // registered.
        super(bindingComponent, root, 9);
        this.header = (LinearLayout) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.subtitleText = (TextView) bindings[3];
        this.summaryText = (TextView) bindings[4];
        this.tagList = (RecyclerView) bindings[5];
        this.webView = (WebView) bindings[6];
        this.productList = (RecyclerView) bindings[7];
        this.recentList = (RecyclerView) bindings[8];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying the flags before clearing them lets the checks below see what changed, while
            // changes during the pass set new bits for the next one.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        final DynamicContentViewModel model = viewModel;
        if (model == null) {
            // The flags have been consumed here; a view model set later marks 0x40 and redraws
            // everything.
            return;
        }
        updateRegistration(0, model.title);
        updateRegistration(1, model.subtitle);
        updateRegistration(2, model.summary);
        updateRegistration(3, model.htmlContent);
        updateRegistration(4, model.textColor);
        updateRegistration(5, model.hasItems);
        // The primary colour lives on the model's themeManager, so a change to it also triggers a
        // rebind.
        updateRegistration(8, model.themeManager.primaryColor);
        TextViewBindingAdapter.setText(titleText, model.title.get());
        TextViewBindingAdapter.setText(subtitleText, model.subtitle.get());
        TextViewBindingAdapter.setText(summaryText, model.summary.get());
        // One textColor value colours all three texts.
        titleText.setTextColor(model.textColor.get());
        subtitleText.setTextColor(model.textColor.get());
        summaryText.setTextColor(model.textColor.get());
        header.setBackgroundColor(model.themeManager.primaryColor.get());
        // 0xc8 is bit 3 (htmlContent), bit 6 (new view model) and bit 7 (full rebind). A title
        // change sets only 0x1, and 0x1 & 0xc8 is 0, so the web view is not reloaded.
        if ((flags & 0xc8L) != 0) {
            ViewBindingAdapters.bindWebData(webView, model.htmlContent.get());
        }
        // Visibility follows hasItems on every pass.
        ViewBindingAdapters.bindVisibleIf(productList, model.hasItems.get());
        // 0xc0 covers only a new view model or a full rebind. The adapters are therefore set once
        // per model and not again when, say, hasItems changes (0x20).
        if ((flags & 0xc0L) != 0) {
            ViewBindingAdapters.bindFlexibleAdapter(tagList, model.tagAdapter);
            ViewBindingAdapters.bindHorizontalAdapter(productList, model.adapter2, null, 0);
            ViewBindingAdapters.bindHorizontalAdapter(recentList, model.recentAdapter, null, 0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot n sets bit n. Slot 8 gives 0x100, which executeBindings never tests, so a
            // colour change just causes a pass that rewrites the header.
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
            // Bit 7, which also satisfies both masks tested in executeBindings.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DynamicContentViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable DynamicContentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
