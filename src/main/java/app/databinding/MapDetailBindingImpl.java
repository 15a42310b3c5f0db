/*
 * Drives the sign-up screen from a SignUpViewModel: the logo image, the form's field list, the
 * map's visibility and the button's loading state. The views are handed by binding index to the
 * parent MapDetailBinding through the super call, and the viewModel field read here is the
 * inherited one. The constructor sets the button label and attaches four IndexedClickListeners
 * with ids 1 to 4. onIndexedClick maps those ids to submitSignUp, openTerms, openPrivacyPolicy and
 * openSignIn. executeBindings registers four observables under ids 0 to 3 and refreshes every
 * bound view whenever any of them changes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;
import ui.signup.SignUpViewModel;

/**
 * sign_up_activity_layout (the sign-up screen): logo, the sign-up form's fields, the map of the
 * picked location when the form asks for one, the sign-up button and the terms, privacy and
 * sign-in links.
 */
public class MapDetailBindingImpl extends MapDetailBinding implements IndexedClickListener.ClickCallback {
    /**
     * Bits 0 to 3 are the observed fields (logo resource, logo URL, map shown, loading), bit 4 the
     * view model and bit 5 a full rebind.
     */
    private long dirtyFlags = -1;

    public MapDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight mapped views. Index 0 goes neither to the parent nor to a listener; its tag is
        // only cleared.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private MapDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed local fields (ids 0 to 3). The views go to the parent by binding index: 1 is
        // the logo image, 3 the map, 2 the field list, 4 the button and 5 to 7 the three link
        // texts.
        super(bindingComponent, root, 4, (ImageView) bindings[1], (MapView) bindings[3], (RecyclerView) bindings[2],
                (LoadingButton) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // The label is set once here from a string resource and is not touched by executeBindings,
        // which only changes the loading state.
        this.actionButton.setBtnText(root.getContext().getString(R.string.sign_up));
        this.actionButton.setClickListener(new IndexedClickListener(this, 1));
        this.titleText.setOnClickListener(new IndexedClickListener(this, 2));
        this.subtitleText.setOnClickListener(new IndexedClickListener(this, 3));
        this.footerText.setOnClickListener(new IndexedClickListener(this, 4));
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        final SignUpViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        updateRegistration(0, viewModel.logoResId);
        updateRegistration(1, viewModel.logoUrl);
        updateRegistration(2, viewModel.addressEnabled);
        updateRegistration(3, viewModel.loading);
        // A null logo resource becomes 0, which is then handed to bindImageResource together with
        // the logo URL.
        Integer logoRes = viewModel.logoResId.get();
        ViewBindingAdapters.bindImageResource(this.photoImage, logoRes == null ? 0 : logoRes, viewModel.logoUrl.get(), null);
        // The adapter is passed on only when the list does not already hold this exact instance,
        // so passes caused by loading or the map flag do not reattach it.
        if (this.recycler.getAdapter() != viewModel.fieldAdapter) {
            ViewBindingAdapters.bindAdapterOrientation(this.recycler, viewModel.fieldAdapter, null, null);
        }
        // The map's visibility follows addressEnabled, which is registered as id 2.
        ViewBindingAdapters.bindVisibleIf(this.mapView, viewModel.addressEnabled.get());
        this.actionButton.setIsLoading(viewModel.loading.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Example: a change to loading (id 3) sets 1 << 3 = 0x8, and returning true schedules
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
            // 0x20 is the full-rebind bit, and 0x10 marks a new view model in setViewModel.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SignUpViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SignUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        SignUpViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.submitSignUp();
                break;
            case 2:
                viewModel.openTerms();
                break;
            case 3:
                viewModel.openPrivacyPolicy();
                break;
            case 4:
                viewModel.openSignIn();
                break;
        }
    }
}
