/*
 * Covers SplashActivity's first-run consent panel and its delayed hand-off on later launches,
 * reading the isPrivacyAgree flag through PrefsManager. Agreeing stores the flag, starts
 * MainActivity and finishes; cancelling finishes without storing anything or starting anything.
 * Once the flag is stored, the panel is hidden and MainActivity follows after one second of looper
 * time.
 */
package com.fd.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fd.clock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import storage.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The false default makes an unwritten flag read as not agreed.
     */
    private static boolean agreed() {
        Context context = RuntimeEnvironment.getApplication();
        return PrefsManager.getInstance(context).preferences.getBoolean("isPrivacyAgree", false);
    }

    @Test
    public void firstLaunchShowsConsentAndAgreeStoresAndOpensMain() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.first_privacy_layout).getVisibility());
        assertEquals("详情请查看《服务协议》与《隐私条款》",
                ((TextView) splash.findViewById(R.id.tv_link)).getText().toString());

        splash.findViewById(R.id.tv_agree).performClick();

        assertTrue(agreed());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelFinishesWithoutStoring() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.tv_cancel).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(agreed());
        // Null means that no activity was started at all.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchHidesPanelAndOpensMainAfterOneSecond() {
        // The flag is written before the activity starts, as a later launch would find it.
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isPrivacyAgree", true);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(View.GONE, splash.findViewById(R.id.first_privacy_layout).getVisibility());

        // (showing the window already moves the looper's clock by a frame or so)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // At 900 ms plus that frame the delay has not yet run out, so nothing has started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Another 100 ms passes the one-second mark, and the posted start of MainActivity runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void linkSpansOpenAgreementAndPrivacyPages() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TextView link = splash.findViewById(R.id.tv_link);
        Spanned text = (Spanned) link.getText();

        // In the link text offset 5 is the first 《 and offset 12 the second, so each one-character
        // range meets only its own title's ClickableSpan, whose onClick is called directly on the
        // view.
        text.getSpans(5, 6, ClickableSpan.class)[0].onClick(link); // 《服务协议》
        assertEquals(UserActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        text.getSpans(12, 13, ClickableSpan.class)[0].onClick(link); // 《隐私条款》
        assertEquals(PrivacyActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
