/*
 * Binds a list of AlarmEntry timers to rows. Each row shows the id, an h:mm time, AM/PM, the
 * remark and cycle together, the on and shake switches, and the ringtone name. Rows are inflated
 * from activity. TimerViewHolder reads deleteListener after a delete, and setOnItemDeleteListener
 * sets it.
 */
package app.clock.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import model.AlarmEntry;

import com.fd.clock.R;
import com.fd.clock.activity.AlarmActivity;

import java.util.ArrayList;
import java.util.Locale;

public final class TimerAdapter extends RecyclerView.Adapter {
    public ArrayList timers;

    public AlarmItemListener deleteListener;

    public AlarmActivity activity;

    @Override
    public int getItemCount() {
        return timers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TimerViewHolder timerHolder = (TimerViewHolder) viewHolder;

        AlarmEntry timer = (AlarmEntry) timers.get(position);
        // The id text is the value TimerViewHolder reads back to choose the database row, so it
        // must stay exactly the entry's id.
        timerHolder.idText.setText(String.valueOf(timer.id));

        // The hour is not padded but the minute is: hour 7, minute 5 gives "7:05".
        String timeStr = String.format(Locale.CHINA, "%d:%02d", timer.hour, timer.minute);

        timerHolder.timeText.setText(timeStr);
        timerHolder.amPmText.setText(timer.amPm);

        String cycleText;
        // Types 0, 1 and 2 have fixed labels. Every other value counts as custom and is replaced
        // below by customCycle.
        switch (timer.cycleType) {
            case 0:
                cycleText = "每天";
                break;
            case 1:
                cycleText = "周末";
                break;
            case 2:
                cycleText = "不重复";
                break;
            default:
                cycleText = "自定义";
                break;
        }

        String remark = timer.remark;

        // The placeholder remark is dropped and any other remark gets a trailing comma. Remark
        // "wake" with type 0 gives "wake,每天", while the placeholder with type 1 gives only "周末".
        if (remark.equals("无备注")) {
            remark = "";
        } else {
            remark += ",";
        }

        if (cycleText.equals("自定义")) {
            cycleText = timer.customCycle;
        }

        String remarkAndCycle = remark + cycleText;

        timerHolder.cycleText.setText(remarkAndCycle);
        timerHolder.turnOnSwitch.setChecked(timer.enabled);
        timerHolder.ringNameText.setText(timer.ringName);
        timerHolder.shakeSwitch.setChecked(timer.shake);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from activity, so activity must be set before the first holder is created.
        View view = LayoutInflater.from(activity).inflate(R.layout.timer_recycler_layout, parent, false);
        return new TimerViewHolder(this, view);
    }

    public void setOnItemDeleteListener(AlarmItemListener listener) {
        deleteListener = listener;
    }
}
