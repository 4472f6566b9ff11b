/*
 * Shows the service agreement. The agreent.html asset is read line by line into a buffer and
 * loaded into the WebView as HTML, with a LoggingWebViewClient given index 1. A DelayedRunnable is
 * posted to run 4000 ms later. The back action on the title closes the activity.
 */
package com.fd.clock.activity;

import app.listener.DelayedRunnable;

import android.content.res.AssetManager;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.fd.clock.R;
import com.fd.clock.base.BaseActivity;
import com.fd.clock.plugin.WhiteTopView;

import app.clock.LoggingWebViewClient;

import databinding.ActivityUserBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class UserActivity extends BaseActivity<ActivityUserBinding> {

    /**
     * Looks up title, then webview; the exception message names the first one not found.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_user, null, false);
        LinearLayout root = (LinearLayout) view;
        // 逐个查找必需的控件，缺失时抛出异常
        int missingId = R.id.title;
        WhiteTopView title = ViewBindings.findChildViewById(view, missingId);
        if (title != null) {
            missingId = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(view, missingId);
            if (webview != null) {
                return new ActivityUserBinding(root, title, webview);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {

        binding.title.setOnBackClickListener(v -> finish());

        // 从assets中读取html文本内容
        WebView webView = binding.webview;
        AssetManager assets = getAssets();
        StringBuffer agreementBuffer = new StringBuffer();
        try {
            // readLine strips each line's ending, hence the appended "\n". On an IOException the
            // trace is printed and the buffer read so far, possibly empty, is still shown.
            BufferedReader agreementReader = new BufferedReader(new InputStreamReader(assets.open("agreent.html")));
            String agreementLine = "";
            while ((agreementLine = agreementReader.readLine()) != null) {
                agreementBuffer.append(agreementLine + "\n");
            }
            agreementReader.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // 加载html文本
        webView.loadDataWithBaseURL(null, agreementBuffer.toString(), "text/html", "utf-8", null);
        binding.webview.setWebViewClient(new LoggingWebViewClient(1));
        // The Handler uses the calling thread's Looper, and the runnable fires about four seconds
        // after setup.
        new Handler().postDelayed(new DelayedRunnable(14, this), 4000);
    }
}
