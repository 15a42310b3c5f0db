/*
 * Holds a frame container and three view stubs, plus bindable title and subtitle values and a
 * loading flag. The stubs are wrapped in ViewStubProxy, so their layouts exist only after each
 * proxy is inflated. Until then their bindings are null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class FrameStubsBinding extends ViewDataBinding {

  protected FrameStubsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ViewStubProxy stubBottom, ViewStubProxy stubMiddle,
      ViewStubProxy stubTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.stubBottom = stubBottom;
    this.stubMiddle = stubMiddle;
    this.stubTop = stubTop;
  }

  @Bindable
  protected Integer titleRes;

  /**
   * An ObservableBoolean, so changes to its value can notify observers without the field itself
   * being replaced.
   */
  @Bindable
  protected ObservableBoolean loadingState;

  @Bindable
  protected Integer subtitleRes;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewStubProxy stubBottom;

  @NonNull
  public final ViewStubProxy stubMiddle;

  @NonNull
  public final ViewStubProxy stubTop;
}
