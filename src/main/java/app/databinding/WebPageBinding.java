/*
 * Wraps a layout holding a single WebView and binds it to an OnlinePaymentViewModel, which a
 * subclass applies.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import onlinepayment.OnlinePaymentViewModel;

public abstract class WebPageBinding extends ViewDataBinding {
  /**
   * Null until a subclass stores a view model here.
   */
  @Bindable
  protected OnlinePaymentViewModel pageModel;

  /**
   * The WebView is exposed directly so callers can load content and set it up outside the binding.
   */
  @NonNull
  public final WebView webView;

  protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
