/*
 * Holds a settings row's views: two constraint layouts, a switch, three text views and two divider
 * views. Its bindable SettingsViewModel in switchModel starts null, and the constructor stores
 * each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.settings.SettingsViewModel;

public abstract class SwitchRowBinding extends ViewDataBinding {

  /**
   * The parameters interleave text views and plain divider views, so argument order must match
   * exactly. The two View parameters, divider and bottomDivider, can be swapped without a compile
   * error.
   */
  protected SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ConstraintLayout contentLayout, SwitchCompat toggle,
      TextView titleText, View divider, TextView subtitleText, View bottomDivider,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.contentLayout = contentLayout;
    this.toggle = toggle;
    this.titleText = titleText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.bottomDivider = bottomDivider;
    this.statusText = statusText;
  }

  @Bindable
  protected SettingsViewModel switchModel;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * SwitchCompat from AppCompat, not the platform Switch.
   */
  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView statusText;
}
