/*
 * Abstract data-binding base holding a single RecyclerView and a bindable ProfileSectionFragment
 * presenter. Its constructor stores the view and passes the remaining arguments to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile3.ProfileSectionFragment;

public abstract class RecyclerListBinding3 extends ViewDataBinding {

  @Bindable
  protected ProfileSectionFragment mPresenter;

  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

}
