/*
 * Handles clicks on the add-alarm screen, choosing its behavior from the type fixed at
 * construction. Types 0 and 1 both open the repeat dialog. Type 2 opens a ring chooser filled with
 * the activity's ringtone titles and current ring. Any other type reads the pickers and labels
 * from activity.binding, saves them as a new row in the timer table of clock.db, finishes the
 * activity and starts AlarmService.
 */
package app.clock;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import storage.BuyDatabaseHelper;
import app.dialog.RingBottomSheetDialog;

import com.fd.clock.activity.AddAlarmActivity;
import com.fd.clock.service.AlarmService;

public final class AddAlarmClickListener implements View.OnClickListener {
    public final int type;
    public final AddAlarmActivity activity;

    public AddAlarmClickListener(AddAlarmActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean isAM;
        switch (type) {
            case 0:
                activity.showRepeatDialog();
                break;
            case 1:
                activity.showRepeatDialog();
                break;
            case 2: //点击铃声
                // The sheet opens after the timer thread has loaded the titles; an interrupt
                // during the wait is swallowed.
                if (activity.timerThread.isAlive()) {
                    try {
                        activity.timerThread.join();// 等待被中断线程的结束
                    } catch (InterruptedException ignored) {
                    }
                }
                // 当前铃声名
                String currentRing = activity.binding.nowRing.getText().toString();

                // The array reference is handed straight to the dialog, so the chooser shows
                // whatever ringtoneTitles holds once the join above has returned.
                String[] ringNames = activity.ringtoneTitles;

                // Theme 0 lets the bottom sheet take the theme's bottomSheetDialogTheme.
                RingBottomSheetDialog dialog = new RingBottomSheetDialog(activity, 0);
                dialog.appContext = activity;
                dialog.selectedRing = currentRing;
                dialog.ringNames = ringNames;
                // The activity, not this listener, receives the confirm callback, so the chosen
                // ring goes back to the activity.
                dialog.setOnConfirmClickListener(activity);
                dialog.show();
                break;
            default:
                // 打开 "clock.db" 数据库
                BuyDatabaseHelper buyDatabaseHelper = new BuyDatabaseHelper(activity, "clock.db", null, 1);
                // The helper is kept on activity.dbHelper and closed through that field after the
                // insert.
                activity.dbHelper = buyDatabaseHelper;

                SQLiteDatabase db = buyDatabaseHelper.getReadableDatabase();

                ContentValues values = new ContentValues();
                // 第一个 NumberPicker 的值为 1 表示上午，否则为下午
                int amOrPmValue = activity.binding.amOrPmPicker.getValue();
                // Only the value 1 counts as morning. A picker value of 1 stores 上午, and 0 or any
                // other value stores 下午.
                if (amOrPmValue == 1) {

                    isAM = true;
                } else { isAM = false; }
                values.put("am_or_pm", isAM ? "上午" : "下午");
                values.put("hour", activity.binding.hourPicker.getValue());
                values.put("minute",activity.binding.minutePicker.getValue());

                String frequency = activity.binding.nowRepeat.getText().toString();
                // The repeat label maps to a cycle code: 每天 gives 0, 周末 gives 1 and 不重复 gives 2.
                // Any other text, such as a list of chosen days, gives 3, while custom_day below
                // stores the raw label in every case.
                switch (frequency) {
                    case "不重复":
                        values.put("cycle", 2);
                        break;
                    case "每天":
                        values.put("cycle", 0);
                        break;
                    case "周末":
                        values.put("cycle", 1);
                        break;
                    default:
                        values.put("cycle", 3);
                }
                values.put("is_turn_on", 1); // 默认开启闹钟
                values.put("custom_day", activity.binding.nowRepeat.getText().toString());
                values.put("remark", activity.binding.nowRemark.getText().toString());
                values.put("ringName", activity.binding.nowRing.getText().toString());
                values.put("is_shake", activity.binding.isShake.isChecked() ? 1 : 0);
                // 插入数据到名为 "timer" 的表中
                db.insert("timer", null, values);

                // The database handle is closed first, and then the helper that opened it.
                db.close();
                activity.dbHelper.close();

                //关闭（结束）当前 Activity
                activity.finish();

                // 启动 AlarmService
                Intent serviceIntent = new Intent(activity, AlarmService.class);
                // finish() only schedules the activity's end, so the activity is still a usable
                // context for starting the service here.
                activity.startService(serviceIntent);
        }
    }
}
