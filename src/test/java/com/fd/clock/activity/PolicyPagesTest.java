/*
 * Checks the two policy pages, which load their HTML into a WebView and close from a back control,
 * and the WhiteTopView title bar built in code.
 */
package com.fd.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.fd.clock.R;
import com.fd.clock.plugin.WhiteTopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyPagesTest {

    /**
     * The page must be loaded through loadDataWithBaseURL and its last data must hold the given
     * heading, with the whole data used as the failure message; clicking finish must then finish
     * the activity.
     */
    private static void assertShowsPageAndGoesBack(Activity activity, String pageText) {
        WebView webView = activity.findViewById(R.id.webview);
        String shown = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains(pageText));
        activity.findViewById(R.id.finish).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPageShowsPrivacyHtmlAndBackFinishes() {
        assertShowsPageAndGoesBack(Robolectric.setupActivity(PrivacyActivity.class), "<h3>隐私条款</h3>");
    }

    @Test
    public void agreementPageShowsAgreentHtmlAndBackFinishes() {
        assertShowsPageAndGoesBack(Robolectric.setupActivity(UserActivity.class), "<h3>服务协议</h3>");
    }

    @Test
    public void titleBarMadeInCodeShowsItsTitle() {
        Activity activity = Robolectric.setupActivity(PrivacyActivity.class);
        // Both constructors are exercised; the three-argument one with a null attribute set only
        // has to not throw when its title is set.
        WhiteTopView bar = new WhiteTopView(activity);
        bar.setTitleText("隐私条款");
        assertEquals("隐私条款", bar.titleView.getText().toString());
        new WhiteTopView(activity, null, 0).setTitleText("服务协议");
    }
}
