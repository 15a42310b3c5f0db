/*
 * Binds a LocationViewModel to a map form layout of three spinners, a loading submit button and an
 * icon view. Each observable the model exposes owns a numbered slot. When one notifies,
 * onFieldChange hands it to a handler that sets that slot's dirty bit. executeBindings later reads
 * only the values behind pending bits, re-registers their observables and pushes them to the
 * views. setViewModel and invalidateAll set the two high bits that force every expression to
 * recompute. Clicks on the button and the icon come back through onIndexedClick and act on the
 * model bound at click time.
 */
package app.databinding;

import com.valnelio.retailakbase.app.BR;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.gms.maps.MapView;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import app.area.AreaViewModel;
import app.callbacks.BindingAdapters;
import app.callbacks.IntCallback;
import listener.IndexedClickListener;
import location.LocationViewModel;
import app.util.ViewBindingAdapters;

public class ListBinding2 extends MapFormBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps views found by id rather than by binding tag to their places in the array mapBindings
     * returns. The map, selection card, location icon and header text take places 6 to 9, after
     * the tagged views in 0 to 5.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Both listeners are built once in the constructor with ids 1 and 2 and attached only on a
     * full rebind: primary to the submit button, secondary to the icon view.
     */
    @Nullable
    private final View.OnClickListener primaryClickListener;
    @Nullable
    private final View.OnClickListener secondaryClickListener;

    static {
        viewIdMap.put(R.id.mapView, 6);
        viewIdMap.put(R.id.cv_selection, 7);
        viewIdMap.put(R.id.iv_location, 8);
        viewIdMap.put(R.id.tv_location_header, 9);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with the
     * full-rebind bit 0x800. Every read and write happens under synchronized (this), so bits a
     * handler sets while executeBindings runs are not lost.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView iconView;

    /**
     * mapBindings walks the inflated view tree into a ten-entry array using the binding tags and
     * viewIdMap, and the private constructor below unpacks that array.
     */
    public ListBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, includedLayouts, viewIdMap));
    }
    /**
     * Each handler below flags one slot, with slot i setting bit 1 << i. This one is reached for
     * slot 1, the spinner background field, and sets 0x2. Only a whole-object notification
     * (BR._all) marks the binding dirty. Any other property id returns false, so no rebind is
     * requested for it.
     */
    private boolean onIconChanged(ObservableField<Drawable> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 4 is the area names list. Setting 0x10 makes the next pass reload the first spinner's
     * items and recompute its visibility.
     */
    private boolean onItemsChanged(ObservableArrayList<String> observableArrayList, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 0 is the area position. Setting 0x1 only re-runs the first spinner's item binding,
     * which carries the selected position.
     */
    private boolean onSelectedChanged(ObservableInt observableInt, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 3 is the country names list. Setting 0x8 re-derives the country count, so it can change
     * the second spinner's visibility and clickability as well as its items.
     */
    private boolean onEntriesChanged(ObservableArrayList<String> observableArrayList, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 8 is the country position, and 0x100 re-runs only the second spinner's item binding.
     */
    private boolean onSpinnerPositionChanged(ObservableInt observableInt, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 7 is the district names list. Setting 0x80 decides whether the third spinner is shown,
     * which needs a non-empty list, and reloads its items.
     */
    private boolean onOptionsChanged(ObservableArrayList<String> observableArrayList, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Slot 6 is the district position, applied through the third spinner's item binding.
     */
    private boolean onStatusChanged(ObservableInt observableInt, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 2 is the model's districtEnabled flag, which drives the submit button's enabled state.
     */
    private boolean onLoadingChanged(ObservableBoolean observableBoolean, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 5 is the model's loading flag, forwarded to the submit button's loading state.
     */
    private boolean onEditableChanged(ObservableBoolean observableBoolean, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 9 is isChangingLocation, and 0x200 toggles the icon view's visibility.
     */
    private boolean onClickableChanged(ObservableBoolean observableBoolean, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 512;
        }
        return true;
    }

    // Bits 0-9 of dirtyFlags stand for the observables in onFieldChange order,
    // 0x400 for the view model variable and 0x800 for a full rebind. Bits 0x1000-0x8000
    // record which way countrySelectionEnabled went for the dependent expressions.
    @Override
    protected void executeBindings() {
        long j;
        // Taking and clearing the flags under one lock means a notification arriving mid-pass sets
        // fresh bits and schedules another pass instead of being wiped out.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocationViewModel viewModel = this.form;
        boolean countrySelectionEnabled;
        boolean countrySelectionDisabled;
        boolean submitEnabled;
        int countryCount;
        boolean iconVisible;
        int areaPosition;
        ObservableArrayList<String> countryNames;
        int countryPosition;
        Drawable spinnerBackground;
        IntCallback areaCallback;
        boolean loading;
        IntCallback countryCallback;
        ObservableArrayList<String> areaNames;
        IntCallback districtCallback;
        int districtPosition;
        ObservableArrayList<String> districtNames;
        boolean hasDistricts;
        boolean hasCountries;
        // Every mask below includes 0xc00, so a new view model (0x400) or a full rebind (0x800)
        // recomputes every expression. Otherwise only expressions with a pending slot bit are
        // evaluated. The rest keep defaults that their matching apply blocks never push to views.
        if ((0xfffL & j) != 0L) {
            if ((j & 0xc11L) != 0L) {
                ObservableInt areaPositionField;
                if (viewModel != null) {
                    areaPositionField = viewModel.areaPosition;
                    areaNames = viewModel.areaNames;
                } else {
                    areaPositionField = null;
                    areaNames = null;
                }
                // updateRegistration points the listener in the given slot at the current
                // observable, or clears it when that is null, so fields of a replaced model stop
                // notifying this binding. The two area observables are read together, so a change
                // to either reloads both names and position.
                updateRegistration(0, areaPositionField);
                updateRegistration(4, areaNames);
                if (areaPositionField != null) {
                    areaPosition = areaPositionField.get();
                } else {
                    areaPosition = 0;
                }
            } else {
                areaPosition = 0;
                areaNames = null;
            }
            if ((j & 0xc02L) != 0L) {
                ObservableField<Drawable> backgroundField;
                if (viewModel != null) {
                    backgroundField = viewModel.spinnerBackground;
                } else {
                    backgroundField = null;
                }
                updateRegistration(1, backgroundField);
                if (backgroundField != null) {
                    spinnerBackground = backgroundField.get();
                } else {
                    spinnerBackground = null;
                }
            } else {
                spinnerBackground = null;
            }
            // countrySelectionEnabled is a plain field, not an observable. It is re-read only when
            // a country or area list bit, a new model or a full rebind is pending, so changing it
            // alone refreshes nothing.
            if ((j & 0xc18L) != 0L) {
                if (viewModel != null) {
                    countrySelectionEnabled = viewModel.countrySelectionEnabled;
                } else {
                    countrySelectionEnabled = false;
                }
                // Records the flag in scratch bits above 0x800 that exist only in this local copy:
                // 0x2000 when enabled, 0x1000 when not. The second spinner can be shown only if
                // 0x2000 is set.
                if ((j & 0xc08L) != 0L) {
                    if (countrySelectionEnabled) {
                        j |= 0x2000L;
                    } else {
                        j |= 0x1000L;
                    }
                }
                // For the area path the flag is recorded inverted: 0x8000 when country selection
                // is disabled and 0x4000 when it is enabled. Only 0x4000 lets hasAreas become true
                // further down.
                long areaNamesFlags = j & 0xc10L;
                if (areaNamesFlags != 0L) {
                    countrySelectionDisabled = !countrySelectionEnabled;
                    if (areaNamesFlags != 0L) {
                        if (countrySelectionDisabled) {
                            j |= 0x8000L;
                        } else {
                            j |= 0x4000L;
                        }
                    }
                } else {
                    countrySelectionDisabled = false;
                }
            } else {
                countrySelectionEnabled = false;
                countrySelectionDisabled = false;
            }
            // The submit button's enabled state comes from the model's districtEnabled observable
            // in slot 2, with false when there is no model or field.
            if ((j & 0xc04L) != 0L) {
                ObservableBoolean enabledField;
                if (viewModel != null) {
                    enabledField = viewModel.districtEnabled;
                } else {
                    enabledField = null;
                }
                updateRegistration(2, enabledField);
                if (enabledField != null) {
                    submitEnabled = enabledField.get();
                } else {
                    submitEnabled = false;
                }
            } else {
                submitEnabled = false;
            }
            // Country names and position are read whenever either changes. The count and
            // hasCountries are derived only under the names mask 0xc08, so a position-only change
            // leaves them at 0 and false. They are applied only under that same mask.
            if ((j & 0xd08L) != 0L) {
                ObservableInt countryPositionField;
                if (viewModel != null) {
                    countryNames = viewModel.countryNames;
                    countryPositionField = viewModel.countryPosition;
                } else {
                    countryNames = null;
                    countryPositionField = null;
                }
                updateRegistration(3, countryNames);
                updateRegistration(8, countryPositionField);
                if ((j & 0xc08L) != 0L) {
                    if (countryNames != null) {
                        countryCount = countryNames.size();
                    } else {
                        countryCount = 0;
                    }
                    if (countryCount > 0) {
                        hasCountries = true;
                    } else {
                        hasCountries = false;
                    }
                } else {
                    countryCount = 0;
                    hasCountries = false;
                }
                if (countryPositionField != null) {
                    countryPosition = countryPositionField.get();
                } else {
                    countryPosition = 0;
                }
            } else {
                countryNames = null;
                countryPosition = 0;
                countryCount = 0;
                hasCountries = false;
            }
            // The three selection callbacks are plain fields, read only on a new model or a full
            // rebind. With no model they stay null and are passed on as null to the spinner
            // listener adapter.
            if ((j & 0xc00L) != 0L && viewModel != null) {
                districtCallback = viewModel.districtSelectedCallback;
                countryCallback = viewModel.countrySelectedCallback;
                areaCallback = viewModel.areaSelectedCallback;
            } else {
                districtCallback = null;
                countryCallback = null;
                areaCallback = null;
            }
            if ((j & 0xc20L) != 0L) {
                ObservableBoolean loadingField;
                if (viewModel != null) {
                    loadingField = viewModel.loading;
                } else {
                    loadingField = null;
                }
                updateRegistration(5, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            // hasDistricts needs both a pending district-names bit and a non-empty list. A null
            // list counts as size 0, so the third spinner is hidden.
            if ((j & 0xcc0L) != 0L) {
                ObservableInt districtPositionField;
                if (viewModel != null) {
                    districtPositionField = viewModel.districtPosition;
                    districtNames = viewModel.districtNames;
                } else {
                    districtNames = null;
                    districtPositionField = null;
                }
                updateRegistration(6, districtPositionField);
                updateRegistration(7, districtNames);
                districtPosition = districtPositionField != null ? districtPositionField.get() : 0;
                if ((j & 0xc80L) != 0L && (districtNames != null ? districtNames.size() : 0) > 0) {
                    hasDistricts = true;
                } else {
                    hasDistricts = false;
                }
            } else {
                districtNames = null;
                districtPosition = 0;
                hasDistricts = false;
            }
            // Mask 0xe00 covers slot 9 (0x200) plus the model and full-rebind bits.
            if ((j & 0xe00L) != 0L) {
                ObservableBoolean iconVisibleField;
                if (viewModel != null) {
                    iconVisibleField = viewModel.isChangingLocation;
                } else {
                    iconVisibleField = null;
                }
                updateRegistration(9, iconVisibleField);
                if (iconVisibleField != null) {
                    iconVisible = iconVisibleField.get();
                } else {
                    iconVisible = false;
                }
            } else {
                iconVisible = false;
            }
        } else {
            // Reached when none of the twelve tracked bits is pending. Every apply block below is
            // then skipped, so these defaults never reach a view.
            iconVisible = false;
            loading = false;
            countryCallback = null;
            districtNames = null;
            districtCallback = null;
            submitEnabled = false;
            spinnerBackground = null;
            districtPosition = 0;
            countryCount = 0;
            countrySelectionEnabled = false;
            areaCallback = null;
            hasCountries = false;
            hasDistricts = false;
            countryNames = null;
            countrySelectionDisabled = false;
            areaNames = null;
            areaPosition = 0;
            countryPosition = 0;
        }
        // hasAreas needs the 0x4000 bit, which is set above only when the area mask was pending
        // and country selection is enabled, together with a non-empty area list.
        boolean hasAreas = (j & 0x4000L) != 0L && (areaNames != null ? areaNames.size() : 0) > 0;
        boolean areaSpinnerVisible = true;
        // Worked case: with country selection enabled and three country names, 0x2000 is set and 3
        // > 1, so the second spinner is shown. With one name it stays hidden, yet hasCountries
        // still makes it clickable.
        boolean countrySpinnerVisible = (j & 0x2000L) != 0L && countryCount > 1;
        long countryFlags = j & 0xc08L;
        // Also forced false when the country mask was not pending or selection is disabled. The
        // result is applied only under that mask anyway.
        if (countryFlags == 0L || !countrySelectionEnabled) {
            countrySpinnerVisible = false;
        }
        // First spinner visibility: when country selection is disabled it is shown even with an
        // empty area list. When enabled it is shown only if hasAreas holds, so an empty list hides
        // it.
        long areaFlags = j & 0xc10L;
        if (areaFlags != 0L) {
            if (!countrySelectionDisabled) {
                areaSpinnerVisible = hasAreas;
            }
        } else {
            areaSpinnerVisible = false;
        }
        // The listeners do not depend on the model, so they are attached only on a full rebind.
        // The icon's listener goes through the binding component's view bindings, which is why the
        // constructor requires that component.
        if ((j & 0x800L) != 0L) {
            this.submitButton.setClickListener(this.primaryClickListener);
            this.mBindingComponent.getViewBindings().bindClickListener(this.iconView, this.secondaryClickListener);
        }
        if ((j & 0xc04L) != 0L) {
            this.submitButton.setIsEnabled(submitEnabled);
        }
        if ((0xc20L & j) != 0L) {
            this.submitButton.setIsLoading(loading);
        }
        if ((0xe00L & j) != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.iconView, iconVisible);
        }
        // All three spinner callbacks are rebound together: the first spinner gets the area
        // callback, the second the country callback and the third the district callback.
        if ((j & 0xc00L) != 0L) {
            ViewBindingAdapters.bindSpinnerSelectionListener(this.firstSpinner, areaCallback);
            ViewBindingAdapters.bindSpinnerSelectionListener(this.secondSpinner, countryCallback);
            ViewBindingAdapters.bindSpinnerSelectionListener(this.thirdSpinner, districtCallback);
        }
        if (areaFlags != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.firstSpinner, areaSpinnerVisible);
        }
        if ((j & 0xc02L) != 0L) {
            // One background drawable from slot 1 is shared by all three spinners; null clears it.
            ViewBindingAdapter.setBackground(this.firstSpinner, spinnerBackground);
            ViewBindingAdapter.setBackground(this.secondSpinner, spinnerBackground);
            ViewBindingAdapter.setBackground(this.thirdSpinner, spinnerBackground);
        }
        if ((j & 0xc11L) != 0L) {
            ViewBindingAdapters.bindSpinnerItems(this.firstSpinner, areaNames, true, false, null, areaPosition, false, false);
        }
        if (countryFlags != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.secondSpinner, countrySpinnerVisible);
            // The second spinner is clickable whenever at least one country exists, independent of
            // whether it is visible.
            this.secondSpinner.setClickable(hasCountries);
        }
        if ((j & 0xd08L) != 0L) {
            ViewBindingAdapters.bindSpinnerItems(this.secondSpinner, countryNames, true, false, null, countryPosition, false, false);
        }
        if ((0xc80L & j) != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.thirdSpinner, hasDistricts);
        }
        if ((j & 0xcc0L) != 0L) {
            ViewBindingAdapters.bindSpinnerItems(this.thirdSpinner, districtNames, true, false, null, districtPosition, false, false);
        }
    }

    /**
     * Shared by both listeners. Id 1, the submit button, calls submit on the bound form, and id 2,
     * the icon, calls clearStack. Any other id does nothing, and a null form makes either a no-op.
     * The form is read at click time, so clicks follow the current model without rebinding the
     * listeners.
     */
    @Override
    public final void onIndexedClick(int i, View view) {
        if (i != 1) {
            if (i == 2) {
                BaseViewModel baseViewModel = this.form;
                if (baseViewModel != null) {
                    baseViewModel.clearStack();
                }
            }
        } else {
            AreaViewModel areaViewModel = this.form;
            if (areaViewModel != null) {
                areaViewModel.submit();
            }
        }
    }

    /**
     * True while any dirty bit, including a new-model or full-rebind bit, is waiting for
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x800 alone is enough because every mask in executeBindings
            // includes it, so any slot bits this drops are recomputed anyway.
            this.dirtyFlags = 2048;
        }
        requestRebind();
    }

    /**
     * Routes a notification from observable slot i to its handler. The casts match the types
     * executeBindings registered in each slot, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onSelectedChanged((ObservableInt) obj, i2);
            case 1:
                return onIconChanged((ObservableField) obj, i2);
            case 2:
                return onLoadingChanged((ObservableBoolean) obj, i2);
            case 3:
                return onEntriesChanged((ObservableArrayList) obj, i2);
            case 4:
                return onItemsChanged((ObservableArrayList) obj, i2);
            case 5:
                return onEditableChanged((ObservableBoolean) obj, i2);
            case 6:
                return onStatusChanged((ObservableInt) obj, i2);
            case 7:
                return onOptionsChanged((ObservableArrayList) obj, i2);
            case 8:
                return onSpinnerPositionChanged((ObservableInt) obj, i2);
            case 9:
                return onClickableChanged((ObservableBoolean) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Stores the model before setting 0x400, so the pass that requestRebind schedules reads the
     * new one. notifyPropertyChanged tells observers of this binding that its viewModel variable
     * changed. Null is accepted: every slot is then unregistered and every value falls back to
     * null, zero or false.
     */
    public void setViewModel(@Nullable LocationViewModel locationViewModel) {
        this.form = locationViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Accepts only BR.viewModel. Returning false for other ids tells the caller this layout has no
     * such variable, and a value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (BR.viewModel != i) {
            return false;
        }
        setViewModel((LocationViewModel) obj);
        return true;
    }

    /**
     * Receives the ten mapped views: 0 is the root layout, 1 to 3 the spinners, 4 the submit
     * button, 5 the icon, and 6 to 9 the views found by id. The 10 passed to super matches the ten
     * observable slots onFieldChange handles.
     */
    private ListBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 10, (LoadingButton) objArr[4], (CardView) objArr[7], (ImageView) objArr[8], (MapView) objArr[6], (Spinner) objArr[2], (Spinner) objArr[1], (Spinner) objArr[3], (TextView) objArr[9]);
        // Fails at construction when no binding component is supplied, since executeBindings reads
        // the icon's click adapter from it.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        // Clearing each tag removes the binding marker mapBindings used to find that view.
        this.submitButton.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) objArr[5];
        this.iconView.setTag(null);
        this.firstSpinner.setTag(null);
        this.secondSpinner.setTag(null);
        this.thirdSpinner.setTag(null);
        setRootTag(view);
        // These ids must match the branches in onIndexedClick.
        this.secondaryClickListener = new IndexedClickListener(this, 2);
        this.primaryClickListener = new IndexedClickListener(this, 1);
        // The button label is set once here rather than in executeBindings, so rebinds never
        // change it.
        this.submitButton.setBtnText(view.getContext().getString(R.string.confirm));
        // Schedules the first full bind; no model-driven value reaches the views until it runs.
        invalidateAll();
    }
}
