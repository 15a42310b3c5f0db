/*
 * Concrete binding for a drawer screen. mapBindings collects seven slots (the root, a
 * LinearLayout, an included drawer_layout binding and four id-tagged views), and the private
 * constructor casts them into NestedDrawerBinding. mDirtyFlags is guarded by synchronized(this).
 * Every invalidate, pending check and execute pass is forwarded to the included SectionListBinding
 * and to whichever stub bindings exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.valnelio.retailakbase.app.BR;

public class MainDrawerBinding extends NestedDrawerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are seven slots in total. The view in slot 1 includes drawer_layout, and that binding
    // is stored in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
            new String[] {"drawer_layout"},
            new int[] {2},
            new int[] {com.valnelio.retailakbase.R.layout.drawer_layout});
    // Views reached by id alone get slots 3 to 6, which the constructor's casts read. Changing an
    // index here means changing the matching cast too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.valnelio.retailakbase.R.id.toolbar, 3);
    sViewsWithIds.put(com.valnelio.retailakbase.R.id.base_container, 4);
    sViewsWithIds.put(com.valnelio.retailakbase.R.id.loadingView, 5);
    sViewsWithIds.put(com.valnelio.retailakbase.R.id.emptyView, 6);
  }

  // included drawer layout
  @Nullable
  private final SectionListBinding mboundView1;

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces this with 0x8, which is
   * still non-zero, so a first bind stays pending.
   */
  private long mDirtyFlags = -1L;

  public MainDrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MainDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: one observable slot, handled as case 0 in onFieldChange.
    super(bindingComponent, root, 1
      , (androidx.core.widget.NestedScrollView) bindings[4]
      , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
      , new ViewStubProxy((ViewStub) bindings[6])
      , new ViewStubProxy((ViewStub) bindings[5])
      , (android.widget.LinearLayout) bindings[1]
      , new ViewStubProxy((ViewStub) bindings[3])
      );
    this.drawerLayout.setTag(null);
    this.firstStub.setContainingBinding(this);
    this.secondStub.setContainingBinding(this);
    this.mboundView1 = (SectionListBinding) bindings[2];
    setContainedBinding(this.mboundView1);
    this.container.setTag(null);
    this.thirdStub.setContainingBinding(this);
    setRootTag(root);
    // invalidate after setting all variables and listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    // The included binding is invalidated too, so hasPendingBindings stays true until that binding
    // has also been executed.
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.pageIndex == variableId) {
      setPageIndex((java.lang.Integer) variable);
    }
    else if (BR.tabIndex == variableId) {
      setTabIndex((java.lang.Integer) variable);
    }
    else if (BR.drawerOpen == variableId) {
      setDrawerOpen((androidx.databinding.ObservableBoolean) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setDrawerOpen(@Nullable androidx.databinding.ObservableBoolean DrawerOpen) {
    this.mDrawerOpen = DrawerOpen;
  }
  public void setPageIndex(@Nullable Integer PageIndex) {
    this.mPageIndex = PageIndex;
  }
  public void setTabIndex(@Nullable Integer TabIndex) {
    this.mTabIndex = TabIndex;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onObservableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other fieldId returns
   * false.
   */
  private boolean onObservableChanged(androidx.databinding.ObservableBoolean DrawerOpen, int fieldId) {
      if (fieldId == BR._all) {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so its observers follow this binding's lifecycle.
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
       // Flags are cleared under the lock before the pass, so a change that arrives during binding
       // sets them again.
       mDirtyFlags = 0;
    }
    executeBindingsOn(mboundView1);

    // A stub has a binding only after it is inflated, so uninflated stubs are skipped.
    if(firstStub.getBinding()!=null) executeBindingsOn(firstStub.getBinding());

    if(secondStub.getBinding()!=null) executeBindingsOn(secondStub.getBinding());

    if(thirdStub.getBinding()!=null) executeBindingsOn(thirdStub.getBinding());
  }
}
