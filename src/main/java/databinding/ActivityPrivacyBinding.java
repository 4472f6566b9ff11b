/*
 * Holds the privacy screen's views, a WhiteTopView title and a WebView, with the LinearLayout that
 * getRoot returns as root.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.fd.clock.plugin.WhiteTopView;

public final class ActivityPrivacyBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final WhiteTopView title;
    public final WebView webview;

    /**
     * All fields are final, so the views stay fixed for the binding's life.
     */
    public ActivityPrivacyBinding(LinearLayout rootView, WhiteTopView title, WebView webview) {
        this.rootView = rootView;
        this.title = title;
        this.webview = webview;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
