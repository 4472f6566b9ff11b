/*
 * Robolectric tests of the alarm list, the add screen, a ringing alarm and the hourly chime, all
 * working on rows in clock.db. setUp clears the shared AppState popup fields, and tests that start
 * AlarmService poll with waitFor while idling the main looper, then destroy the service in
 * finally. now() is taken before any minute-based assertion so that the stored minute and the
 * service's check fall in the same minute.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.clock.AppState;
import com.fd.clock.R;
import com.fd.clock.activity.AddAlarmActivity;
import com.fd.clock.activity.AlarmActivity;
import com.fd.clock.activity.TimeHourlyActivity;
import com.fd.clock.service.AlarmService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import app.clock.ui.ReminderDialog;
import app.dialog.RepeatDialog;
import app.dialog.RingBottomSheetDialog;
import floatwindow.FloatWindow;
import storage.BuyDatabaseHelper;
import storage.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    private Application app;
    private BuyDatabaseHelper helper;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static state survives between tests; a popup left from an earlier test would satisfy
        // waitFor at once.
        AppState.alarmPopup = null;
        AppState.alarmCheckRunning = false;
        // Opens clock.db; onCreate creates both the buy and timer tables.
        helper = new BuyDatabaseHelper(app, "clock.db", null, 1);
    }

    @After
    public void tearDown() {
        helper.close();
    }

    /**
     * The helper returns its open database, opening it on the first call.
     */
    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /**
     * Every row is stored turned on with ring "Alarm One"; returns the new row id, or -1 when the
     * insert fails.
     */
    private long insertAlarm(String amPm, int hour, int minute, int cycle, String customDay, String remark, boolean shake) {
        ContentValues values = new ContentValues();
        values.put("am_or_pm", amPm);
        values.put("hour", hour);
        values.put("minute", minute);
        values.put("cycle", cycle);
        values.put("is_turn_on", 1);
        values.put("custom_day", customDay);
        values.put("remark", remark);
        values.put("ringName", "Alarm One");
        values.put("is_shake", shake ? 1 : 0);
        return db().insert("timer", null, values);
    }

    /**
     * Assumes the row exists: on a missing id moveToFirst is false and getInt throws.
     */
    private int turnedOn(long id) {
        Cursor cursor = db().rawQuery("SELECT is_turn_on FROM timer WHERE id = ?", new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        return value;
    }

    /** Lets the service threads run while the main looper takes what they post. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s; each round idles the main looper so work posted
        // by service threads runs.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when the condition is still false after the last round.
        assertTrue(condition.getAsBoolean());
    }

    /** Starts at a fresh minute when the current one is about to end. */
    private static Calendar now() throws InterruptedException {
        // E.g. at 10:14:57 it sleeps until 10:15:03, so nothing the test compares to the minute
        // can roll over mid-test.
        if (Calendar.getInstance().get(Calendar.SECOND) >= 55) {
            Thread.sleep(6000);
        }
        return Calendar.getInstance();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void alarmListShowsRowsTogglesDeletesAndOpensAdd() {
        // Cycle 3 with custom days, so the row shows the remark then the days.
        long id = insertAlarm("下午", 7, 5, 3, "周一 周三", "吃药", true);
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.timerRecycler);
        View row = list.getChildAt(0);
        assertEquals("7:05", text(row, R.id.time));
        assertEquals("下午", text(row, R.id.amOrPm));
        assertEquals("吃药,周一 周三", text(row, R.id.cycle));
        assertEquals("Alarm One", text(row, R.id.ringName));

        // Clicking the switch writes is_turn_on = 0 at once, before any looper idle.
        row.findViewById(R.id.isTurnOn).performClick();
        assertEquals(0, turnedOn(id));

        row.findViewById(R.id.deleteTimer).performClick();
        // The deletion is only seen after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());

        activity.findViewById(R.id.toAddTimer).performClick();
        assertEquals(AddAlarmActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alarmListLeavesNoCursorOpenOnResume() {
        insertAlarm("上午", 8, 30, 0, "每天", "晨跑", false);
        ActivityController<AlarmActivity> screen = Robolectric.buildActivity(AlarmActivity.class).setup();
        // Counts CloseGuard errors before pause/resume; an equal count afterwards means resuming
        // left no cursor unclosed.
        int open = ShadowCloseGuard.getErrors().size();
        screen.pause().resume();
        assertEquals(open, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void addAlarmSetsRepeatRemarkRingShakeAndSaves() throws InterruptedException {
        Calendar now = now();
        AddAlarmActivity activity = Robolectric.buildActivity(AddAlarmActivity.class).setup().get();
        // Calendar.AM_PM is 0 or 1; the picker values are one higher.
        assertEquals(now.get(Calendar.AM_PM) + 1, activity.binding.amOrPmPicker.getValue());
        // Calendar.HOUR is 0 at midnight and noon; the picker shows 12 then, e.g. 00:40 gives 12.
        assertEquals(now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR), activity.binding.hourPicker.getValue());
        assertEquals(now.get(Calendar.MINUTE), activity.binding.minutePicker.getValue());

        activity.binding.openSetRepeatDialog.performClick();
        Dialog repeat = ShadowDialog.getLatestDialog();
        assertTrue(repeat instanceof RepeatDialog);
        repeat.findViewById(R.id.monShadow).performClick();
        repeat.findViewById(R.id.friShadow).performClick();
        ((EditText) repeat.findViewById(R.id.remarkEdit)).setText("上班");
        repeat.findViewById(R.id.confirm).performClick();
        assertEquals("周一 周五", activity.binding.nowRepeat.getText().toString());
        assertEquals("上班", activity.binding.nowRemark.getText().toString());

        // Waits for the screen's thread to end before two known ring titles replace its list.
        activity.timerThread.join();
        activity.ringtoneTitles = new String[]{"Alarm One", "Alarm Two"};
        activity.binding.openSetRingDialog.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ring = ShadowDialog.getLatestDialog();
        assertTrue(ring instanceof RingBottomSheetDialog);
        RecyclerView rings = ring.findViewById(R.id.setRingRecycler);
        // Without a measure and layout the RecyclerView creates no child rows to click.
        rings.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rings.layout(0, 0, 480, 800);
        assertEquals(2, rings.getChildCount());
        rings.getChildAt(1).performClick();
        ring.findViewById(R.id.confirm).performClick();
        assertEquals("Alarm Two", activity.binding.nowRing.getText().toString());

        activity.binding.isShake.setChecked(true);
        activity.binding.confirmAddTimer.performClick();
        Cursor cursor = db().rawQuery("SELECT * FROM timer", null);
        // The new row is the last one in the table.
        assertTrue(cursor.moveToLast());
        // Picking days in the repeat dialog stores cycle 3 with the days in custom_day.
        assertEquals(3, cursor.getInt(cursor.getColumnIndex("cycle")));
        assertEquals("周一 周五", cursor.getString(cursor.getColumnIndex("custom_day")));
        assertEquals("上班", cursor.getString(cursor.getColumnIndex("remark")));
        assertEquals("Alarm Two", cursor.getString(cursor.getColumnIndex("ringName")));
        assertEquals(1, cursor.getInt(cursor.getColumnIndex("is_shake")));
        assertEquals(now.get(Calendar.MINUTE), cursor.getInt(cursor.getColumnIndex("minute")));
        cursor.close();
        assertTrue(activity.isFinishing());
        // Saving finishes the screen and starts AlarmService.
        assertEquals(AlarmService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void alarmRingsAtItsMinuteTapStopsItAndOneShotTurnsOff() throws InterruptedException {
        Calendar now = now();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // As the add screen stores it: 1-12 with 上午/下午.
        int hour12 = hour % 12 == 0 ? 12 : hour % 12;
        // Cycle 2 is the one-shot case, which the service turns off after it rings.
        long id = insertAlarm(hour < 12 ? "上午" : "下午", hour12, now.get(Calendar.MINUTE), 2, "不重复", "起床", true);
        // startCommand with flags 0 and start id 1.
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
        try {
            waitFor(() -> AppState.alarmPopup != null && AppState.alarmPopup.showing);
            FloatWindow window = AppState.alarmPopup;
            // E.g. 7:05 in the evening shows "闹钟提醒7:05", hour 1-12 and two-digit minute.
            assertEquals(String.format("闹钟提醒%d:%02d", hour12, now.get(Calendar.MINUTE)), text(window.parentView, R.id.title));
            assertEquals("起床", text(window.parentView, R.id.message));
            Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
            // The row was stored with shake on, so ringing vibrates.
            waitFor(() -> shadowOf(vibrator).isVibrating());
            waitFor(() -> turnedOn(id) == 0);

            // Tapping the popup's main view hides it and detaches it from the window.
            window.parentView.findViewById(R.id.main).performClick();
            assertFalse(window.showing);
            assertFalse(window.parentView.isAttachedToWindow());
        } finally {
            // Destroying the service in finally stops its work even when an assertion fails.
            service.destroy();
        }
    }

    @Test
    public void chosenHoursAreSavedAndTheChimeShowsReminderAndPopup() throws InterruptedException {
        // Starts from no saved hours.
        PrefsManager.getInstance(app).putString("timer_alarm_time", "");
        TimeHourlyActivity hourly = Robolectric.buildActivity(TimeHourlyActivity.class).setup().get();
        RecyclerView grid = hourly.findViewById(R.id.timeHourlyRec);
        assertEquals(24, grid.getAdapter().getItemCount());
        // Grid index i is hour (i + 1) % 24: index 8 gives 09:00, index 23 gives 00:00, and index
        // 20, clicked twice, is chosen then unchosen, so the saved text is "09:00 00:00 ".
        grid.getChildAt(8).findViewById(R.id.tv_text).performClick();
        grid.getChildAt(20).findViewById(R.id.tv_text).performClick();
        grid.getChildAt(20).findViewById(R.id.tv_text).performClick();
        grid.getChildAt(23).findViewById(R.id.tv_text).performClick();
        hourly.findViewById(R.id.confirm).performClick();
        assertEquals("09:00 00:00 ", PrefsManager.getInstance(app).preferences.getString("timer_alarm_time", null));
        assertTrue(hourly.isFinishing());

        // A label row reused for an unchosen hour shows it unchosen.
        RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(8));
        // Rebinds the holder of chosen index 8 to unchosen position 0; it must drop its chosen
        // colour.
        grid.getAdapter().onBindViewHolder(holder, 0);
        assertEquals(Color.parseColor("#ff222222"), ((TextView) holder.itemView.findViewById(R.id.tv_text)).getCurrentTextColor());

        // The chime compares the saved entries with the current "HH:mm": save the current minute.
        Calendar now = now();
        // The chime fires only when a saved entry equals the current "HH:mm".
        PrefsManager.getInstance(app).putString("timer_alarm_time",
                String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)));
        Robolectric.buildActivity(AlarmActivity.class).setup();
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
        try {
            // The chime shows both the popup and a ReminderDialog.
            waitFor(() -> AppState.alarmPopup != null && AppState.alarmPopup.showing && ShadowDialog.getLatestDialog() instanceof ReminderDialog);
            assertEquals("整点报时", text(AppState.alarmPopup.parentView, R.id.title));
            assertEquals(String.format("现在时间是北京时间%02d点整", now.get(Calendar.HOUR_OF_DAY)), text(AppState.alarmPopup.parentView, R.id.message));
            ReminderDialog reminder = (ReminderDialog) ShadowDialog.getLatestDialog();
            assertTrue(reminder.isShowing());
            Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
            waitFor(() -> shadowOf(vibrator).isVibrating());

            // Kept before the click because confirming sets AppState.alarmPopup back to null.
            FloatWindow window = AppState.alarmPopup;
            // One tap stops the vibration, closes the dialog and the popup, and clears the shared
            // popup.
            reminder.findViewById(R.id.ok).performClick();
            assertFalse(reminder.isShowing());
            assertFalse(shadowOf(vibrator).isVibrating());
            assertFalse(window.showing);
            assertNull(AppState.alarmPopup);
        } finally {
            service.destroy();
        }
    }
}
