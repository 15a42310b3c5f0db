/*
 * Holds a splash layout's logo and background images and a progress bar, plus a bindable
 * SplashViewModel in mViewModel that is null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.ui.view.splash.SplashViewModel;

public abstract class SplashBinding extends ViewDataBinding {

  /**
   * logo and background are both ImageViews, so argument order alone decides which field gets
   * which view.
   */
  protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logo, ImageView background, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.background = background;
    this.progress = progress;
  }

  @Bindable
  protected SplashViewModel mViewModel;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ProgressBar progress;
}
