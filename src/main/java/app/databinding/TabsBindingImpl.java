/*
 * Binds the authorization screen's logo, tab strip and pager to an AuthorizationViewModel. Four
 * observed fields are registered on each pass. Their changes, a new model and invalidateAll set
 * bits in dirtyFlags, but executeBindings just clears them and rebinds everything from the model.
 * Tab selection runs both ways: a rebind moves the pager to selectedTabState, and a page the user
 * picks is passed to selectTab unless the model's selectedTab already equals it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.view.authorization.AuthorizationViewModel;

import app.util.ViewBindingAdapters;

/**
 * authorization_layout: the logo, and the sign-in and sign-up tabs over their pager. A page the
 * user swipes to becomes the view model's selected tab.
 */
public class TabsBindingImpl extends TabsBinding {
    @NonNull
    private final ImageView logoImage;

    /**
     * Bits 0 to 3 are the observed fields (pager adapter, selected tab, logo resource, logo URL),
     * bit 4 the view model and bit 5 a full rebind.
     */
    private long dirtyFlags = -1;

    public TabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: slot 0 root, 1 layout, 2 logo, 3 tabs, 4 pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private TabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (ConstraintLayout) bindings[1], (TabLayout) bindings[3], (ViewPager) bindings[4]);
        this.logoImage = (ImageView) bindings[2];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        this.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The comparison skips selectTab when the model already has that page as
                // selectedTab, as after a rebind's setCurrentItem to the tab the model chose.
                if (viewModel != null && viewModel.selectedTab != position) {
                    viewModel.selectTab(position);
                }
            }
        });
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        final AuthorizationViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            // With no model nothing is registered or bound.
            return;
        }
        updateRegistration(0, viewModel.pagerAdapter);
        updateRegistration(1, viewModel.selectedTabState);
        updateRegistration(2, viewModel.logoResId);
        updateRegistration(3, viewModel.logoUrl);
        // A different adapter sets up the pager and tabs together at the selected tab. With the
        // same adapter, only a differing item is moved; for example, current item 0 and
        // selectedTabState 1 lead to setCurrentItem(1), while equal values leave the pager
        // untouched.
        if (this.pager.getAdapter() != viewModel.pagerAdapter.get()) {
            ViewBindingAdapters.bindViewPagerTabs(this.pager, this.tabs, viewModel.pagerAdapter.get(), viewModel.selectedTabState.get());
        } else if (this.pager.getCurrentItem() != viewModel.selectedTabState.get()) {
            this.pager.setCurrentItem(viewModel.selectedTabState.get());
        }
        Integer logoRes = viewModel.logoResId.get();
        // A null resource id becomes 0 before the id and the URL are handed to bindImageResource.
        ViewBindingAdapters.bindImageResource(this.logoImage, logoRes == null ? 0 : logoRes, viewModel.logoUrl.get(), null);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot n sets bit n for any property id; for example, logoUrl (slot 3) sets 0x8.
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
            // Replaces all bits with 0x20. The rebind ignores which bits are set.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AuthorizationViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AuthorizationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
