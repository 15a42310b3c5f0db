/*
 * Concrete data binding that passes a FrameLayout container and three ViewStubs, found by
 * mapBindings, to the FrameStubsBinding base. Construction maps ids to slots, ties each stub proxy
 * to this binding, tags the root and marks all state dirty. setVariable routes title, subtitle and
 * loading-state values to setters that store them. executeBindings clears the flags and then binds
 * whichever stubs are inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.app.BR;

import com.valnelio.retailakbase.R;

public class ToolbarLoadingBinding extends FrameStubsBinding {
  @Nullable
  private static final IncludedLayouts includes;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, which needs no id, so
   * mapBindings is asked for 5 slots.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Starts at -1, so hasPendingBindings reports true even before invalidateAll runs.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    includes = null;
    viewIdMap.put(R.id.toolbar, 1);
    viewIdMap.put(R.id.base_container, 2);
    viewIdMap.put(R.id.loadingView, 3);
    viewIdMap.put(R.id.emptyView, 4);
  }

  public ToolbarLoadingBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
  }

  private ToolbarLoadingBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the id map and the base's order (container, bottom, middle, top): slot 2 is
    // the container, 1 the toolbar (bottom), 3 loading (middle), 4 empty (top). A local field count
    // of 1 covers the loading observable.
    super(bindingComponent, root, 1, (FrameLayout) bindings[2],
        new ViewStubProxy((ViewStub) bindings[1]), new ViewStubProxy((ViewStub) bindings[3]),
        new ViewStubProxy((ViewStub) bindings[4]));
    // Tying each proxy to this binding lets the binding created when a stub inflates be attached
    // to this one.
    this.stubTop.setContainingBinding(this);
    this.stubMiddle.setContainingBinding(this);
    this.rootLayout = (ConstraintLayout) bindings[0] ;
    this.rootLayout.setTag(null);
    this.stubBottom.setContainingBinding(this);
    // Lets DataBindingUtil find this binding from the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id not matched below leaves variableSet false, so the call reports that the variable was
    // not taken.
    if (BR.titleRes == variableId) {
      setTitleRes((Integer) variable);
    }
    else if (BR.subtitleRes == variableId) {
      setSubtitleRes((Integer) variable);
    }
    else if (BR.loadingState == variableId) {
      setLoadingState((ObservableBoolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Each of these setters only assigns the field; none changes dirtyFlags or requests a rebind.
   */
  public void setLoadingState(@Nullable ObservableBoolean loadingState) {
    this.loadingState = loadingState;
  }

  public void setTitleRes(@Nullable Integer titleRes) {
    this.titleRes = titleRes;
  }

  public void setSubtitleRes(@Nullable Integer subtitleRes) {
    this.subtitleRes = subtitleRes;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the loading observable; any other local id returns false.
        return onObservableChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onObservableChanged(ObservableBoolean objectObservableBoolean, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0x1 and returns true to ask for a rebind;
    // other field ids return false.
    if (fieldId == BR._all) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before binding, so changes that arrive during binding set
      // new bits for the next pass.
      this.dirtyFlags = 0;
    }
    // getBinding is null until the stub inflates, so only inflated stubs get their pending
    // bindings run, in top, middle, bottom order.
    if (stubTop.getBinding() != null) {
      executeBindingsOn(stubTop.getBinding());
    }
    if (stubMiddle.getBinding() != null) {
      executeBindingsOn(stubMiddle.getBinding());
    }
    if (stubBottom.getBinding() != null) {
      executeBindingsOn(stubBottom.getBinding());
    }
  }
}
