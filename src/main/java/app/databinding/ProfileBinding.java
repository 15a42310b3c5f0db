/*
 * Abstract binding with no view references, only a protected @Bindable profile of type
 * ProfileViewModel for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.profile.ProfileViewModel;

public abstract class ProfileBinding extends ViewDataBinding {

  @Bindable
  protected ProfileViewModel profile;

  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
