package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.load.ClickAction;
import com.fd.clock.R;
import floatwindow.FloatViewFinder;
import storage.PrefsManager;

/**
 * App-wide state of the clock: flags between screens and the float windows.
 */
public class e {
    // Set when an item was added straight onto the home card; MainActivity shows home and refreshes.
    public static boolean i;
    // True while the alarm service's check loop should keep running.
    public static boolean k;
    // The float clock window, while it is open.
    public static FloatViewFinder l;
    // The alarm / hourly chime popup window, while it shows.
    public static FloatViewFinder j_3;

    // The float clock window; made inside the given activity when none is open (needs no overlay
    // permission there). Its floatCancel closes it.
    public static FloatViewFinder u(Context context) {
        if (l == null) {
            l = new FloatViewFinder((Activity) context);
            l.setContentView(v(context));
            l.setClickListener(R.id.floatCancel, new ClickAction(14));
        }
        return l;
    }

    // The float clock's content for the style chosen in the widget tab (float_window_type "0" to "4").
    public static View v(Context context) {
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
