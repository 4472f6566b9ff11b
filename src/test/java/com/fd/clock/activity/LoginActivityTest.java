/*
 * Checks LoginActivity's phone and code validation by the toast each click leaves, and its
 * sixty-second resend countdown on the get-code button. toastAfter fills both inputs before each
 * click, so every check sees a known pair of values. The countdown runs on a java.util.Timer whose
 * CountdownTimerTask posts button text to the main thread; the test lets the first tick happen in
 * real time, then cancels the timer and runs the task by hand.
 */
package com.fd.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.clock.CountdownTimerTask;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Returns the latest toast text, which is what the click showed; a click that shows no toast
     * would leave an earlier toast's text here.
     */
    private static String toastAfter(LoginActivity login, android.view.View button, String phone, String code) {
        login.phoneInput.setText(phone);
        login.codeInput.setText(code);
        button.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void getCodeChecksThePhone() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("请输入手机号", toastAfter(login, login.getCodeButton, "", ""));
        // Ten digits are rejected as a wrong phone number, and the button keeps its listener so it
        // can be tapped again.
        assertEquals("请输入正确的手机号", toastAfter(login, login.getCodeButton, "1380013800", ""));
        assertTrue(login.getCodeButton.hasOnClickListeners());
    }

    @Test
    public void getCodeCountsDownSixtySecondsAndComesBack() throws InterruptedException {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("验证码已发送", toastAfter(login, login.getCodeButton, "13800138000", ""));
        // While counting down the button has no click listener, so it cannot request another code.
        assertFalse(login.getCodeButton.hasOnClickListeners());

        // The first tick runs at once on the Timer's thread and posts its text to the main thread.
        for (int i = 0; i < 200 && !"60s".contentEquals(login.getCodeButton.getText()); i++) {
            // Polls at most 200 times with 10 ms sleeps, about two seconds of real time, idling
            // the looper each time to run the posted text.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("60s", login.getCodeButton.getText().toString());
        // java.util.Timer keeps real time, outside Robolectric's clock: stop it and give its task
        // the remaining ticks, one per second of the main looper's clock.
        login.countdownTimer.cancel();
        // A fresh task bound to the same activity; each run moves the shown count down by one and
        // posts it, so 59 runs take the button from 60s down to 1s.
        CountdownTimerTask task = new CountdownTimerTask(login);
        for (int left = 59; left >= 1; left--) {
            task.run();
            // idleFor advances the looper's clock by a second and runs what the task posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(left + "s", login.getCodeButton.getText().toString());
            assertFalse(login.getCodeButton.hasOnClickListeners());
        }
        // The run after 1s ends the countdown: the label is restored, the listener is back, and
        // countdownSeconds is set to 60 again for the next request.
        task.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("获取验证码", login.getCodeButton.getText().toString());
        assertTrue(login.getCodeButton.hasOnClickListeners());
        assertEquals(60, login.countdownSeconds);
    }

    @Test
    public void loginChecksPhoneAndCode() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Each case breaks one rule, so the toasts pin the order of the checks: empty phone, short
        // phone, empty code, three-digit code, then a well-formed but wrong code.
        assertEquals("请输入手机号", toastAfter(login, login.loginButton, "", "1234"));
        assertEquals("请输入正确的手机号", toastAfter(login, login.loginButton, "138", "1234"));
        assertEquals("请输入验证码", toastAfter(login, login.loginButton, "13800138000", ""));
        assertEquals("请输入正确的验证码", toastAfter(login, login.loginButton, "13800138000", "123"));
        assertEquals("验证码错误", toastAfter(login, login.loginButton, "13800138000", "4321"));
        // None of the failed logins finishes the activity.
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginWithCode1234Finishes() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // With code 1234 the login succeeds, shows its toast and finishes the activity.
        assertEquals("登陆成功", toastAfter(login, login.loginButton, "13800138000", "1234"));
        assertTrue(login.isFinishing());
    }
}
