/*
 * Keeps the enabled alarm rows and the chosen chime hours in two volatile fields that two
 * background threads, started once in onCreate, read while the service runs. onCreate opens the
 * database helper and an alarm ringtone cursor, creates a MediaPlayer, loads the data and only
 * then starts both threads. Each start command sets AppState.alarmCheckRunning and loads the data
 * again. loadAlarms builds each result in full before assigning it, so a reading thread sees
 * either the old value or the complete new one. onDestroy interrupts both threads and releases the
 * player, the cursor and the database helper.
 */
package com.fd.clock.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.IBinder;

import app.alarm.AlarmCheckTask;
import app.clock.AppState;

import java.util.ArrayList;

import model.AlarmEntry;

import storage.BuyDatabaseHelper;
import storage.PrefsManager;

/**
 * Rings the alarms and the hourly chime. The two check threads start once; every start command
 * reloads the enabled alarms and the chosen chime hours.
 */
public class AlarmService extends Service {
    public MediaPlayer mediaPlayer;
    /**
     * Chime hours from the "timer_alarm_time" preference, split on single spaces; volatile so the
     * threads see a newly assigned array.
     */
    public volatile String[] alarmTimes;
    /**
     * Replaced wholesale by loadAlarms rather than changed in place, so readers never see a
     * half-filled list.
     */
    public volatile ArrayList alarmEntries = new ArrayList();
    public RingtoneManager ringtoneManager;
    public Cursor ringtoneCursor;
    public BuyDatabaseHelper dbHelper;
    public Thread chimeThread;
    public Thread alarmThread;

    @Override
    public void onCreate() {
        super.onCreate();
        dbHelper = new BuyDatabaseHelper(this, "clock.db", null, 1);
        ringtoneManager = new RingtoneManager(this);
        ringtoneManager.setType(RingtoneManager.TYPE_ALARM);
        ringtoneCursor = ringtoneManager.getCursor();
        mediaPlayer = new MediaPlayer();
        // Loading first means both threads already have data when they begin.
        loadAlarms();
        // The two tasks differ only by the int passed with the service.
        chimeThread = new Thread(new AlarmCheckTask(this, 0));
        alarmThread = new Thread(new AlarmCheckTask(this, 1));
        chimeThread.start();
        alarmThread.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppState.alarmCheckRunning = true;
        loadAlarms();
        // START_STICKY asks the system to recreate the service after it is killed, calling this
        // method again, possibly with a null intent; the intent is never read here.
        return START_STICKY;
    }

    public void loadAlarms() {
        alarmTimes = PrefsManager.getInstance(this).preferences.getString("timer_alarm_time", "").split(" ");
        ArrayList entries = new ArrayList();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only rows with is_turn_on = 1 are read, which is why every entry gets true for its
        // enabled argument.
        Cursor cursor = db.rawQuery("SELECT * FROM timer WHERE is_turn_on = 1", null);
        while (cursor.moveToNext()) {
            // is_shake is stored as an int; only the value 1 becomes true.
            entries.add(new AlarmEntry(
                    cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("am_or_pm")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("hour")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("minute")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("cycle")),
                    true,
                    cursor.getString(cursor.getColumnIndexOrThrow("custom_day")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("is_shake")) == 1,
                    cursor.getString(cursor.getColumnIndexOrThrow("remark")),
                    cursor.getString(cursor.getColumnIndexOrThrow("ringName"))));
        }
        cursor.close();
        alarmEntries = entries;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // interrupt only signals the threads; it does not wait for them to stop before the player
        // and database are released.
        chimeThread.interrupt();
        alarmThread.interrupt();
        mediaPlayer.release();
        ringtoneCursor.close();
        dbHelper.close();
        super.onDestroy();
    }
}
