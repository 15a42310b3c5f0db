/*
 * Binds a ToolbarViewModel to a product details toolbar: a close container and icon, cart,
 * favorite, search and share icons, a title, and a toolbarCart text view with a toolbarCartCount
 * badge. Changes from the model's observable fields, from setViewModel and from invalidateAll set
 * bits in mDirtyFlags. requestRebind then leads to executeBindings, which reads and clears those
 * bits, re-reads only the model values whose bit groups are dirty, and updates only the matching
 * views. Three IndexedClickListener instances route icon taps back through onIndexedClick to
 * methods on the model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.util.ViewBindingAdapters;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import listener.IndexedClickListener;
import app.toolbar.ToolbarViewModel;
import app.callbacks.BindingAdapters;

/**
 * Implements ClickCallback so that the IndexedClickListener instances created in the constructor
 * can call back into onIndexedClick with their index.
 */
public class ProductDetailsBindingImpl extends ToolbarBinding implements IndexedClickListener.ClickCallback {

    /**
     * Both static tables stay null, so mapBindings locates the views only through their binding
     * tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The three listeners are built once in the constructor and attached to their icons only on a
     * full invalidation, bit 0x400.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback5;
    /**
     * Pending updates as a bit set, read and written only under synchronized(this). Bits 0x1 to
     * 0x100 stand for the observables in registration slots 0 to 8, 0x200 for a new view model and
     * 0x400 for a full rebind. Higher bits are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ProductDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 10 views, indices 0 to 9, from the layout, and the private
        // constructor casts each index to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, matching the updateRegistration ids 0 to 8 used in
        // executeBindings.
        super(bindingComponent, root, 9
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (ImageView) bindings[8]
                , (ImageView) bindings[2]
                , (TextView) bindings[9]
                , (Toolbar) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
        );
        // executeBindings calls mBindingComponent.getViewBindings(), so a component that provides
        // those adapters must be present; this check fails early instead of at the first bind.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        // Clears the layout's binding tags from the views, now that each one is held in a field.
        this.closeContainer.setTag(null);
        this.closeIcon.setTag(null);
        this.iconCart.setTag(null);
        this.iconFavorite.setTag(null);
        this.iconSearch.setTag(null);
        this.iconShare.setTag(null);
        this.title.setTag(null);
        this.toolbar.setTag(null);
        this.toolbarCart.setTag(null);
        this.toolbarCartCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new IndexedClickListener(this, 1);
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback5 = new IndexedClickListener(this, 2);
        // Marks everything dirty so that the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is part of every mask that gates a view update in executeBindings, so this one
            // bit forces all values to be re-read and all views to be refreshed.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a change has been recorded but not yet applied by executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration for that observable: 0
        // actionColor, 1 isVisible, 2 subtitle, 3 isEnabled, 4 iconDrawable, 5 hasAction, 6
        // hasTitle, 7 actionText, 8 badgeCount.
        switch (localFieldId) {
            case 0:
                return onOptionsChanged((ObservableInt) object, fieldId);
            case 1:
                return onFlagTwoChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onLabelChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onFlagEightChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onDrawableChanged((ObservableField<Drawable>) object, fieldId);
            case 5:
                return onFlagTwentyChanged((ObservableBoolean) object, fieldId);
            case 6:
                return onFlagFortyChanged((ObservableBoolean) object, fieldId);
            case 7:
                return onTextChanged((ObservableField<String>) object, fieldId);
            case 8:
                return onCountChanged((ObservableInt) object, fieldId);
        }
        // An unknown slot records nothing and reports no change.
        return false;
    }

    private boolean onDrawableChanged(ObservableField<Drawable> ViewModel, int fieldId) {
        // Only a change reported as BR._all marks the slot dirty; any other property id returns
        // false and triggers no rebind, and every handler below follows the same pattern with its
        // own bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onTextChanged(ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onOptionsChanged(ObservableInt ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * badgeCount sets 0x100, which falls only inside the 0x700 mask, so just the badge view and
     * its text are refreshed.
     */
    private boolean onCountChanged(ObservableInt ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * hasAction, slot 5, sets 0x20. No view update tests that bit alone, but it is part of 0x6a0,
     * so the action text block re-runs; when the text counts as present, that block sets 0x4000,
     * which makes hasAction be read again.
     */
    private boolean onFlagTwentyChanged(ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * isVisible sets 0x2, which lies only in the 0x602 mask, so only the toolbar elevation
     * changes.
     */
    private boolean onFlagTwoChanged(ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlagFortyChanged(ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * isEnabled sets 0x8, which lies in 0x608, so toolbarCart's enabled state and click handling
     * are refreshed.
     */
    private boolean onFlagEightChanged(ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelChanged(ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // updated sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block below works with the same model even if setViewModel runs in
        // between.
        ToolbarViewModel viewModel = this.viewModel;
        // These defaults apply whenever the model or one of its fields is null: false, 0, 0.0F or
        // null.
        View.OnClickListener primaryClickListener = null;
        boolean isEnabled = false;
        boolean favoriteAllowed = false;
        boolean hasActionText = false;
        boolean hasIcon = false;
        boolean closeVisible = false;
        boolean hasBadge = false;
        float toolbarCurvyElevation = 0.0F;
        String badgeCountText = null;
        boolean hasTitle = false;
        Drawable iconDrawable = null;
        String subtitle = null;
        boolean shareVisible = false;
        int color = 0;
        String actionText = null;

        // 0x7ff covers bits 0x1 to 0x400; the extra bits 0x4000 and 0x10000 tested further down
        // are only ever set inside this block.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableInt viewModelActionColor = null;
                if (viewModel != null) {
                    viewModelActionColor = viewModel.actionColor;
                }
                // updateRegistration moves slot 0's listener onto the current field, so a replaced
                // model stops notifying this binding and a null field leaves the slot
                // unregistered.
                updateRegistration(0, viewModelActionColor);
                if (viewModelActionColor != null) {
                    color = viewModelActionColor.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableBoolean viewModelIsEnabled = null;
                if (viewModel != null) {
                    // primaryClickListener is read only here, but 0x608 contains 0x600, so it is
                    // also fresh whenever the close icon's listener is attached under 0x600.
                    primaryClickListener = viewModel.primaryClickListener;
                    viewModelIsEnabled = viewModel.isEnabled;
                }
                updateRegistration(3, viewModelIsEnabled);
                if (viewModelIsEnabled != null) {
                    isEnabled = viewModelIsEnabled.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableBoolean viewModelIsVisible = null;
                boolean isVisible = false;
                if (viewModel != null) {
                    viewModelIsVisible = viewModel.isVisible;
                }
                updateRegistration(1, viewModelIsVisible);
                if (viewModelIsVisible != null) {
                    isVisible = viewModelIsVisible.get();
                }
                if (isVisible) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
                // With no model, isVisible stays false, so the zero-elevation dimension is used.
                if (isVisible) {
                    toolbarCurvyElevation = this.toolbar.getResources().getDimension(R.dimen.dim_toolbar_curvy_elevation);
                } else {
                    toolbarCurvyElevation = this.toolbar.getResources().getDimension(R.dimen.dim_toolbar_curvy_zero_elvation);
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.subtitle;
                }
                updateRegistration(2, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    subtitle = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (viewModel != null) {
                    // These come from plain methods rather than observables, so they refresh only
                    // when the model is replaced or everything is invalidated.
                    closeVisible = viewModel.isCloseVisible();
                    shareVisible = viewModel.isShareVisible();
                }
                // Favorite display is allowed only while share is hidden. For example,
                // shareVisible true gives favoriteAllowed false, and iconCart then stays hidden
                // whatever isFavoriteVisible returns.
                favoriteAllowed = !shareVisible;
                if (favoriteAllowed) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField<Drawable> viewModelIconDrawable = null;
                if (viewModel != null) {
                    viewModelIconDrawable = viewModel.iconDrawable;
                }
                updateRegistration(4, viewModelIconDrawable);
                if (viewModelIconDrawable != null) {
                    iconDrawable = viewModelIconDrawable.get();
                }
                // The close icon is shown only when the drawable is non-null.
                hasIcon = iconDrawable != null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableBoolean viewModelHasTitle = null;
                if (viewModel != null) {
                    viewModelHasTitle = viewModel.hasTitle;
                }
                updateRegistration(6, viewModelHasTitle);
                if (viewModelHasTitle != null) {
                    hasTitle = viewModelHasTitle.get();
                }
            }
            if ((dirtyFlags & 0x6a0L) != 0) {
                ObservableField<String> viewModelActionText = null;
                if (viewModel != null) {
                    viewModelActionText = viewModel.actionText;
                }
                updateRegistration(7, viewModelActionText);
                if (viewModelActionText != null) {
                    actionText = viewModelActionText.get();
                }
                // Only an empty string makes this false. "Buy" gives true and "" gives false; a
                // null text also gives true, because the ternary yields false before the negation.
                hasActionText = !(actionText != null ? actionText.isEmpty() : false);
                if (hasActionText) {
                    // 0x4000 gates the hasAction read below, so hasAction is consulted only when
                    // the text counts as present.
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableInt viewModelBadgeCount = null;
                int badgeCount = 0;
                if (viewModel != null) {
                    viewModelBadgeCount = viewModel.badgeCount;
                }
                updateRegistration(8, viewModelBadgeCount);
                if (viewModelBadgeCount != null) {
                    badgeCount = viewModelBadgeCount.get();
                }
                // A count of zero or below hides the badge, yet the text is still set; for
                // example, a count of 3 shows the badge with "3".
                hasBadge = badgeCount > 0;
                badgeCountText = String.valueOf(badgeCount);
            }
        }
        // 0x10000 is set only when favoriteAllowed is true, so isFavoriteVisible is called only
        // then, and only when there is a model.
        boolean favoriteVisibleValue = (dirtyFlags & 0x10000L) != 0 && viewModel != null ? viewModel.isFavoriteVisible() : false;
        boolean actionVisible = false;
        if ((dirtyFlags & 0x4000L) != 0) {
            ObservableBoolean viewModelHasAction = null;
            if (viewModel != null) {
                viewModelHasAction = viewModel.hasAction;
            }
            updateRegistration(5, viewModelHasAction);
            if (viewModelHasAction != null) {
                actionVisible = viewModelHasAction.get();
            }
        }
        // the action is only shown when it also has a non-empty text
        if ((dirtyFlags & 0x6a0L) == 0 || !hasActionText) {
            actionVisible = false;
        }
        boolean favoriteVisible = false;
        // Computed only in the passes where iconCart's visibility is actually updated.
        if ((dirtyFlags & 0x600L) != 0) {
            favoriteVisible = favoriteAllowed ? favoriteVisibleValue : false;
        }

        if ((dirtyFlags & 0x600L) != 0) {
            // These views depend only on the model's plain methods and on primaryClickListener, so
            // they update on model replacement or full invalidation.
            ViewBindingAdapters.bindVisibleIf(this.closeContainer, closeVisible);
            mBindingComponent.getViewBindings().bindClickListener(this.closeIcon, primaryClickListener);
            ViewBindingAdapters.bindVisibleIf(this.iconCart, favoriteVisible);
            ViewBindingAdapters.bindVisibleIf(this.iconShare, shareVisible);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ViewBindingAdapters.bindVisibleIf(this.closeIcon, hasIcon);
            this.closeIcon.setImageDrawable(iconDrawable);
        }
        // The click listeners never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x400L) != 0) {
            mBindingComponent.getViewBindings().bindClickListener(this.iconCart, this.mCallback4);
            mBindingComponent.getViewBindings().bindClickListener(this.iconFavorite, this.mCallback3);
            mBindingComponent.getViewBindings().bindClickListener(this.iconShare, this.mCallback5);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // hasTitle swaps two views: true hides iconSearch and shows title, and false does the
            // reverse.
            ViewBindingAdapters.bindInvisibleIf(this.iconSearch, hasTitle);
            ViewBindingAdapters.bindVisibleIf(this.title, hasTitle);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // The title view shows the model's subtitle field.
            TextViewBindingAdapter.setText(this.title, subtitle);
        }
        // View.setElevation exists only from API 21, so older devices skip this step.
        if ((dirtyFlags & 0x602L) != 0 && getBuildSdkInt() >= 21) {
            this.toolbar.setElevation(toolbarCurvyElevation);
        }
        if ((dirtyFlags & 0x6a0L) != 0) {
            ViewBindingAdapters.bindVisibleIf(this.toolbarCart, actionVisible);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.toolbarCart.setEnabled(isEnabled);
            // Attaches the same listener as the close icon and also sets whether toolbarCart is
            // clickable, from isEnabled.
            ViewBindingAdapter.setOnClick(this.toolbarCart, primaryClickListener, isEnabled);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // The text update uses 0x680 rather than 0x6a0, so a hasAction change on its own
            // leaves the text untouched.
            TextViewBindingAdapter.setText(this.toolbarCart, actionText);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.toolbarCart.setTextColor(color);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            ViewBindingAdapters.bindVisibleIf(this.toolbarCartCount, hasBadge);
            TextViewBindingAdapter.setText(this.toolbarCartCount, badgeCountText);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // sourceId is the index each IndexedClickListener was built with. The model is copied into
        // a local and checked for null, so a tap while no model is set does nothing.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                boolean hasTitleViewBoolean = false;
                ToolbarViewModel hasTitleV = viewModel;

                hasTitleViewBoolean = (hasTitleV) != (null);
                if (hasTitleViewBoolean) {
                    hasTitleV.onActionButtonClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean hasTitleViewBoolean = false;
                ToolbarViewModel hasTitleV = viewModel;

                hasTitleViewBoolean = (hasTitleV) != (null);
                if (hasTitleViewBoolean) {
                    hasTitleV.onCartClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                boolean hasTitleViewBoolean = false;
                ToolbarViewModel hasTitleV = viewModel;

                hasTitleViewBoolean = (hasTitleV) != (null);
                if (hasTitleViewBoolean) {
                    hasTitleV.onSearchClicked();
                }
                break;
            }
        }
    }

    public void setViewModel(@Nullable ToolbarViewModel Variable) {

        this.viewModel = Variable;
        synchronized (this) {
            // 0x200 is in every view mask except the listener-only 0x400 block, so a new model
            // causes all values to be re-read and rebound.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding's viewModel property before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, so the caller knows that
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((ToolbarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
