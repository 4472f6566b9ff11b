/*
 * One Runnable used for two jobs, chosen by kind; target, payload, flags and holder hold different
 * types for each job. Kind 0 counts down for a buy row. It parses the item's date and time, then
 * once a second posts a UI task to the host fragment's activity until the thread is interrupted or
 * the fragment has no activity. Any other kind plays the ringtone if there is one, shows
 * AppState.alarmPopup, copies the entry's shake flag into a shared one-element array, and starts
 * an ActionRunnable of kind 17.
 */
package app.clock.ui;

import android.media.Ringtone;

import app.alarm.AlarmCheckTask;
import app.clock.AppState;
import app.clock.color.ClockRefreshTask;
import util.DateFormatter;
import model.AlarmEntry;

import java.io.Serializable;
import java.util.Locale;

public final class TaskRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public final Object holder;

    public final Object payload;

    public final Serializable flags;

    public TaskRunnable(Object targetObject, Object payloadObject, Serializable flagsObject, Object holderObject, int taskKind) {
        kind = taskKind;
        target = targetObject;
        payload = payloadObject;
        flags = flagsObject;
        holder = holderObject;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Counts down to the item's date and time, refreshing its row every second
                BuyAdapter buyAdapter = (BuyAdapter) target;

                // Splitting on each of the characters 年, 月 and 日 leaves the year, month and day as
                // the first three parts. The time is split on ":" into hours, minutes and seconds.
                String[] dateSplit = ((String) payload).split("[年月日]");
                String[] timeSplit = ((String) flags).split(":");

                // Reformatting pads each part, so a time of "9:5:0" becomes "09:05:00". A part
                // that is not a number makes Integer.parseInt throw NumberFormatException.
                String dateTimeStr = String.format(Locale.CHINA,
                        "%04d年%02d月%02d日 %02d:%02d:%02d", Integer.parseInt(dateSplit[0]), Integer.parseInt(dateSplit[1]),
                        Integer.parseInt(dateSplit[2]), Integer.parseInt(timeSplit[0]), Integer.parseInt(timeSplit[1]),
                        Integer.parseInt(timeSplit[2]));

                long targetTime = DateFormatter.toMillis(dateTimeStr);

                while (!Thread.currentThread().isInterrupted()) {
                    long currentTime = System.currentTimeMillis();
                    long timeUntilTarget = targetTime - currentTime;

                    BuyViewHolder buyHolder = (BuyViewHolder) holder;
                    androidx.fragment.app.Fragment fragment = buyAdapter.hostFragment;

                    try {
                        // The loop does not stop once the target has passed, so the expiry task is
                        // posted again on every tick until the thread is interrupted.
                        if (timeUntilTarget <= 0L) {
                            fragment.requireActivity().runOnUiThread(
                                    new app.clock.ActionRunnable(buyAdapter, buyHolder, 12));
                        } else {
                            fragment.requireActivity().runOnUiThread(
                                    new ClockRefreshTask(buyAdapter, timeUntilTarget, buyHolder, 1));
                        }
                    } catch (IllegalStateException ignored) {
                        // requireActivity throws IllegalStateException when the fragment has no
                        // activity, and the countdown then ends without posting.
                        return;
                    }

                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        // Thread.sleep clears the interrupt flag when it throws, so the flag is
                        // set again here for the while condition to see and end the loop.
                        Thread.currentThread().interrupt();
                    }
                }
                return;
            default:
                // Plays the ringtone and hands the shake setting to the alarm task
                AlarmCheckTask alarmTask = (AlarmCheckTask) target;

                Ringtone ringtone = (Ringtone) payload;
                if (ringtone != null) {
                    ringtone.play();
                }

                // AppState.alarmPopup must already be set before this runs.
                AppState.alarmPopup.show();

                boolean[] vibrating = (boolean[]) flags;
                // The array is handed to the new ActionRunnable, so both tasks share this one
                // element.
                vibrating[0] = ((AlarmEntry) holder).shake;

                new Thread(new app.clock.ActionRunnable(alarmTask, vibrating, 17)).start();
                return;
        }
    }
}
