/*
 * Holds the views of the clock style screen as fields: a LinearLayout root, seven text views, two
 * switches and the nested binding of the clock preview. The constructor only stores what it is
 * given, and getRoot returns the root.
 */
package app.clock.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ClockStyleBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView clockDay;
    public final TextView clockDelay;
    public final TextView clockMonth;
    public final TextView clockMorningAndNoon;
    public final TextView clockSource;
    public final TextView clockWeek;
    public final TextView clockYear;
    /**
     * ToggleClickListener stores each switch's checked state on click, under clock_font_color_key
     * and clock_font_family_key.
     */
    public final Switch followFontColor;
    public final Switch followFontFamily;
    /**
     * ToggleClickListener sets the preview's time typeface and am/pm visibility through this
     * binding.
     */
    public final HomeClockStyleBinding homeClockStyle;

    public ClockStyleBinding(LinearLayout rootView, TextView clockDay, TextView clockDelay, TextView clockMonth, TextView clockMorningAndNoon, TextView clockSource, TextView clockWeek, TextView clockYear, Switch followFontColor, Switch followFontFamily, HomeClockStyleBinding homeClockStyle) {
        this.rootView = rootView;
        this.clockDay = clockDay;
        this.clockDelay = clockDelay;
        this.clockMonth = clockMonth;
        this.clockMorningAndNoon = clockMorningAndNoon;
        this.clockSource = clockSource;
        this.clockWeek = clockWeek;
        this.clockYear = clockYear;
        this.followFontColor = followFontColor;
        this.followFontFamily = followFontFamily;
        this.homeClockStyle = homeClockStyle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
