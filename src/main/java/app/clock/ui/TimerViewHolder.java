/*
 * Holds a timer row's views and handles the on switch and the delete button. Each click opens a
 * new helper on "clock.db", version 1, and writes to the timer table using the row id read from
 * idText. Switching writes is_turn_on for that id. Deleting removes the row and then asks the
 * adapter's listener to reload the alarms. Both the database and the helper are closed before
 * onClick returns.
 */
package app.clock.ui;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import storage.BuyDatabaseHelper;

import com.fd.clock.R;

public final class TimerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView deleteButton;

    public final TextView cycleText;

    public final TextView timeText;

    public final TextView amPmText;

    public final TextView idText;

    public final TextView ringNameText;

    public final Switch shakeSwitch;

    public final Switch turnOnSwitch;

    public final TimerAdapter adapter;

    public TimerViewHolder(TimerAdapter timerAdapter, View view) {
        super(view);
        adapter = timerAdapter;

        idText = view.findViewById(R.id.saveId);
        timeText = view.findViewById(R.id.time);
        amPmText = view.findViewById(R.id.amOrPm);
        cycleText = view.findViewById(R.id.cycle);
        turnOnSwitch = view.findViewById(R.id.isTurnOn);
        ringNameText = view.findViewById(R.id.ringName);
        shakeSwitch = view.findViewById(R.id.shakeSwitch);
        deleteButton = view.findViewById(R.id.deleteTimer);

        deleteButton.setOnClickListener(this);
        turnOnSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A new helper is created on every click and closed at the end of onClick.
        BuyDatabaseHelper databaseHelper = new BuyDatabaseHelper(adapter.activity, "clock.db", null, 1);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (view == turnOnSwitch) {
            // isChecked already holds the new state when the click is handled, so turning the
            // switch on stores "1" and turning it off stores "0". Both values are passed as bound
            // arguments.
            db.execSQL("UPDATE timer SET is_turn_on = ? WHERE id = ?", new String[]{turnOnSwitch.isChecked() ? "1" : "0", idText.getText().toString()});
        } else if (view == deleteButton) {
            db.delete("timer", "id = ?", new String[]{idText.getText().toString()});
            // Only a delete reloads the list, and only when a listener is set.
            AlarmItemListener alarmItemListener = adapter.deleteListener;
            if (alarmItemListener != null) {
                alarmItemListener.loadAlarms();
            }
        }
        // Both the database and the helper are closed on every path, including clicks that match
        // neither view.
        db.close();
        databaseHelper.close();
    }
}
