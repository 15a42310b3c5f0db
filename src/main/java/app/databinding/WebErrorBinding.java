/*
 * Abstract data-binding base that pairs a WebView with a ViewStubProxy for an error view inflated
 * on demand, plus a bindable WebState.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.app.web.WebState;

public abstract class WebErrorBinding extends ViewDataBinding {

  @NonNull
  public final ViewStubProxy errorStub;

  @Bindable
  protected WebState mWebState;

  @NonNull
  public final WebView webView;

  protected WebErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy errorStub, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorStub = errorStub;
    this.webView = webView;
  }

}
