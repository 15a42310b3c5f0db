/*
 * Describes a layout with two images and a progress bar, with bindable slots for a loading flag, a
 * visibility flag, a count, a message and two click listeners. Setters are abstract, so a subclass
 * stores each value and applies it to the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressImageBinding2 extends ViewDataBinding {
  /**
   * Boolean slots are boxed, so null is a possible state separate from false.
   */
  @Bindable
  protected Boolean loadingFlag;

  /**
   * No setter here is named after countValue; setIconRes is the only abstract setter taking an
   * Integer.
   */
  @Bindable
  protected Integer countValue;

  @Bindable
  protected Boolean visibleFlag;

  @Bindable
  protected View.OnClickListener primaryClick;

  @Bindable
  protected View.OnClickListener secondaryClick;

  @Bindable
  protected String messageText;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  /**
   * The progress bar is exposed directly, so callers can change it outside the bound loading flag.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The images and the bar are stored in parameter order; leftImage and rightImage share a type
   * and must not be swapped.
   */
  protected ProgressImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView rightImage, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.progressBar = progressBar;
  }

  /**
   * Each setter accepts null; how it is shown is left to the implementing subclass.
   */
  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setVisible(@Nullable Boolean visible);

  /**
   * The primary and secondary listeners are separate slots, so each can be replaced or cleared on
   * its own.
   */
  public abstract void setPrimaryClick(@Nullable View.OnClickListener primaryClick);

  public abstract void setSecondaryClick(@Nullable View.OnClickListener secondaryClick);

  public abstract void setIconRes(@Nullable Integer iconRes);

  public abstract void setMessage(@Nullable String message);
}
