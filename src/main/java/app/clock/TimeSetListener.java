/*
 * Receives the time from the 24-hour picker opened by AddBuyListClickListener, formats it as
 * HH:mm:00 and shows it in black on binding.time. For example, hour 7 and minute 5 become
 * 07:05:00.
 */
package app.clock;

import android.app.TimePickerDialog;
import android.widget.TimePicker;


import com.fd.clock.R;
import com.fd.clock.activity.AddBuyListActivity;

import java.util.Locale;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final AddBuyListActivity activity;

    public TimeSetListener(AddBuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        System.out.println(hour + minute);
        // 用户选择完时间后的回调，把时间显示到 TextView 中
        String result = String.format(Locale.CHINA, "%02d:%02d:00", hour, minute);
        // 显示在选择按钮上
        activity.binding.time.setText(result);
        activity.binding.time.setTextColor(activity.getColor(R.color.black));
    }
}
