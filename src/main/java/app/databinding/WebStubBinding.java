/*
 * Binds the two ObservableField strings of mWebState, url and data, to the WebView, and runs the
 * bindings of errorStub once that stub is inflated. A dirty mask records what changed: the field
 * listeners set bits 0 and 1, setViewModel sets bit 2 and invalidateAll sets bit 3.
 * executeBindings snapshots and clears the mask, re-registers the fields and pushes only the
 * values whose bits are set. Construction maps three views from the root, links the stub to this
 * binding and requests a first full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.R;
import app.util.ViewBindingAdapters;
import com.valnelio.retailakbase.app.web.WebState;

public class WebStubBinding extends WebErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Only the stub is looked up by id, into slot 2 of the mapped array. Slots 0 and 1, the
        // layout root and the WebView, have no id entry here.
        viewIds.put(R.id.emptyView, 2);
    }

    // bit 0: url field, bit 1: data field, bit 2: view model, bit 3: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout constraintLayout;

    public WebStubBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    /**
     * Reacts only to BR._all, the id ObservableField sends for a whole-value change. It sets bit 1
     * so the next pass rebinds data, and returns true so the binding schedules that pass. Any
     * other id returns false and leaves the mask alone.
     */
    private boolean onSecondFieldChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFirstFieldChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the mask under the lock, so a change that lands while this pass runs
        // sets its bit again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebState viewModelUrl = mWebState;

        ObservableField<java.lang.String> vwUrl = null;
        ObservableField<java.lang.String> vwData = null;
        java.lang.String viewModelUrlGet = null;
        java.lang.String viewModelDataGet = null;
        // 0xd is bits 0, 2 and 3, and 0xe is bits 1, 2 and 3, so each branch runs on its own
        // field's change, a new view model or a full rebind. For example, a url change alone gives
        // 0x1, which passes 0xd but not 0xe, so only the URL is rebound.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModelUrl != null) {
                        // read viewModel.url
                        vwUrl = viewModelUrl.url;
                    }
                    // Moves the listener for local field 0 onto the current url field, dropping
                    // any previous one. A null field only unregisters, and the url value stays
                    // null.
                    updateRegistration(0, vwUrl);


                if (vwUrl != null) {
                    // read viewModel.url.get()
                    viewModelUrlGet = vwUrl.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModelUrl != null) {
                        // read viewModel.data
                        vwData = viewModelUrl.data;
                    }
                    updateRegistration(1, vwData);


                if (vwData != null) {
                    // read viewModel.data.get()
                    viewModelDataGet = vwData.get();
                }
            }
        }



        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapters.bindWebUrl(this.webView, viewModelUrlGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapters.bindWebData(this.webView, viewModelDataGet);
        }
        // getBinding is null until the stub is inflated, so the child binding runs only once it
        // exists.
        if ((this.errorStub.getBinding()) != null) {
            executeBindingsOn(this.errorStub.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs bit 3, but both masks include bit 3, so every branch still
            // runs.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Stores the view model and sets bit 2 so both fields are re-registered and rebound. It then
     * notifies observers of the viewModel property and schedules a rebind.
     */
    public void setViewModel(@Nullable WebState ViewModel) {
        this.mWebState = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFirstFieldChanged((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onSecondFieldChanged((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. A non-WebState value makes the cast throw
        // ClassCastException, while null passes through to setViewModel.
        if (BR.viewModel == variableId) {
            setViewModel((WebState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private WebStubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , new ViewStubProxy((ViewStub) bindings[2])
            , (WebView) bindings[1]
            );
        this.errorStub.setContainingBinding(this);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


}
