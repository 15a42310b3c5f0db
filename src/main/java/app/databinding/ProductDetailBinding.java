/*
 * Binds a scrolling detail layout with a photo, map, list, loading button and several texts to an
 * AuthViewModel. Setting the view model, or a change in one of six observed values, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings snapshots the bits, rereads only the affected
 * values, re-registers their observables by slot number and pushes the values to the views. Clicks
 * reach onClick through five IndexedClickListeners and go on to view-model methods. A binding
 * component must be present, because click setup goes through its getViewBindings().
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.selection.ItemAdapter;
import com.valnelio.retailakbase.app.BR;
import attribute.AttributeInputViewModel;
import auth.AuthViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;
import app.settings2.ThemeColors;
import app.callbacks.BindingAdapters;

/**
 * Acting as the click callback lets the listeners created in the constructor route every click
 * back into onClick.
 */
public class ProductDetailBinding extends MapDetailBinding implements IndexedClickListener.ClickCallback {

    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * These views have no public field in the parent; each suffix matches the view's index in the
     * bindings array.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * The five click listeners are built once and attached only on a full refresh (0x80). onClick
     * reads mViewModel when the click happens, so they stay correct after setViewModel.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    /**
     * Bits 0x1 to 0x20 match observable slots 0 to 5; 0x40 means a new view model and 0x80 a full
     * refresh. The value is -1 until invalidateAll sets 0x80 in the constructor.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ProductDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns twelve views, indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ProductDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots; it matches onFieldChange cases 0 to 5 and the
        // updateRegistration indices in executeBindings.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.gms.maps.MapView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.valnelio.retailakbase.ui.base.buttons.LoadingButton) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // This fails early when no binding component was given. executeBindings calls
        // mBindingComponent.getViewBindings() to attach click handlers, so it needs one.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        this.photoImage.setTag(null);
        this.mapView.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.recycler.setTag(null);
        this.submitBtn.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new IndexedClickListener(this, 4);
        mCallback23 = new IndexedClickListener(this, 2);
        mCallback26 = new IndexedClickListener(this, 5);
        mCallback24 = new IndexedClickListener(this, 3);
        mCallback22 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone passes every value mask in executeBindings, and it is the only bit
                // that runs the listener setup block.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view-model id is accepted; any other id returns false, and a value of the wrong
        // type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every value mask, so a new model makes executeBindings reread every value
            // and re-register every slot against it. Listeners are not reattached, because that
            // block needs 0x80.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 quantity, 1 title, 2 favorite,
        // 3 themeColors.textColor, 4 themeColors.accentColor, 5 showDetail. Ids outside 0 to 5
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuantity((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFavorite((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDiscount((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelShowDetail((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuantity(androidx.databinding.ObservableField<java.lang.Integer> ViewModelQuantity, int fieldId) {
        // Only the all-properties id sets the bit and returns true, which asks for a rebind; any
        // other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavorite(androidx.databinding.ObservableBoolean ViewModelFavorite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDiscount(androidx.databinding.ObservableInt ViewModelDiscount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDetail(androidx.databinding.ObservableBoolean ViewModelShowDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during a bind sets a
        // fresh bit and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthViewModel viewModel = mViewModel;
        // Each default reaches the views only under the same mask its value was computed under, so
        // a value is applied only after it has been reread. A null view model or observable
        // therefore sets the views to null, 0 or false.
        int viewModelQuantityGetInt = 0;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelFontKey = null;
        ItemAdapter<AttributeInputViewModel> viewModelAdapter = null;
        boolean viewModelFavoriteGet = false;
        boolean viewModelShowDetailGet = false;
        java.lang.String viewModelTextColorGet = null;
        int viewModelAccentColorGet = 0;

        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc3 covers quantity, title, a new model or a full refresh. Quantity and title are
            // read together because loadImage takes both in one call.
            if ((dirtyFlags & 0xc3L) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> viewModelQuantity = null;
                androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
                java.lang.Integer viewModelQuantityGet = null;

                if (viewModel != null) {
                    // read viewModel.quantity
                    viewModelQuantity = viewModel.quantity;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Registering a null observable drops the listener previously held for that slot,
                // so a replaced or cleared model stops triggering rebinds.
                updateRegistration(0, viewModelQuantity);
                updateRegistration(1, viewModelTitle);

                if (viewModelQuantity != null) {
                    // read viewModel.quantity.get()
                    viewModelQuantityGet = viewModelQuantity.get();
                }
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
                // safeUnbox turns a missing quantity into 0.
                viewModelQuantityGetInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelQuantityGet);
            }
            // fontKey and adapter are plain fields with no registration, so only 0x40 or 0x80
            // refreshes them. A later change in the model reaches the views only on the next
            // setViewModel or invalidateAll.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                // read viewModel.fontKey
                viewModelFontKey = viewModel.fontKey;
                // read viewModel.adapter
                viewModelAdapter = viewModel.adapter;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                androidx.databinding.ObservableBoolean viewModelFavorite = null;

                if (viewModel != null) {
                    // read viewModel.favorite
                    viewModelFavorite = viewModel.favorite;
                }
                updateRegistration(2, viewModelFavorite);

                if (viewModelFavorite != null) {
                    // read viewModel.favorite.get()
                    viewModelFavoriteGet = viewModelFavorite.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                androidx.databinding.ObservableBoolean viewModelShowDetail = null;

                if (viewModel != null) {
                    // read viewModel.showDetail
                    viewModelShowDetail = viewModel.showDetail;
                }
                updateRegistration(5, viewModelShowDetail);

                if (viewModelShowDetail != null) {
                    // read viewModel.showDetail.get()
                    viewModelShowDetailGet = viewModelShowDetail.get();
                }
            }
            // themeColors is read once for both colour bits. Example: an accentColor change sets
            // 0x10, which passes 0xd8 and 0xd0 but not 0xc8, so only the three accent calls below
            // run and the text colour stays as it was.
            if ((dirtyFlags & 0xd8L) != 0) {
                ThemeColors viewModelThemeColors = null;

                if (viewModel != null) {
                    // read viewModel.themeColors
                    viewModelThemeColors = viewModel.themeColors;
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelTextColor = null;

                    if (viewModelThemeColors != null) {
                        // read viewModel.themeColors.textColor
                        viewModelTextColor = viewModelThemeColors.textColor;
                    }
                    updateRegistration(3, viewModelTextColor);

                    if (viewModelTextColor != null) {
                        // read viewModel.themeColors.textColor.get()
                        viewModelTextColorGet = viewModelTextColor.get();
                    }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    androidx.databinding.ObservableInt viewModelAccentColor = null;

                    if (viewModelThemeColors != null) {
                        // read viewModel.themeColors.accentColor
                        viewModelAccentColor = viewModelThemeColors.accentColor;
                    }
                    updateRegistration(4, viewModelAccentColor);

                    if (viewModelAccentColor != null) {
                        // read viewModel.themeColors.accentColor.get()
                        viewModelAccentColorGet = viewModelAccentColor.get();
                    }
                }
            }
        }

        if ((dirtyFlags & 0xc3L) != 0) {
                ViewBindingAdapters.loadImage(this.photoImage, viewModelQuantityGetInt, viewModelTitleGet, null);
        }
        // This runs only on a full refresh, since the click listeners and click effects do not
        // depend on any view-model value.
        if ((dirtyFlags & 0x80L) != 0) {
                ViewBindingAdapters.setMapClickListener(this.mapView, mCallback23);
                ViewBindingAdapters.setClickEffect(this.mboundView11, true);
                mBindingComponent.getViewBindings().setOnClick(this.mboundView11, mCallback26);
                ViewBindingAdapters.setClickEffect(this.mboundView9, true);
                mBindingComponent.getViewBindings().setOnClick(this.mboundView9, mCallback25);
                this.submitBtn.setClickListener(mCallback24);
                ViewBindingAdapters.setClickEffect(this.subtitleText, true);
                mBindingComponent.getViewBindings().setOnClick(this.subtitleText, mCallback22);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                ViewBindingAdapters.showIf(this.mapView, viewModelFavoriteGet);
        }
        // Fonts and the list adapter share the 0xc0 mask, so a new model resets them together.
        if ((dirtyFlags & 0xc0L) != 0) {
                ViewBindingAdapters.setFont(this.mboundView10, viewModelFontKey);
                ViewBindingAdapters.setFont(this.mboundView11, viewModelFontKey);
                ViewBindingAdapters.setFont(this.mboundView8, viewModelFontKey);
                ViewBindingAdapters.setFont(this.mboundView9, viewModelFontKey);
                ViewBindingAdapters.setAdapter(this.recycler, viewModelAdapter, null, null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
                ViewBindingAdapters.setTextColor(this.mboundView10, viewModelTextColorGet);
                ViewBindingAdapters.setTextColor(this.mboundView8, viewModelTextColorGet);
                ViewBindingAdapters.setTextColor(this.titleText, viewModelTextColorGet);
                ViewBindingAdapters.setTextColor(this.captionText, viewModelTextColorGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                ViewBindingAdapters.setAccentColor(this.mboundView11, viewModelAccentColorGet);
                ViewBindingAdapters.setAccentColor(this.mboundView9, viewModelAccentColorGet);
                ViewBindingAdapters.setAccentColor(this.subtitleText, viewModelAccentColorGet);
        }
        // showDetail has its own bit, 0x20, so toggling it changes only the button's loading
        // state.
        if ((dirtyFlags & 0xe0L) != 0) {
                this.submitBtn.setIsLoading(viewModelShowDetailGet);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Indices pair with views: 1 subtitleText, 2 mapView, 3 submitBtn, 4 mboundView9, 5
        // mboundView11. Each case rereads mViewModel and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                AuthViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onTitleClick();
                }
                break;
            }
            case 2: {
                AuthViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMapClick();
                }
                break;
            }
            case 3: {
                AuthViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onAddToCart();
                }
                break;
            }
            case 4: {
                AuthViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onShowDetail();
                }
                break;
            }
            case 5: {
                AuthViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onShowFee();
                }
                break;
            }
        }
    }
}
