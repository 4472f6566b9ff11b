/*
 * Dispatches clicks on the shopping-item form by type. Type 0 opens a date picker, and type 1
 * opens a 24-hour time picker starting at 00:00; DateSetListener and TimeSetListener write the
 * picked values back into the form. Type 2 saves with saveBuyItem(1), and any other type saves
 * with saveBuyItem(0).
 */
package app.clock;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.fd.clock.activity.AddBuyListActivity;

public final class AddBuyListClickListener implements View.OnClickListener {
    public final int type;
    public final AddBuyListActivity activity;

    public AddBuyListClickListener(AddBuyListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity);

                // 设置确定 监听器
                datePickerDialog.setOnDateSetListener(
                        new DateSetListener(activity));

                datePickerDialog.show();//显示DatePickerDialog组件
                break;
            case 1:

                // 选择时间，24小时制
                TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimeSetListener(activity), 0, 0, true);
                timePickerDialog.show();
                break;
            case 2:
                // saveBuyItem(1) resets the earlier show_on_main rows once the form is complete.
                activity.saveBuyItem(1);

                // isFinishing() is read right after the save call, so addedToHome records whether
                // the activity was finishing at that moment.
                AppState.addedToHome = activity.isFinishing();
                break;
            default:
                activity.saveBuyItem(0);
        }
    }

}
