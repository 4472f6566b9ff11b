/*
 * Holds the preview's text views and its LinearLayout root as fields; the constructor stores them
 * and getRoot returns the root.
 */
package app.clock.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The app's binding of the clock preview in fragment_clock_style (home_clock_style). */
public final class HomeClockStyleBinding implements ViewBinding {

    /**
     * ToggleClickListener shows or hides this view itself, because the refresh only writes its
     * text.
     */
    public final TextView amOrPm;
    public final LinearLayout rootView;
    public final TextView day;
    public final TextView dayUnit;
    public final TextView delay;
    public final TextView delayTitle;
    public final TextView delayUnit;
    public final TextView month;
    public final TextView monthUnit;
    public final TextView platForm;
    public final TextView platFormTitle;
    /**
     * ToggleClickListener switches this view between sans serif and the picked font family.
     */
    public final TextView time;
    public final TextView week;
    public final TextView year;
    public final TextView yearUnit;

    /**
     * Arguments are taken by position, and all but the root are TextViews, so swapping two still
     * compiles but binds the wrong views.
     */
    public HomeClockStyleBinding(LinearLayout root, TextView amOrPm, TextView day, TextView dayUnit, TextView delay, TextView delayTitle,
            TextView delayUnit, TextView month, TextView monthUnit, TextView platForm, TextView platFormTitle,
            TextView time, TextView week, TextView year, TextView yearUnit) {
        this.rootView = root;
        this.amOrPm = amOrPm;
        this.day = day;
        this.dayUnit = dayUnit;
        this.delay = delay;
        this.delayTitle = delayTitle;
        this.delayUnit = delayUnit;
        this.month = month;
        this.monthUnit = monthUnit;
        this.platForm = platForm;
        this.platFormTitle = platFormTitle;
        this.time = time;
        this.week = week;
        this.year = year;
        this.yearUnit = yearUnit;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
