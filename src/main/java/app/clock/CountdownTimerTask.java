/*
 * Timer tick for the login code countdown. While countdownSeconds is positive, it posts a UI
 * update. At zero or below, it restores the button and its click listener, cancels countdownTimer
 * and resets the count to 60.
 */
package app.clock;

import com.fd.clock.activity.LoginActivity;

import java.util.TimerTask;

public final class CountdownTimerTask extends TimerTask {
    public final LoginActivity activity;
    public CountdownTimerTask(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        if (activity.countdownSeconds <= 0) {
            // 如果倒计时结束，恢复按钮并取消定时器
            activity.runOnUiThread(new CountdownUpdater(this,0));
            activity.getCodeButton.setOnClickListener(activity);
            activity.countdownTimer.cancel();
            activity.countdownSeconds = 60;
        } else {
            //倒计时未到
            activity.runOnUiThread(new CountdownUpdater(this, 1));
        }
    }
}
