/*
 * Holds a label, two images and a divider view, all fixed at construction, plus a bindable
 * position and click handler that, unlike plain @Bindable fields, come with abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableBinding extends ViewDataBinding {

  @NonNull
  public final TextView labelText;
  @NonNull
  public final ImageView leftImage;
  @NonNull
  public final ImageView rightImage;
  @NonNull
  public final View divider;
  @Bindable
  protected int position;
  @Bindable
  protected View.OnClickListener clickHandler;

  protected ClickableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, ImageView leftImage, ImageView rightImage, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.divider = divider;
  }

  /**
   * Declared abstract so callers can set the position through this base type; the concrete
   * subclass supplies the body.
   */
  public abstract void setPosition(int position);

  /**
   * The handler is annotated nullable, so a subclass must accept null here.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
