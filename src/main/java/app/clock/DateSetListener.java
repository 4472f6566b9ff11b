/*
 * Writes the date from the picker opened by AddBuyListClickListener into binding.date, in
 * year年month月day日 form, and turns the text black. A picked month value of 11 displays as 12月.
 */
package app.clock;

import android.app.DatePickerDialog;
import android.widget.DatePicker;


import com.fd.clock.R;
import com.fd.clock.activity.AddBuyListActivity;

import java.util.Locale;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final AddBuyListActivity activity;

    public DateSetListener(AddBuyListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // 用户选择完日期后的回调，把日期显示到 TextView 中
        String result = String.format(Locale.CHINA, "%d年%d月%d日", year, month + 1, day); // month 是从0开始的，所以要加1
        activity.binding.date.setText(result);
        activity.binding.date.setTextColor(activity.getColor(R.color.black));
    }
}
