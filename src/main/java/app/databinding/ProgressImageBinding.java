/*
 * Declares the bindable state of a layout with two ProgressBars and two ImageViews, and leaves
 * each of the seven setters abstract for a subclass to implement. The state fields use boxed
 * Boolean and Integer, so each can hold null as well as a value, which matches the @Nullable
 * setter parameters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressImageBinding extends ViewDataBinding {
  /**
   * All seven bindable fields start null until their setters run.
   */
  @Bindable
  protected Boolean loading;

  @Bindable
  protected Boolean visible;

  @Bindable
  protected Boolean enabled;

  @Bindable
  protected Integer progress;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected View.OnClickListener secondaryClickListener;

  @Bindable
  protected String label;

  @NonNull
  public final ProgressBar primarySpinner;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar secondarySpinner;

  /**
   * Stores the four views. The bindable fields are not touched here, so they stay null.
   */
  protected ProgressImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar primarySpinner, ImageView image, ImageView icon, ProgressBar secondarySpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primarySpinner = primarySpinner;
    this.image = image;
    this.icon = icon;
    this.secondarySpinner = secondarySpinner;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * This is a second listener, independent of clickListener, so two separate click handlers can be
   * supplied.
   */
  public abstract void setSecondaryClickListener(
      @Nullable View.OnClickListener secondaryClickListener);

  public abstract void setProgress(@Nullable Integer progress);

  public abstract void setLabel(@Nullable String label);
}
