/*
 * Shows the hourly reminder dialog. The constructor fills in the hour, date, weekday, spoken
 * sentence and AM/PM from one Calendar snapshot. show() sizes and shifts the window, then starts
 * an ActivityTaskRunner of kind 16 with this dialog on a new thread. cancel() clears running,
 * stops the vibrator, and cancels and clears AppState.alarmPopup. Both buttons go through onClick,
 * which cancels and then removes notification id 2.
 */
package app.clock.ui;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fd.clock.R;

import java.util.Calendar;
import java.util.Locale;

import app.clock.AppState;

public final class ReminderDialog extends AlertDialog
        implements View.OnClickListener {

    public final Vibrator vibrator;

    public final TextView nowTimeText;

    public final TextView monthDayText;

    public final TextView weekText;

    public final TextView mainText;

    public final TextView nowDayStateText;

    /**
     * Starts true and is set to false only in cancel().
     */
    public boolean running = true;

    public ReminderDialog(Context context) {
        super(context, R.style.NoBackgroundTheme);

        View view = LayoutInflater.from(context)
                .inflate(R.layout.timer_reminder_dialog, null);

        nowTimeText      = view.findViewById(R.id.nowTime);
        monthDayText     = view.findViewById(R.id.monthAndDay);
        weekText         = view.findViewById(R.id.week);
        mainText         = view.findViewById(R.id.mainText);
        nowDayStateText  = view.findViewById(R.id.nowDayState);

        // Every field below reads this one instance, so the hour, date and weekday all agree.
        Calendar calendar = Calendar.getInstance();

        // Only the hour is shown and the minutes are fixed to 00. At 14:37 this shows "14:00".
        String nowTimeString = String.format(Locale.CHINA, "%02d:00", calendar.get(Calendar.HOUR_OF_DAY));
        nowTimeText.setText(nowTimeString);

        // Calendar.MONTH counts from 0, hence the +1: March is 2, which becomes "03".
        String monthDayString = String.format(Locale.CHINA, "%02d月%02d日", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        monthDayText.setText(monthDayString);

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String[] weekNames = {
                "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"
        };
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array, which starts at Sunday.
        weekText.setText(weekNames[dayOfWeek - 1]);

        String mainString = String.format(Locale.CHINA, "现在是北京时间%d点整", calendar.get(Calendar.HOUR_OF_DAY));
        mainText.setText(mainString);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours 0 to 11 give AM and 12 to 23 give PM. Noon, hour 12, shows PM.
        String amPm = hour >= 12 ? "PM" : "AM";
        nowDayStateText.setText(amPm);

        view.findViewById(R.id.iNow).setOnClickListener(this);
        view.findViewById(R.id.ok).setOnClickListener(this);

        setView(view);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void cancel() {
        super.cancel();

        running = false;
        vibrator.cancel();

        // AppState.alarmPopup must be non-null here. It is cleared right after being cancelled.
        AppState.alarmPopup.cancel();
        AppState.alarmPopup = null;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before the notification is removed, so either button both closes
        // the dialog and stops the vibration.
        cancel();

        Context context = v.getContext();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(2);
        }
    }

    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Resources res = Resources.getSystem();

        DisplayMetrics metrics = res.getDisplayMetrics();

        // The width is 90% of the screen: 1080 px gives 972.
        lp.width = (int) (metrics.widthPixels * 0.9F);
        // The window is moved -150 on the y axis from where the dialog is placed.
        lp.y = -150;

        window.setAttributes(lp);

        // The thread starts only after the dialog is shown and sized.
        new Thread(new app.clock.ActivityTaskRunner(16, this)).start();
    }
}
