package com.google.android.material.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The app's binding of the clock preview in fragment_clock_style (home_clock_style), under its shrunk name. */
public final class o_2 implements ViewBinding {

    public final TextView a; // amOrPm
    public final LinearLayout b; // root
    public final TextView c; // day
    public final TextView d; // dayUnit
    public final TextView e; // delay
    public final TextView f; // delayTitle
    public final TextView g; // delayUnit
    public final TextView h; // month
    public final TextView i; // monthUnit
    public final TextView j; // platForm
    public final TextView k; // platFormTitle
    public final TextView l; // time
    public final TextView m; // week
    public final TextView n; // year
    public final TextView o; // yearUnit

    public o_2(LinearLayout root, TextView amOrPm, TextView day, TextView dayUnit, TextView delay, TextView delayTitle,
            TextView delayUnit, TextView month, TextView monthUnit, TextView platForm, TextView platFormTitle,
            TextView time, TextView week, TextView year, TextView yearUnit) {
        b = root;
        a = amOrPm;
        c = day;
        d = dayUnit;
        e = delay;
        f = delayTitle;
        g = delayUnit;
        h = month;
        i = monthUnit;
        j = platForm;
        k = platFormTitle;
        l = time;
        m = week;
        n = year;
        o = yearUnit;
    }

    @Override
    public View getRoot() {
        return b;
    }
}
