/*
 * Polls the clock on the thread that runs it, in one of two modes chosen at construction. Mode 0
 * compares service.alarmTimes with the current HH:mm and, on a match, shows a reminder dialog and
 * an hourly announcement popup. Any other mode walks service.alarmEntries, filters each entry by
 * cycle type and weekday, and on a match hands the chosen tone to a floating popup and a
 * main-thread task. Both modes read state owned by the AlarmService and share the FloatWindow
 * singleton and AppState.alarmPopup. Each loop runs until the thread's interrupt flag is set, and
 * an interrupt during any sleep returns from run at once.
 */
package app.alarm;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;

import app.clock.ActionRunnable;

import action.AlarmClickAction;

import app.clock.AppState;
import com.fd.clock.R;
import com.fd.clock.base.BaseActivity;
import com.fd.clock.service.AlarmService;

import model.AlarmEntry;

import floatwindow.FloatAction;
import floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import app.clock.ui.TaskRunnable;

import util.DateFormatter;

/**
 * Every pass blocks in Thread.sleep, so this must run on its own thread; dialog and popup display
 * go through runOnUiThread and a main-looper Handler.
 */
public final class AlarmCheckTask implements Runnable {
    /**
     * 0 selects the hourly-announcement loop; every other value selects the alarm-entry loop.
     */
    public final int mode;
    /**
     * Supplies alarmTimes, alarmEntries, mediaPlayer and the ringtone manager and cursor, each
     * read afresh on every pass.
     */
    public final AlarmService service;
    
    public AlarmCheckTask(AlarmService service, int mode) {
        this.mode = mode;
        this.service = service;
    }
    
    @Override
    public void run() {
        String time;
        switch (mode) {
            case 0: {
                // While AppState.alarmCheckRunning is false, the inner loop is skipped and the
                // thread waits one second per check rather than spinning.
                while (!Thread.currentThread().isInterrupted()) {
                    
                    while (AppState.alarmCheckRunning && !Thread.currentThread().isInterrupted()) {
                        
                        // Announcements are checked only while service.mediaPlayer is non-null;
                        // otherwise the pass just sleeps a second.
                        if (service.mediaPlayer != null) {
                            String[] alarmTimes = service.alarmTimes;
                            if (alarmTimes != null) {
                                for (int i = 0; i < alarmTimes.length; i++) {
                                    time = alarmTimes[i];
                                    // Now is formatted as zero-padded 24-hour text for each
                                    // element, e.g. 08:00, so alarmTimes entries must use that
                                    // exact form and none may be null.
                                    if (time.equals(DateFormatter.format(System.currentTimeMillis(), "HH:mm"))) {
                                        
                                        // The last element of BaseActivity.activities hosts the
                                        // dialog; with an empty list get(-1) throws.
                                        ArrayList activities = BaseActivity.activities;
                                        ((Activity) activities.get(activities.size() - 1)).runOnUiThread(new ShowAlertRunnable());
                                        
                                        // One shared window for the application is reused, so its
                                        // content view is replaced on every announcement.
                                        FloatWindow popup = FloatWindow.getInstance(service.getApplication());
                                        popup.setContentView(LayoutInflater.from(popup.context).inflate(R.layout.timer_alarm_window, popup.parentView, false));
                                        popup.duration = 60000;
                                        // If the popup is already up, its pending run is removed
                                        // from FloatWindow.handler and posted again, so the 60000
                                        // ms delay restarts from now.
                                        if (popup.showing) {
                                            FloatWindow.handler.removeCallbacks(popup);
                                            popup.postDelayed(popup, popup.duration);
                                        }
                                        
                                        popup.setText(R.id.title, "整点报时");
                                        // The hour is the text before the colon, so 08:00 yields
                                        // 现在时间是北京时间08点整.
                                        popup.setText(R.id.message, "现在时间是北京时间" + time.split(":")[0] + "点整");
                                        // The target activity class is read when the popup is
                                        // clicked, not when it is built; a cancelled PendingIntent
                                        // is ignored.
                                        popup.setClickListener(R.id.main, window -> {
                                            try {
                                                PendingIntent.getActivity(service, 0, new Intent(service, BaseActivity.activities.get(BaseActivity.activities.size() - 1).getClass()), PendingIntent.FLAG_IMMUTABLE).send();
                                            } catch (PendingIntent.CanceledException ignored) {
                                            }
                                        });
                                        // Gravity.TOP places the window at the top of the
                                        // screen.
                                        popup.params.gravity = Gravity.TOP;
                                        popup.postDelayed(new FloatAction(popup, 1), 0L);
                                        // AppState.alarmPopup holds the popup; the FloatAction posted to
                                        // the UI thread next shows it.
                                        popup.params.windowAnimations = R.style.TopAnimStyle; AppState.alarmPopup = popup;
                                        ((Activity) activities.get(activities.size() - 1)).runOnUiThread(new FloatAction(Objects.requireNonNull(AppState.alarmPopup), 2));
                                        
                                        try {
                                            // Sleeping a full minute after a hit keeps the same
                                            // HH:mm from matching again before the loop moves on.
                                            Thread.sleep(60000);
                                        } catch (InterruptedException ignored) {
                                            return;
                                        }
                                        
                                    }
                                }
                            }
                        }
                        
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ignored) {
                            return;
                        }
                    }
                    try { Thread.sleep(1000); } catch (InterruptedException ex) { return; }
                }
                return;
            }
            default: {
                // Each pass formats now once as HH:mm and checks every entry against that one
                // string.
                while (!Thread.currentThread().isInterrupted()) {
                    
                    ArrayList alarmEntries = service.alarmEntries;
                    // With no entries, the pass goes straight to the one-second sleep.
                    if (!alarmEntries.isEmpty()) {
                        time = DateFormatter.format(System.currentTimeMillis(), "HH:mm");
                        for (int i = 0; i < alarmEntries.size(); i++) {
                            AlarmEntry entry = (AlarmEntry) alarmEntries.get(i);
                            Calendar current = Calendar.getInstance();
                            boolean shouldTrigger = true;
                            // cycleType 1 passes only on Saturday or Sunday and 3 only on days
                            // listed in customCycle; every other value, 2 included, passes every
                            // day.
                            switch (entry.cycleType) {
                                case 1:
                                    if (current.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY && current.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
                                        shouldTrigger = false;
                                    }
                                    break;
                                case 3: {
                                    Calendar today = Calendar.getInstance();
                                    String labels = "周日 周一 周二 周三 周四 周五 周六";
                                    // Example: customCycle 周一 周三 on a Wednesday gives DAY_OF_WEEK
                                    // 4, weekdays[3] is 周三, and the entry passes.
                                    String[] listedDays = entry.customCycle.split(" ");
                                    String[] weekdays = labels.split(" ");
                                    // DAY_OF_WEEK starts at Sunday = 1, so subtracting one indexes
                                    // the label list from "周日"; entry.customCycle must use these
                                    // labels separated by single spaces.
                                    String weekday = weekdays[today.get(Calendar.DAY_OF_WEEK) - 1];
                                    boolean listed = false;
                                    for (String day : listedDays) {
                                        if (day.equals(weekday)) {
                                            listed = true;
                                            break;
                                        }
                                    }
                                    shouldTrigger = listed;
                                    break;
                                }
                            }
                            if (shouldTrigger) {
                                StringBuilder alarmTime = new StringBuilder();
                                // The hour counts mod 12 (12 上午 is 00); any other period adds 12 to
                                // it. The built text must equal the "HH:mm" string exactly for the
                                // alarm to fire.
                                if (entry.amPm.equals("上午")) {
                                    alarmTime.append(String.format(Locale.US, "%02d:%02d", entry.hour % 12, entry.minute));
                                } else {
                                    // Example: 下午 with hour 7 and minute 5 gives 19:05; 下午 with
                                    // hour 12 gives 12 % 12 + 12, so 12:xx.
                                    alarmTime.append(String.format(Locale.US, "%02d:%02d", entry.hour % 12 + 12, entry.minute));
                                }
                                if (!time.equals(alarmTime.toString())) continue;
                                Ringtone ringtone = null;
                                int soundIndex = -1;
                                // Finds the ringtone whose title equals the entry's; with no
                                // match (bar 默认铃声), ringtone stays null and null is handed to the click
                                // action and TaskRunnable.
                                int count = service.ringtoneCursor.getCount();
                                // The first title equal to entry.ringName wins; each index builds
                                // a Ringtone just to read its title.
                                for (int index = 0; index < count; index++) {
                                    String name = service.ringtoneManager.getRingtone(index).getTitle(service);
                                    if (entry.ringName.equals(name)) {
                                        soundIndex = index;
                                        break;
                                    }
                                }
                                // A matched tone is set to loop before it is handed on.
                                if (soundIndex != -1) {
                                    ringtone = service.ringtoneManager.getRingtone(soundIndex);
                                    DecoderUtils.enableRingtoneLooping(ringtone);
                                }
                                // The default-tone fallback is tried only when no title matched.
                                if (soundIndex == -1 && entry.ringName.equals(service.getString(R.string.defaultRing))) {
                                    // The add screen's 默认铃声 rings the phone's default alarm tone.
                                    ringtone = RingtoneManager.getRingtone(service, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                                    if (ringtone != null) {
                                        // On the alarm stream, as the chosen tones play, not the ringer's.
                                        ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
                                        DecoderUtils.enableRingtoneLooping(ringtone);
                                    }
                                }
                                // A one-element array lets AlarmClickAction and TaskRunnable read
                                // and set the same flag.
                                boolean[] shown = new boolean[1];
    
                                // The same singleton as the announcement loop, so its content is
                                // overwritten here.
                                FloatWindow popup = FloatWindow.getInstance(service.getApplication());
                                popup.setContentView(LayoutInflater.from(popup.context).inflate(R.layout.timer_alarm_window, popup.parentView, false));
                                popup.duration = 60000;
                                if (popup.showing) {
                                    FloatWindow.handler.removeCallbacks(popup);
                                    popup.postDelayed(popup, popup.duration);
                                }
    
                                // The hour is shown as stored, unpadded, with a two-digit minute:
                                // hour 7, minute 5 gives 闹钟提醒7:05.
                                popup.setText(R.id.title, "闹钟提醒" + entry.hour + ":" + String.format(Locale.US, "%02d", entry.minute));
                                popup.setText(R.id.message, entry.remark);
                                // The click action receives the shared flag and the ringtone,
                                // which may be null.
                                popup.setClickListener(R.id.main, new AlarmClickAction(shown, ringtone, 25, false));
                                popup.params.gravity = Gravity.TOP;
                                popup.postDelayed(new FloatAction(popup, 1), 0L);
                                popup.params.windowAnimations = R.style.TopAnimStyle; AppState.alarmPopup = popup;
                                
                                // The task is posted after AppState.alarmPopup is set, and gets
                                // the same ringtone, flag and entry.
                                new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, ringtone, shown, entry, 1));
    
                                // cycleType 2 entries fire once: an ActionRunnable runs on a new
                                // thread and the entry leaves the list.
                                if (entry.cycleType == 2) {
                                    new Thread(new ActionRunnable(this, entry, 16)).start();
                                    // Decrementing i after the removal makes the loop's i++
                                    // revisit this index, which now holds the following entry.
                                    alarmEntries.remove(i--);
                                }
                                
                                // wait past the current minute so the same alarm is not fired twice
                                try {
                                    Thread.sleep(61000);
                                } catch (InterruptedException ignored) {
                                    return;
                                }
                            }
                        }
                    }
                    
                    try {
                        // One-second polling means a match is found within about a second of the
                        // minute starting.
                        Thread.sleep(1000);
                    } catch (InterruptedException ignored) {
                        return;
                    }
                }
                return;
            }
        }
    }
}
