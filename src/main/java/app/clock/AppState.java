package app.clock;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.load.ClickAction;
import com.fd.clock.R;
import floatwindow.FloatWindow;
import storage.PrefsManager;

/**
 * App-wide state of the clock: flags between screens and the float windows.
 */
public class AppState {
    // Set when an item was added straight onto the home card; MainActivity shows home and refreshes.
    public static boolean addedToHome;
    // True while the alarm service's check loop should keep running.
    public static boolean alarmCheckRunning;
    // The float clock window, while it is open.
    public static FloatWindow floatClock;
    // The alarm / hourly chime popup window, while it shows.
    public static FloatWindow alarmPopup;

    // The float clock window; made inside the given activity when none is open (needs no overlay
    // permission there). Its floatCancel closes it.
    public static FloatWindow getFloatClock(Context context) {
        if (floatClock == null) {
            floatClock = new FloatWindow((Activity) context);
            floatClock.setContentView(floatClockContent(context));
            floatClock.setClickListener(R.id.floatCancel, new ClickAction(14));
        }
        return floatClock;
    }

    // The float clock's content for the style chosen in the widget tab (float_window_type "0" to "4").
    public static View floatClockContent(Context context) {
        int layout;
        switch (PrefsManager.getInstance(context).preferences.getString("float_window_type", "0")) {
            case "1":
                layout = R.layout.float_clock_style2;
                break;
            case "2":
                layout = R.layout.float_clock_style3;
                break;
            case "3":
                layout = R.layout.float_clcok_style4;
                break;
            case "4":
                layout = R.layout.float_clcok_style5;
                break;
            default:
                layout = R.layout.float_clock_style1;
                break;
        }
        return LayoutInflater.from(context).inflate(layout, null);
    }
}
