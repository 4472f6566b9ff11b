/*
 * Shows a new ReminderDialog on the last activity in BaseActivity.activities; run it on the UI
 * thread.
 */
package app.alarm;

import android.content.Context;

import com.fd.clock.base.BaseActivity;

import app.clock.ui.ReminderDialog;

public final class ShowAlertRunnable implements Runnable {
    
    @Override
    public void run() {
        ReminderDialog dialog =
                new ReminderDialog((Context) BaseActivity.activities.get(BaseActivity.activities.size() - 1));
        dialog.show();
    }
}
