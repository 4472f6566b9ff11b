/*
 * A row holder whose text colour is its selection state: onClick reads the colour and switches
 * both the background and the text colour to the other look.
 */
package app.clock.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fd.clock.R;

public final class TimeAlarmHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView textView;

    public TimeAlarmHolder(View view) {
        super(view);
    }

    // White text marks a selected entry; a click toggles the selection
    @Override
    public final void onClick(View view) {
        // getDefaultColor returns a signed int, and %06x prints it as eight hex digits when the
        // alpha byte is set, so opaque white, -1, gives "ffffffff" and "#ff222222" gives
        // "ff222222".
        if (String.format("%06x", this.textView.getTextColors().getDefaultColor()).equals("ffffffff")) {
            this.textView.setBackgroundResource(R.drawable.time_alarm_unselected);
            this.textView.setTextColor(Color.parseColor("#ff222222"));
        } else {
            this.textView.setBackgroundResource(R.drawable.time_alarm_selected);
            this.textView.setTextColor(Color.parseColor("#ffffffff"));
        }
    }
}
