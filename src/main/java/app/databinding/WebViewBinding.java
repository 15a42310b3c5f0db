/*
 * Abstract binding base holding one WebView and a bindable embedded HTML section view model, which
 * a subclass binds to the web view.
 */
package app.databinding;

public abstract class WebViewBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.webkit.WebView webView;
    @androidx.databinding.Bindable
    protected app.home2.EmbeddedHtmlSection viewModel;

    protected WebViewBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.webkit.WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
