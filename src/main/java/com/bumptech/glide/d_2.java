package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The app's view lookup for its bindings. */
public final class d_2 {

    public static View r(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /**
     * The home time pattern from the chosen units. A separator goes only after an enabled earlier
     * part: all four give "HH:mm:ss.S", minutes and milliseconds "mm.S", none "".
     */
    public static String E(boolean hour, boolean minute, boolean second, boolean millis) {
        StringBuilder builder = new StringBuilder();
        if (hour) {
            builder.append("HH");
        }
        if (minute) {
            builder.append(hour ? ":mm" : "mm");
        }
        if (second) {
            builder.append(hour || minute ? ":ss" : "ss");
        }
        if (millis) {
            builder.append(hour || minute || second ? ".S" : "S");
        }
        return builder.toString();
    }
}
