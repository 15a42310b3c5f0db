/*
 * Gives typed access to an icon, a badge, a caption and a divider, and holds one bindable
 * ProfileItem for a subclass to bind into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.profile.ProfileItem;

public abstract class ImageTextBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView caption;

  @NonNull
  public final View divider;

  /**
   * Null until a value is assigned.
   */
  @Bindable
  protected ProfileItem viewModel;

  /**
   * Each view argument is stored unchanged in the final field of the same name.
   */
  protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView badge, TextView caption, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.badge = badge;
    this.caption = caption;
    this.divider = divider;
  }
}
