/*
 * Binds a MiveliaViewModel to a spinner and two buttons by tracking five dirty bits and replaying
 * only the affected adapter calls. The view model's three observables (hasAutoships,
 * selectedPosition, miveliaNames) are registered as local fields 0 to 2, and their change
 * callbacks set bits 0x1, 0x2 and 0x4; setViewModel sets 0x8 and invalidateAll sets 0x10.
 * executeBindings takes and clears the bits, reads the view model into locals and pushes values
 * into the spinner and confirm button. The constructor must finish mapping views and creating
 * listeners before its final invalidateAll schedules the first full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.R;

import com.valnelio.retailakbase.app.BR;
import app.mivelia.MiveliaViewModel;
import app.callbacks.BindingAdapters;
import app.callbacks.IntCallback;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * Mivelia picker with a spinner plus confirm and cancel buttons. Clicks on both buttons arrive
 * through onIndexedClick.
 */
public class MiveliaBinding extends FilterBinding implements IndexedClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Views without binding expressions get fixed slots in the bindings array: 4 for
   * tv_select_mivelia and 5 for separator, both handed to the superclass.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tv_select_mivelia, 4);
    viewIdMap.put(R.id.separator, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;
  @Nullable
  private final View.OnClickListener firstClickListener;
  @Nullable
  private final View.OnClickListener secondClickListener;
  /**
   * Starts at -1 so every bit reads as pending until the constructor's invalidateAll narrows it to
   * 0x10.
   */
  private long dirtyFlags = -1;

  public MiveliaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills a six-slot array that the private constructor reads by
    // index, slots 0 to 3 being the root layout, spinner, confirm and cancel buttons.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
  }

  private MiveliaBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 is the number of observables this binding can register, matching local field ids 0 to 2 in
    // onFieldChange.
    super(bindingComponent, root, 3
        , (android.view.View) bindings[5]
        , (android.widget.Spinner) bindings[1]
        , (androidx.appcompat.widget.AppCompatButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (android.widget.TextView) bindings[4]
    );
    // Checks up front for a component providing BindingAdapters, because executeBindings calls
    // mBindingComponent.getViewBindings() to attach the click listeners.
    this.ensureBindingComponentIsNotNull(BindingAdapters.class);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clearing the tags removes the layout markers mapBindings used to locate these views.
    this.rootLayout.setTag(null);
    this.spinner.setTag(null);
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    setRootTag(root);
    // listeners
    this.firstClickListener = new IndexedClickListener(this, 1);
    this.secondClickListener = new IndexedClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: 0x10 is inside every mask in executeBindings, so any other
      // pending bits add nothing to the next pass.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  public void setViewModel(@Nullable MiveliaViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x8 makes every view-model-derived value be re-read, but leaves the click listeners alone,
      // since they are guarded by 0x10 only.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index given to updateRegistration; returning true tells ViewDataBinding
    // that a rebind is needed.
    switch (localFieldId) {
      case 0: {
        return onBooleanChanged((ObservableBoolean) object, fieldId);
      }
      case 1: {
        return onIntChanged((ObservableInt) object, fieldId);
      }
      case 2: {
        return onListChanged((ObservableArrayList) object, fieldId);
      }
    }
    return false;
  }

  private boolean onListChanged(ObservableArrayList<String> viewModelAutoships1, int fieldId) {
    // Only the catch-all BR._all id marks the list dirty; any other fieldId returns false and
    // schedules nothing, and the same holds for the boolean and int handlers.
    switch (fieldId) {
      case BR._all: {
        synchronized (this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onBooleanChanged(ObservableBoolean viewModelHasAutoships, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onIntChanged(ObservableInt viewModelSelectedPosition, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized (this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false to show the variable does not
    // belong to this layout.
    if (BR.viewModel == variableId) {
      setViewModel((MiveliaViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock means a change that lands during this pass sets fresh
      // bits and triggers another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MiveliaViewModel viewModel = this.viewModel;
    ObservableBoolean viewModelHasAutoships = null;
    boolean viewModelHasAutoshipsGet = false;
    ObservableArrayList<String> viewModelAutoships = null;
    ObservableInt viewModelSelectedPosition = null;
    IntCallback viewModelOnPositionChanged = null;
    int viewModelSelectedPositionGet = 0;

    // 0x1f covers all five bits, so the reads are skipped only when nothing is dirty.
    if ((dirtyFlags & 0x1fL) != 0) {

      // 0x19 is hasAutoships, viewModel or full rebind. For example, if only selectedPosition
      // changed (0x2), this block and the visibility update are skipped, while 0x2 & 0x1e is
      // non-zero so the spinner items are rebound.
      if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read viewModel.hasAutoships
          viewModelHasAutoships = viewModel.hasAutoships;
        }
        // Registering on each pass moves the listener onto whatever observable the current view
        // model holds; with no view model null is passed and the default false is kept.
        updateRegistration(0, viewModelHasAutoships);

        if (viewModelHasAutoships != null) {
          // read viewModel.hasAutoships.get()
          viewModelHasAutoshipsGet = viewModelHasAutoships.get();
        }
      }
      // Position and names share one mask because bindSpinnerItems takes both, so a change to
      // either re-reads both.
      if ((dirtyFlags & 0x1eL) != 0) {

        if (viewModel != null) {
          // read viewModel.selectedPosition
          viewModelSelectedPosition = viewModel.selectedPosition;
          // read viewModel.miveliaNames
          viewModelAutoships = viewModel.miveliaNames;
        }
        updateRegistration(1, viewModelSelectedPosition);
        updateRegistration(2, viewModelAutoships);

        if (viewModelSelectedPosition != null) {
          // read viewModel.selectedPosition.get()
          viewModelSelectedPositionGet = viewModelSelectedPosition.get();
        }
      }
      // onPositionChanged is a plain field, not an observable, so it is re-read only when the view
      // model itself changes or on a full rebind.
      if ((dirtyFlags & 0x18L) != 0) {

        if (viewModel != null) {
          // read viewModel.onPositionChanged
          viewModelOnPositionChanged = viewModel.onPositionChanged;
        }
      }
    }
    if ((dirtyFlags & 0x18L) != 0) {
      ViewBindingAdapters.bindSpinnerSelectionListener(this.spinner,
          viewModelOnPositionChanged);
    }
    // With no view model the spinner receives a null list and position 0.
    if ((dirtyFlags & 0x1eL) != 0) {
      ViewBindingAdapters.bindSpinnerItems(this.spinner, viewModelAutoships,
          false, false, null, viewModelSelectedPositionGet, false, false);
    }
    // With no view model, or hasAutoships holding false, false is passed as the visibility flag
    // for the confirm button.
    if ((dirtyFlags & 0x19L) != 0) {

      ViewBindingAdapters.bindVisibleIf(this.confirmButton, viewModelHasAutoshipsGet);
    }
    // The click listeners never change after construction, so they are attached only on full
    // rebinds, not when the view model is swapped.
    if ((dirtyFlags & 0x10L) != 0) {

      this.mBindingComponent.getViewBindings().bindClickListener(this.confirmButton,
          this.firstClickListener);
      this.mBindingComponent.getViewBindings().bindClickListener(this.cancelButton,
          this.secondClickListener);
    }
  }

  @Override
  public final void onIndexedClick(int sourceId, View callbackArg0) {
    boolean viewModelNotNull = false;
    // The view model is read at click time, so a click before setViewModel, or after it is set to
    // null, does nothing; ids other than 1 and 2 are ignored.
    switch (sourceId) {
      case 1: {
        MiveliaViewModel viewModel = this.viewModel;
        viewModelNotNull = (viewModel) != null;
        if (viewModelNotNull) {


          viewModel.confirm();
        }
        break;
      }
      case 2: {
        MiveliaViewModel viewModel = this.viewModel;
        viewModelNotNull = (viewModel) != null;
        if (viewModelNotNull) {


          viewModel.cancel();
        }
        break;
      }
    }
  }
}
