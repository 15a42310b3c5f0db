package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.toolbar.ToolbarViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * Binds toolbar_layout to app.toolbar.ToolbarViewModel: drawer button, logo, subtitle, the screen's
 * icon and text actions, search and the basket badge. Every observable of the view model is
 * registered, so a change to any of them rebinds the toolbar.
 */
public class ToolbarBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // local fields 0-13: the view model's observables; bit 14: viewModel; bit 15: rebind all
    private static final int OBSERVED = 14;
    private long dirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView menuButton;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ImageView searchButton;
    @NonNull
    public final FrameLayout cartButton;
    @NonNull
    public final TextView badgeText;
    @Nullable
    private ToolbarViewModel mViewModel;
    private final View.OnClickListener menuClickListener;
    private final View.OnClickListener searchClickListener;
    private final View.OnClickListener cartClickListener;

    public ToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, OBSERVED);
        rootLayout = (LinearLayout) bindings[0];
        menuButton = (ImageView) bindings[1];
        logo = (ImageView) bindings[2];
        subtitleText = (TextView) bindings[3];
        actionIcon = (ImageView) bindings[4];
        actionText = (TextView) bindings[5];
        searchButton = (ImageView) bindings[6];
        cartButton = (FrameLayout) bindings[7];
        badgeText = (TextView) bindings[8];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        menuClickListener = new IndexedClickListener(this, 1);
        searchClickListener = new IndexedClickListener(this, 2);
        cartClickListener = new IndexedClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L << 15;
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
            setViewModel((ToolbarViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ToolbarViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L << OBSERVED;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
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
        if (flags == 0) {
            return;
        }
        ToolbarViewModel vm = mViewModel;
        Observable[] observed = vm == null ? new Observable[OBSERVED] : new Observable[]{
            vm.isVisible, vm.toolbarColor, vm.logoRes, vm.logoUrl, vm.showLogo, vm.subtitle, vm.hasTitle,
            vm.iconDrawable, vm.actionText, vm.hasAction, vm.actionColor, vm.showSearch, vm.showNotifications,
            vm.badgeCount};
        for (int i = 0; i < OBSERVED; i++) {
            updateRegistration(i, observed[i]);
        }
        if (vm == null) {
            return;
        }
        ViewBindingAdapters.bindVisibleIf(rootLayout, vm.isVisible.get());
        rootLayout.setBackgroundColor(vm.toolbarColor.get());
        ViewBindingAdapters.bindVisibleIf(logo, vm.showLogo.get());
        if (!TextUtils.isEmpty(vm.logoUrl.get())) {
            ViewBindingAdapters.bindImageUrl(logo, vm.logoUrl.get(), 0);
        } else if (vm.logoRes.get() != null) {
            logo.setImageResource(vm.logoRes.get());
        }
        TextViewBindingAdapter.setText(subtitleText, vm.subtitle.get());
        ViewBindingAdapters.bindVisibleIf(subtitleText, vm.hasTitle.get());
        Drawable icon = vm.iconDrawable.get();
        actionIcon.setImageDrawable(icon);
        ViewBindingAdapters.bindVisibleIf(actionIcon, icon != null);
        TextViewBindingAdapter.setText(actionText, vm.actionText.get());
        ViewBindingAdapters.bindVisibleIf(actionText, vm.hasAction.get());
        ViewBindingAdapters.bindTextColor(actionText, vm.actionColor.get());
        ViewBindingAdapters.bindVisibleIf(searchButton, vm.showSearch.get());
        ViewBindingAdapters.bindVisibleIf(cartButton, vm.showNotifications.get());
        TextViewBindingAdapter.setText(badgeText, String.valueOf(vm.badgeCount.get()));
        ViewBindingAdapters.bindVisibleIf(badgeText, vm.badgeCount.get() > 0);
        if ((flags & (1L << OBSERVED | 1L << 15)) != 0) {
            menuButton.setOnClickListener(menuClickListener);
            actionIcon.setOnClickListener(vm.iconClickListener);
            actionText.setOnClickListener(vm.primaryClickListener);
            searchButton.setOnClickListener(searchClickListener);
            cartButton.setOnClickListener(cartClickListener);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        ToolbarViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.onActionButtonClicked();
                break;
            case 2:
                viewModel.onSearchClicked();
                break;
            case 3:
                viewModel.onCartClicked();
                break;
        }
    }
}
