/*
 * Holds the countdown style page: eight option TextViews, two Switches for following the font
 * colour and font family, and a nested preview binding, all set once by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CountDownStyleBinding implements ViewBinding {

    public final LinearLayout rootView;
    /**
     * The eight option views, one per part of the countdown display (day, delay, link, month,
     * am/pm, source, week, year).
     */
    public final TextView countDownDay;
    public final TextView countDownDelay;
    public final TextView countDownLink1;
    public final TextView countDownMonth;
    public final TextView countDownMorningAndNoon;
    public final TextView countDownSource;
    public final TextView countDownWeek1;
    public final TextView countDownYear;
    /**
     * Both switches are android.widget.Switch, unlike the plugin Switch that FloatSettingBinding
     * holds.
     */
    public final Switch followFontColor;
    public final Switch followFontFamily;
    /**
     * A nested binding with its own root; getRoot here returns only this page's outer
     * LinearLayout, not the preview's.
     */
    public final CountDownPreviewBinding homeCountDownStyle;

    public CountDownStyleBinding(LinearLayout rootView, TextView countDownDay, TextView countDownDelay, TextView countDownLink1, TextView countDownMonth, TextView countDownMorningAndNoon, TextView countDownSource, TextView countDownWeek1, TextView countDownYear, Switch followFontColor, Switch followFontFamily, CountDownPreviewBinding homeCountDownStyle) {
        this.rootView = rootView;
        this.countDownDay = countDownDay;
        this.countDownDelay = countDownDelay;
        this.countDownLink1 = countDownLink1;
        this.countDownMonth = countDownMonth;
        this.countDownMorningAndNoon = countDownMorningAndNoon;
        this.countDownSource = countDownSource;
        this.countDownWeek1 = countDownWeek1;
        this.countDownYear = countDownYear;
        this.followFontColor = followFontColor;
        this.followFontFamily = followFontFamily;
        this.homeCountDownStyle = homeCountDownStyle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
