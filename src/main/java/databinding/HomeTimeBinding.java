/*
 * Holds every view of the home time page in public final fields set once by the constructor: a
 * root LinearLayout, a scroll view, a list, mode and option switches, delay and connection text,
 * and the tappable rows and icons that lead to other pages. getRoot returns the root LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fd.clock.plugin.NoScrollRecyclerView;

/**
 * Binding of fragment_home_time, built by HomeTimeFragment.createBinding. homeTopCard holds the
 * views of the included home_time_top_card.
 */
public final class HomeTimeBinding implements ViewBinding {

    public final LinearLayout rootView;
    /**
     * The plugin NoScrollRecyclerView, the same list type the buy list page uses.
     */
    public final NoScrollRecyclerView homeTimeRecyclerView;
    public final Switch clockModeSwitch;
    public final Switch countDownSwitch;
    public final TextView delay;
    public final ScrollView homeScrollview;
    /**
     * TopCardViews is not a ViewBinding and its fields are not final, so the card's views can be
     * reassigned after this binding is built.
     */
    public final TopCardViews homeTopCard;
    public final TextView nowConnect;
    public final TextView nowDelay;
    public final TextView nowDelayText;
    public final TextView nowPlatform;
    public final TextView nowStateCenter;
    public final TextView nowUnit;
    public final TextView openClockFloating;
    public final LinearLayout openClockMode;
    public final LinearLayout openCountDownMode;
    /**
     * resetDelayNow, updateDelayAdd and updateDelayDown are ImageViews, while the other tappable
     * entries of the page are LinearLayouts.
     */
    public final ImageView resetDelayNow;
    public final LinearLayout systemTimeAuto;
    /**
     * An android.widget.Switch, like clockModeSwitch and countDownSwitch, and separate from the
     * systemTimeAuto row that holds it by name.
     */
    public final Switch systemTimeAutoMark;
    public final LinearLayout toTimeAlarm;
    public final LinearLayout toTimer;
    public final ImageView updateDelayAdd;
    public final ImageView updateDelayDown;
    public final LinearLayout updateNowState;
    public final LinearLayout updateUnitFormat;

    /**
     * Takes 25 views; several neighbouring arguments share a type (TextView, LinearLayout,
     * Switch), so a swap in order compiles and binds the wrong view.
     */
    public HomeTimeBinding(LinearLayout rootView, NoScrollRecyclerView homeTimeRecyclerView,
            Switch clockModeSwitch, Switch countDownSwitch, TextView delay, ScrollView homeScrollview,
            TopCardViews homeTopCard, TextView nowConnect, TextView nowDelay, TextView nowDelayText,
            TextView nowPlatform, TextView nowStateCenter, TextView nowUnit, TextView openClockFloating,
            LinearLayout openClockMode, LinearLayout openCountDownMode, ImageView resetDelayNow,
            LinearLayout systemTimeAuto, Switch systemTimeAutoMark, LinearLayout toTimeAlarm,
            LinearLayout toTimer, ImageView updateDelayAdd, ImageView updateDelayDown,
            LinearLayout updateNowState, LinearLayout updateUnitFormat) {
        this.rootView = rootView;
        this.homeTimeRecyclerView = homeTimeRecyclerView;
        this.clockModeSwitch = clockModeSwitch;
        this.countDownSwitch = countDownSwitch;
        this.delay = delay;
        this.homeScrollview = homeScrollview;
        this.homeTopCard = homeTopCard;
        this.nowConnect = nowConnect;
        this.nowDelay = nowDelay;
        this.nowDelayText = nowDelayText;
        this.nowPlatform = nowPlatform;
        this.nowStateCenter = nowStateCenter;
        this.nowUnit = nowUnit;
        this.openClockFloating = openClockFloating;
        this.openClockMode = openClockMode;
        this.openCountDownMode = openCountDownMode;
        this.resetDelayNow = resetDelayNow;
        this.systemTimeAuto = systemTimeAuto;
        this.systemTimeAutoMark = systemTimeAutoMark;
        this.toTimeAlarm = toTimeAlarm;
        this.toTimer = toTimer;
        this.updateDelayAdd = updateDelayAdd;
        this.updateDelayDown = updateDelayDown;
        this.updateNowState = updateNowState;
        this.updateUnitFormat = updateUnitFormat;
    }

    @Override
    public View getRoot() {
        // Returns the root LinearLayout rather than homeScrollview, so the scroll view sits inside
        // what callers attach.
        return rootView;
    }
}
