/*
 * Lists the given labels as alarm times and marks a row selected when its label exactly matches
 * one of the times saved under timer_alarm_time. The saved times are read once, in the
 * constructor, by splitting the stored text at single spaces. Each holder listens to its own text
 * view. A click changes only that row's look, not the saved setting.
 */
package app.clock.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fd.clock.R;
import com.fd.clock.activity.TimeHourlyActivity;

import storage.PrefsManager;

import java.util.ArrayList;

public final class TimeAlarmAdapter extends RecyclerView.Adapter {
    public final TimeHourlyActivity activity;
    public final String[] labels;
    /**
     * Gets every bound holder, including repeats when a holder is bound again.
     */
    public final ArrayList holders = new ArrayList();
    public final String[] selectedTimes;

    public TimeAlarmAdapter(TimeHourlyActivity activity, String[] labels) {
        this.labels = labels;
        this.activity = activity;
        // An empty setting splits into one empty string, so only an empty label could match;
        // "08:00 12:00" gives two entries.
        this.selectedTimes = PrefsManager.getInstance(activity.getApplicationContext()).preferences.getString("timer_alarm_time", "").split(" ");
    }

    @Override
    public final int getItemCount() {
        return this.labels.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeAlarmHolder timeAlarmHolder = (TimeAlarmHolder) holder;
        timeAlarmHolder.textView.setText(this.labels[position]);
        String[] times = this.selectedTimes;
        int length = times.length;
        // A match needs the exact label text. It gets the white text that TimeAlarmHolder.onClick
        // tests for. No match gets the unselected look, even on a reused holder.
        timeAlarmHolder.textView.setBackgroundResource(R.drawable.time_alarm_unselected);
        timeAlarmHolder.textView.setTextColor(Color.parseColor("#ff222222"));
        for (int index = 0; index < length; index++) {
            if (timeAlarmHolder.textView.getText().toString().equals(times[index])) {
                timeAlarmHolder.textView.setBackgroundResource(R.drawable.time_alarm_selected);
                timeAlarmHolder.textView.setTextColor(Color.parseColor("#ffffffff"));
            }
        }
        this.holders.add(timeAlarmHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.time_alarm_list_layout, viewGroup, false);
        TimeAlarmHolder timeAlarmHolder = new TimeAlarmHolder(view);
        TextView labelText = view.findViewById(R.id.tv_text);
        // textView is assigned before the holder is returned, so binds and clicks always find it.
        timeAlarmHolder.textView = labelText;
        labelText.setOnClickListener(timeAlarmHolder);
        return timeAlarmHolder;
    }
}
