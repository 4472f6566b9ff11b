/*
 * Offers the 24 hour marks. hours feeds a TimeAlarmAdapter in the timeHourlyRec RecyclerView,
 * which FourColumnGridLayoutManager lays out, and the confirm button hands control to
 * ViewClickListener with index 5. The back action on the title closes the screen.
 */
package com.fd.clock.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.fd.clock.R;
import com.fd.clock.base.BaseActivity;
import com.fd.clock.plugin.WhiteTopView;

import app.clock.FourColumnGridLayoutManager;

import databinding.ActivityTimeHourlyBinding;

import app.clock.ui.TimeAlarmAdapter;

public class TimeHourlyActivity extends BaseActivity<ActivityTimeHourlyBinding> {

    public static final int DEFAULT_HOUR_INDEX = 0;
    /**
     * Starts at "01:00" and ends at "00:00", so position i shows hour (i + 1) mod 24. Position 23,
     * not position 0, shows "00:00".
     */
    public final String[] hours = new String[]{
            "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00",
            "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00",
            "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00", "00:00"
    };

    public TimeAlarmAdapter hourAdapter;

    /**
     * missingId names whichever of confirm, timeHourlyRec or title is absent, and the exception
     * carries that name.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_time_hourly, null, false);
        // 逐个查找必需的控件，缺失时抛出异常
        int missingId = R.id.confirm;
        TextView confirm = ViewBindings.findChildViewById(view, missingId);
        if (confirm != null) {
            missingId = R.id.timeHourlyRec;
            RecyclerView timeHourlyRec = ViewBindings.findChildViewById(view, missingId);
            if (timeHourlyRec != null) {
                missingId = R.id.title;
                WhiteTopView title = ViewBindings.findChildViewById(view, missingId);
                if (title != null) {
                    return new ActivityTimeHourlyBinding((LinearLayout) view, confirm, timeHourlyRec, title);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        binding.title.setOnBackClickListener(v -> finish());

        binding.confirm.setOnClickListener(new ui.ViewClickListener(5, this));

        binding.timeHourlyRec.setLayoutManager(new FourColumnGridLayoutManager());
        // The adapter is built from this activity and the hours array, and the field keeps it
        // reachable after setup.
        hourAdapter = new TimeAlarmAdapter(this, hours);
        binding.timeHourlyRec.setAdapter(hourAdapter);
    }
}
