/*
 * Shows the saved alarms in a list that cannot scroll. Each time the screen resumes, loadAlarms
 * reads every row of the timer table in clock.db into AlarmEntry objects and hands that list to a
 * new TimerAdapter. initView sets a vertical layout manager and makes the add row open
 * AddAlarmActivity. Because loading happens in onResume, the list is rebuilt whenever the screen
 * comes back into view. The activity also registers itself as the adapter's item-delete listener.
 */
package com.fd.clock.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.viewbinding.ViewBindings;
import com.fd.clock.R;
import com.fd.clock.base.BaseActivity;
import com.fd.clock.plugin.NoScrollRecyclerView;
import com.fd.clock.plugin.WhiteTopView;

import androidx.viewbinding.ViewBinding;

import app.clock.NonScrollingLayoutManager;

import java.util.ArrayList;

import databinding.AlarmBinding;

import app.clock.ui.AlarmItemListener;
import app.clock.ui.TimerAdapter;

import model.AlarmEntry;

import storage.BuyDatabaseHelper;

public class AlarmActivity extends BaseActivity<AlarmBinding> implements AlarmItemListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * This one list is reused on every load. It is cleared and refilled each time, and the adapter
     * is given the same object rather than a copy.
     */
    public final ArrayList<AlarmEntry> alarms = new ArrayList<>();
    public TimerAdapter adapter;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_alarm, null, false);
        int id = R.id.timerRecycler;
        NoScrollRecyclerView timerRecycler = ViewBindings.findChildViewById(view, id);
        if (timerRecycler != null) {
            id = R.id.title;
            WhiteTopView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.toAddTimer;
                // The add row must exist, but it is not stored in the binding. initView looks it
                // up again with findViewById.
                if (ViewBindings.findChildViewById(view, id) != null) {
                    return new AlarmBinding((RelativeLayout) view, timerRecycler, title);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        binding.title.setOnBackClickListener(v -> finish());

        // 设置布局管理器
        LinearLayoutManager linearLayoutManager = new NonScrollingLayoutManager(this, LinearLayoutManager.VERTICAL, 0);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.timerRecycler.setLayoutManager(linearLayoutManager);

        // 设置添加定时器元素的监听器
        RelativeLayout addTimer = findViewById(R.id.toAddTimer);
        addTimer.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddAlarmActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Because reloading happens here rather than in initView, the list picks up changes made
        // while another screen was in front.
        loadAlarms();
    }

    // Method to load timers from SQLite
    public final void loadAlarms() {
        alarms.clear();
        // A new helper for clock.db is created on each load and closed once the rows have been
        // read.
        BuyDatabaseHelper dbHelper = new BuyDatabaseHelper(this, "clock.db", null, 1);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM timer", null);

        // moveToFirst returns false for an empty table. In that case alarms stays empty and the
        // adapter receives an empty list.
        if (cursor.moveToFirst()) {
            do {
                // Each value is fetched by column name, so these names must match the columns of
                // the timer table.
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String ampm = cursor.getString(cursor.getColumnIndex("am_or_pm"));
                int hour = cursor.getInt(cursor.getColumnIndex("hour"));
                int minute = cursor.getInt(cursor.getColumnIndex("minute"));
                int cycle = cursor.getInt(cursor.getColumnIndex("cycle"));
                // A stored 1 means the alarm is on. Any other value, including 0, means off.
                boolean isTurnOn = cursor.getInt(cursor.getColumnIndex("is_turn_on")) == 1;
                String repeatName = cursor.getString(cursor.getColumnIndex("custom_day"));
                String remarkName = cursor.getString(cursor.getColumnIndex("remark"));
                String ringName = cursor.getString(cursor.getColumnIndex("ringName"));
                boolean isShake = cursor.getInt(cursor.getColumnIndex("is_shake")) == 1;

                AlarmEntry alarm = new AlarmEntry(
                        id, ampm, hour, minute, cycle, isTurnOn, repeatName, isShake,
                        remarkName, ringName
                );

                alarms.add(alarm);
            } while (cursor.moveToNext());
        }
        // The cursor and helper can be closed here because every row has already been copied into
        // an AlarmEntry.
        cursor.close();
        dbHelper.close();

        // 设置适配器
        adapter = new TimerAdapter();
        adapter.activity = this;
        adapter.timers = alarms;
        adapter.setOnItemDeleteListener(this);
        binding.timerRecycler.setAdapter(adapter);
    }
}
