/*
 * WebViewClient that logs under the tag TAG when a page starts and finishes loading, then defers
 * to the default WebViewClient handling. The type field is stored, but every value takes the
 * default branch, so it never changes behavior.
 */
package app.clock;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoggingWebViewClient extends WebViewClient {
    public final int type;

    public LoggingWebViewClient(int type) {
        this.type = type;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        switch (type) {

            default:
                Log.i("TAG", "onPageFinished: 结束");// 页面加载完成
                super.onPageFinished(webView, url);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        switch (type) {

            default:
                Log.i("TAG", "onPageFinished: 开始");// 页面开始加载
                super.onPageStarted(webView, url, favicon);
        }
    }
}
