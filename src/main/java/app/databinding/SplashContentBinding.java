/*
 * Binds a splash layout of logo and background images and a progress bar to a SplashViewModel
 * through four observable fields of that model. Setting the model sets bit 0x10. A change in an
 * observed field reaches onFieldChange with local id 0 to 3 and sets bit 0x1, 0x2, 0x4 or 0x8.
 * executeBindings snapshots and clears these bits under the lock, re-registers the fields it reads
 * and updates only the views whose masks match. Visibility comes from two boolean fields, while
 * both image calls take a string and the background also takes an int.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.app.BR;

public class SplashContentBinding extends SplashBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; every view comes from its layout tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // every binding starts out dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SplashContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3, filled by tag and cast by position in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SplashContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 reserves local field ids 0 to 3. These match the four cases in onFieldChange
        // and the ids given to updateRegistration.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.logo.setTag(null);
        this.background.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // Schedules the first pass even with no model set. A null model shows the logo and hides
        // the background and progress bar, as traced in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x20 is outside the field and model bits, yet it falls in every stored-bit mask
            // tested in executeBindings (0x3f, 0x39, 0x36, 0x34, 0x31), so all groups rerun.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit remains, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Other ids return false, and a wrong-typed value fails its
        // cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.valnelio.retailakbase.ui.view.splash.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valnelio.retailakbase.ui.view.splash.SplashViewModel ViewModel) {
        // Bit 0x10 is inside every group mask, so a new model refreshes all views and re-registers
        // the fields it reaches.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id is the slot passed to updateRegistration in executeBindings; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSplashModelEnabled((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeSplashModelCount((ObservableInt) object, fieldId);
            case 2 :
                return onChangeSplashModelTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeSplashModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSplashModelEnabled(ObservableField<Boolean> splashModelEnabled, int fieldId) {
        // Only whole-value changes (BR._all) mark the field dirty. Any other id returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            // Bit 0x1 reruns the visibility group (mask 0x39) and the progress bar (mask 0x31).
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSplashModelCount(ObservableInt splashModelCount, int fieldId) {
        // Bit 0x2 reruns only the background image (mask 0x36).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSplashModelTitle(ObservableField<String> splashModelTitle, int fieldId) {
        // Bit 0x4 reruns both image calls, since the logo and the background both take this
        // string.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSplashModelLoading(ObservableBoolean splashModelLoading, int fieldId) {
        // Bit 0x8 falls under mask 0x39, so a loading change re-evaluates visibility starting from
        // the enabled field.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Later steps OR extra bits into this local copy only; those bits are never stored
            // back to mDirtyFlags.
            mDirtyFlags = 0;
        }
        // field splashModel
        com.valnelio.retailakbase.ui.view.splash.SplashViewModel splashModel = this.mViewModel;
        // field splashModel.count
        androidx.databinding.ObservableInt splashModelCount = null;
        // field splashModel.title.get()
        java.lang.String splashModelTitleGet = null;
        // field splashModel.title
        androidx.databinding.ObservableField<java.lang.String> splashModelTitle = null;
        // field splashModel.loading.get()
        boolean splashModelLoadingGet = false;
        // field !splashModel.loading.get()
        boolean splashModelLoadingGetNot = false;
        // field splashModel.loading
        androidx.databinding.ObservableBoolean splashModelLoading = null;
        // field splashModel.enabled.get()
        boolean splashModelEnabledGet = false;
        // field !splashModel.enabled.get()
        boolean splashModelEnabledGetNot = false;
        // field splashModel.enabled
        androidx.databinding.ObservableField<java.lang.Boolean> splashModelEnabled = null;
        // field splashModel.count.get()
        int splashModelCountGet = 0;
        // field !splashModel.enabled.get() ? !splashModel.loading.get() : false
        boolean logoTemp = false;
        // field !splashModel.enabled.get() ? splashModel.loading.get() : false
        boolean backgroundTemp = false;

        // True when any of the six stored bits is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x39L) != 0) {
                if (splashModel != null) {
                    // The value called enabled in these locals comes from the model's loading11
                    // field. With a null model it stays null.
                    splashModelEnabled = splashModel.loading11;
                }
                // Registering under id 0 routes later changes in this field to onFieldChange case
                // 0. A null field leaves nothing to observe.
                updateRegistration(0, splashModelEnabled);

                    // read splashModelEnabled.get()
                    splashModelEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(splashModelEnabled != null ? splashModelEnabled.get() : null);
                    // read !splashModelEnabled.get()
                    splashModelEnabledGetNot = !splashModelEnabledGet;
                if ((dirtyFlags & 0x39L) != 0) {
                    // A null field or null value unboxes to false. When enabled is false, bits
                    // 0x80 and 0x200 let the later block read the loading field. Otherwise loading
                    // is not read in this pass and stays false.
                    if(splashModelEnabledGetNot) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0x36L) != 0) {
                if (splashModel != null) {
                    // The int comes from logoResId and the string from splashImageUrl. With a null
                    // model they stay 0 and null.
                    splashModelCount = splashModel.logoResId;
                    splashModelTitle = splashModel.splashImageUrl;
                }
                updateRegistration(1, splashModelCount);
                updateRegistration(2, splashModelTitle);
                if (splashModelCount != null) {
                    // read splashModel.count.get()
                    splashModelCountGet = splashModelCount.get();
                }
                if (splashModelTitle != null) {
                    // read splashModel.title.get()
                    splashModelTitleGet = splashModelTitle.get();
                }
            }
        }
        // Runs only when enabled was false in this pass, since 0x80 and 0x200 are set nowhere
        // else.
        if ((dirtyFlags & 0x280L) != 0) {
            if (splashModel != null) {
                splashModelLoading = splashModel.isDefaultLogo;
            }
            // Id 3 is registered only here, so the loading field is observed only from a pass
            // where enabled was false.
            updateRegistration(3, splashModelLoading);
            if (splashModelLoading != null) {
                    // read splashModel.loading.get()
                    splashModelLoadingGet = splashModelLoading.get();
            }
            if ((dirtyFlags & 0x80L) != 0) {
                    // read !splashModel.loading.get()
                    splashModelLoadingGetNot = !splashModelLoadingGet;
            }
        }
        if ((dirtyFlags & 0x39L) != 0) {
                // Enabled false with loading true hides the logo and shows the background. Enabled
                // false with loading false does the reverse. Enabled true hides both, whatever
                // loading holds.
                logoTemp = splashModelEnabledGetNot && splashModelLoadingGetNot;
                backgroundTemp = splashModelEnabledGetNot && splashModelLoadingGet;
        }
        // batch finished
        if ((dirtyFlags & 0x39L) != 0) {
            app.util.ViewBindingAdapters.bindVisibleIf(this.logo, logoTemp);
            app.util.ViewBindingAdapters.bindVisibleIf(this.background, backgroundTemp);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The logo gets a fixed 0 as its int argument, so only the string changes it.
            app.util.ViewBindingAdapters.bindImageResource(this.logo, 0, splashModelTitleGet, null);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            // The background gets both the int and the string, which is why its mask also includes
            // the count bit 0x2.
            app.util.ViewBindingAdapters.bindImageResource(this.background, splashModelCountGet, splashModelTitleGet, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The progress bar follows enabled directly: shown when true, hidden when false or
            // null.
            app.util.ViewBindingAdapters.bindVisibleIf(this.progress, splashModelEnabledGet);
        }
    }
}
