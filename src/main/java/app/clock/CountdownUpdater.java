/*
 * Runs on the UI thread for CountdownTimerTask: type 0 restores the button label, and any other
 * type shows the seconds left and counts them down.
 */
package app.clock;

import com.fd.clock.activity.LoginActivity;

import java.util.Locale;

public final class CountdownUpdater implements Runnable {
    public final CountdownTimerTask task;
    public final int type;

    public CountdownUpdater(CountdownTimerTask task, int type) {
        this.type = type;
        this.task = task;
    }
    @Override
    public final void run() {
        switch (type) {
            case 0:
                this.task.activity.getCodeButton.setText("获取验证码");
                break;
            default:
                // The post-decrement displays the current value first, so a count of 60 shows 60s
                // and leaves 59 for the next tick.
                LoginActivity activity = this.task.activity;
                // 显示剩余秒数并递减
                activity.getCodeButton.setText(String.format(Locale.CHINA, "%ds", activity.countdownSeconds--));
        }
    }
}
