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
        LoginActivity loginActivity = this.activity;
        // The reset to 60 happens on the timer thread, while the decrements run on the UI thread.
        if (loginActivity.countdownSeconds <= 0) {
            // 如果倒计时结束，恢复按钮并取消定时器
            loginActivity.runOnUiThread(new CountdownUpdater(this,0));
            loginActivity.getCodeButton.setOnClickListener(loginActivity);
            loginActivity.countdownTimer.cancel();
            // The next countdown starts again from 60.
            loginActivity.countdownSeconds = 60;
        } else {
            //倒计时未到
            loginActivity.runOnUiThread(new CountdownUpdater(this, 1));
        }
    }
}
