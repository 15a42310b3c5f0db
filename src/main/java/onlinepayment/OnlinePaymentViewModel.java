package onlinepayment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnelio.retailakbase.ui.base.BaseViewModel;

/**
 * Online payment (ORDER_SUMMARY_ONLINE_PAYMENT, request 102): the server's payment page for the
 * order ("WEB_URL") in a web view. The page ends on .../success?orderId=N, which closes the screen
 * with RESULT_OK and "orderId", or on .../failure?message=M, which closes it with -2 and
 * "PAYMENT_MESSAGE" (checkout2.CheckoutViewModel.onResult reads both).
 */
public class OnlinePaymentViewModel extends BaseViewModel<Object> {

    public OnlinePaymentViewModel(Class type) {
        super(type);
    }

    public void initWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return onPageAddress(request.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!onPageAddress(Uri.parse(url))) {
                    setLoading(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                stopLoading();
            }
        });
        webView.loadUrl(getArguments2().getString("WEB_URL"));
    }

    /** True when the address is the payment's end: the screen then closes with its result. */
    private boolean onPageAddress(Uri address) {
        String path = address.getPath() == null ? "" : address.getPath();
        Bundle result = new Bundle();
        if (path.endsWith("/success")) {
            result.putString("orderId", address.getQueryParameter("orderId"));
            navigateDirect(Activity.RESULT_OK, result);
            return true;
        }
        if (path.endsWith("/failure")) {
            result.putString("PAYMENT_MESSAGE", address.getQueryParameter("message"));
            navigateDirect(-2, result);
            return true;
        }
        return false;
    }
}
