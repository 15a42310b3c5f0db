/*
 * Binds the drawer activity's layout. The static block maps six view ids to slots in the array
 * that mapBindings fills, and the private constructor hands those views and four ViewStubProxy
 * wrappers to BaseLayoutBinding. Changes are tracked in dirtyFlags: invalidateAll and a change of
 * the observed ObservableBoolean set bits, and hasPendingBindings reports any set bit.
 * executeBindings clears the flags, then runs the bindings of whichever stubs have been inflated.
 */
package app.databinding;

import com.valnelio.retailakbase.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valnelio.retailakbase.R;

public class DrawerActivityBinding extends BaseLayoutBinding {
  /**
   * With no included layouts, mapBindings resolves only the views listed in viewsWithIds.
   */
  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // dirty flag
  private  long dirtyFlags = -1L;

  static {
    includedLayouts = null;
    // Slot 0 is left for the root view, and the ids fill slots 1 to 6. This matches the array size
    // of 7 passed to mapBindings and the indexes the private constructor reads.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar, 1);
    viewsWithIds.put(R.id.base_container, 2);
    viewsWithIds.put(R.id.loadingView, 3);
    viewsWithIds.put(R.id.emptyView, 4);
    viewsWithIds.put(R.id.nav_view, 5);
    viewsWithIds.put(R.id.drawerView, 6);
  }

  public DrawerActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the starting -1 and the 8 written by
      // invalidateAll.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so any drawer-state bit 1 is replaced by 8. requestRebind
        // then schedules an executeBindings pass.
        dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists, since the base constructor gets a count of 1. Its value is cast
    // to ObservableBoolean.
    switch (localFieldId) {
      case 0 :
        return onDrawerStateChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onDrawerStateChanged(ObservableBoolean drawerState, int fieldId) {
    // An observable boolean reports its changes as BR._all; only those mark the binding dirty.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 1L;
      }
      // Returning true tells the base binding the change matters, so it can schedule a rebind.
      return true;
    }
    return false;
  }

  public void setDrawerState(@Nullable ObservableBoolean drawerState) {
    // The value goes to a field declared in BaseLayoutBinding. This setter sets no dirty bit and
    // requests no rebind.
    this.drawerState = drawerState;
  }

  public void setToolbarTitle(@Nullable Integer toolbarTitle) {
    this.toolbarTitle = toolbarTitle;
  }

  public void setToolbarIcon(@Nullable Integer toolbarIcon) {
    this.toolbarIcon = toolbarIcon;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // For an unknown id, variableSet stays false so the caller can see the variable was not taken.
    // A value of the wrong type makes the cast throw ClassCastException.
    boolean variableSet = true;
    if (BR.toolbarTitle == variableId) {
      setToolbarTitle((Integer) variable);
    }
    else if (BR.toolbarIcon == variableId) {
      setToolbarIcon((Integer) variable);
    }
    else if (BR.drawerStateValue == variableId) {
      setDrawerState((ObservableBoolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Flags are cleared under the lock before the child bindings run, so a change arriving
        // during the pass sets a fresh bit instead of being wiped.
        dirtyFlags = 0;
    }

    // getBinding returns null until a stub is inflated, so only inflated child layouts are
    // re-bound.
    if (drawerInnerStub.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(drawerInnerStub.getBinding());
    }
    if (stateStub.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(stateStub.getBinding());
    }
    if (categoryStub.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(categoryStub.getBinding());
    }
    if (drawerStub.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(drawerStub.getBinding());
    }
  }

  private DrawerActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 0 is the root DrawerLayout. The other casts must agree with the slots set in the
    // static block; for example, index 2 is R.id.base_container, read as a FrameLayout.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[2]
        , (DrawerLayout) bindings[0]
        , new ViewStubProxy((ViewStub) bindings[6])
        , new ViewStubProxy((ViewStub) bindings[4])
        , new ViewStubProxy((ViewStub) bindings[3])
        , (LinearLayout) bindings[5]
        , new ViewStubProxy((ViewStub) bindings[1])
        );
    // The root's tag is cleared and setRootTag then attaches this binding to the root view.
    this.drawerLayout.setTag(null);
    // Each stub proxy is told its containing binding, so a layout inflated from it later is tied
    // to this one.
    this.drawerInnerStub.setContainingBinding(this);
    this.stateStub.setContainingBinding(this);
    this.categoryStub.setContainingBinding(this);
    this.drawerStub.setContainingBinding(this);
    setRootTag(root);
    // Sets dirtyFlags to 8 and requests the first binding pass.
    invalidateAll();
  }

}
