package app.clock;

import android.widget.TextView;

import com.fd.clock.activity.LoginActivity;

import java.util.Locale;

public final class CountdownUpdater implements Runnable {
    public final CountdownTimerTask task;
    public final int type;

    public CountdownUpdater(CountdownTimerTask t, int i) {
        type = i;
        this.task = t;
    }
    @Override
    public final void run() {
        // This sets button text, so it must run on the UI thread; CountdownTimerTask posts it
        // there.
        switch (type) {
            case 0:
                LoginActivity loginActivity = this.task.activity;
                loginActivity.getCodeButton.setText("获取验证码");
                break;
            default:
                LoginActivity loginActivity2 = this.task.activity;
                TextView textView = loginActivity2.getCodeButton;
                String str = "%ds";
                Object[] objArr = new Object[1];//格式化参数
                // 显示剩余秒数并递减
                objArr[0] = loginActivity2.countdownSeconds--;
                textView.setText(String.format(Locale.CHINA, str, objArr));
        }
    }
}
