package app.buylist;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.clock.ActionRunnable;
import androidx.lifecycle.MutableLiveData;

import com.fd.clock.R;
import databinding.HomeTimeBinding;
import floatwindow.FloatViewFinder;
import util.DateFormatter;
import viewmodel.ClockViewModel;

import app.clock.AppState;

/**
 * Runs one of three jobs chosen by type: 0 is the endless countdown polling loop, 1 recolors the
 * floatTime text, and any other value scrolls to the content view.
 */
public final class CountDownRunnable implements Runnable {
    public final HomeTimeFragment fragment;
    public final int type;

    public CountDownRunnable(HomeTimeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Polls every 100 ms until the thread is interrupted. Ticks that are skipped (not
            // counting down, or no end time) still sleep, so the loop never spins without pausing.
            case 0:
                HomeTimeFragment fragment = this.fragment;
                while (!Thread.currentThread().isInterrupted()) {
                    // A null counting-down value counts as false, so the tick does nothing but
                    // sleep.
                    if (Boolean.TRUE.equals(fragment.clockViewModel.getShowOnMain().getValue())) {
                        ClockViewModel clockViewModel = fragment.clockViewModel;
                        if (clockViewModel.endTime == null) {
                            clockViewModel.endTime = new MutableLiveData();
                        }
                        String endTime = (String) clockViewModel.endTime.getValue();
                        if (endTime != null) {
                            // Remaining milliseconds. Zero or negative means the end time has been
                            // reached or passed.
                            long parse = DateFormatter.toMillis(endTime) - System.currentTimeMillis();
                            if (parse > 0) {
                                String format = DateFormatter.formatDuration(parse, "HH:mm:ss");
                                String format2 = DateFormatter.formatDuration(parse, "HH");
                                String format3 = DateFormatter.formatDuration(parse, "mm");
                                String format4 = DateFormatter.formatDuration(parse, "ss.S");
                                // start of the part that gets its own color
                                int highlightStart = (format.contains(".") ? format.indexOf(".") + 1 : format.lastIndexOf(":"));
                                if (((Integer) fragment.clockViewModel.getCountdownClockStyle().getValue()).intValue() == 0) {
                                    if (Boolean.TRUE.equals(fragment.clockViewModel.getCountdownFontColor().getValue())) {
                                        fragment.clockViewModel.countdownText.postValue(format);
                                    } else {
                                        SpannableString spannableString = new SpannableString(format);
                                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
                                        // inserted at either edge does not pick up the color.
                                        spannableString.setSpan(new ForegroundColorSpan(fragment.getColor("count_down_million_second_color", "black")), highlightStart, format.length(), 33);
                                        fragment.clockViewModel.countdownText.postValue(spannableString);
                                    }
                                } else {
                                    fragment.clockViewModel.countdownText.postValue(format);
                                }
                                // Runs only when the flag is exactly FALSE. A null flag skips the
                                // floating window update.
                                if (Boolean.FALSE.equals(fragment.clockViewModel.getClockMode().getValue())) {
                                    // An unset preference defaults to "0", which takes this richer
                                    // path.
                                    if (fragment.prefsManager.preferences.getString("float_window_type", "0").equals("0")) {
                                        RelativeLayout relativeLayout = (RelativeLayout) AppState.getFloatClock(fragment.getContext()).getRootView().findViewById(R.id.main);
                                        fragment.getHostActivity().runOnUiThread(new ActionRunnable(fragment, relativeLayout, 4));
                                        // Posts type 1 every tick, so the float font color follows
                                        // any setting change within about 100 ms.
                                        fragment.getHostActivity().runOnUiThread(new CountDownRunnable(fragment, 1));
                                        if (fragment.prefsManager.preferences.getBoolean("follow_font_color", true)) {
                                            fragment.getHostActivity().runOnUiThread(new FloatTextRunnable(fragment, format, 0));
                                        } else {
                                            SpannableString spannableString2 = new SpannableString(format);
                                            spannableString2.setSpan(new ForegroundColorSpan(fragment.getColor("float_million_second_color", "white")), highlightStart, format.length(), 33);
                                            fragment.getHostActivity().runOnUiThread(new ActionRunnable(fragment, spannableString2, 5));
                                        }
                                    } else {
                                        fragment.getHostActivity().runOnUiThread(new FloatTextRunnable(fragment, format, 1));
                                    }
                                }
                                // The hours, minutes and seconds holders are created lazily. Each
                                // must exist before its value is written.
                                ClockViewModel clockViewModel3 = fragment.clockViewModel;
                                if (clockViewModel3.topCardHour == null) {
                                    clockViewModel3.topCardHour = new MutableLiveData();
                                }
                                clockViewModel3.topCardHour.postValue(format2);
                                ClockViewModel clockViewModel4 = fragment.clockViewModel;
                                if (clockViewModel4.topCardMinute == null) {
                                    clockViewModel4.topCardMinute = new MutableLiveData();
                                }
                                clockViewModel4.topCardMinute.postValue(format3);
                                ClockViewModel clockViewModel5 = fragment.clockViewModel;
                                if (clockViewModel5.topCardSecond == null) {
                                    clockViewModel5.topCardSecond = new MutableLiveData();
                                }
                                clockViewModel5.topCardSecond.postValue(format4);
                                fragment.clockViewModel.getStatus().postValue("即将开始");
                            } else {
                                // Time is up. The display falls back to a fixed zero-offset
                                // formatting of the start time, and the fields are pinned to zero.
                                ClockViewModel clockViewModel6 = fragment.clockViewModel;
                                if (clockViewModel6.timeFormat == null) {
                                    clockViewModel6.timeFormat = new MutableLiveData();
                                }
                                // a remaining time of 0 in the home time format, e.g. "00:00:00.0"
                                String format5 = DateFormatter.formatDuration(0L, (String) clockViewModel6.timeFormat.getValue());
                                if (Boolean.TRUE.equals(fragment.clockViewModel.getCountdownFontColor().getValue())) {
                                    fragment.clockViewModel.countdownText.postValue(format5);
                                } else {
                                    // Same highlight rule as the running case. For example,
                                    // "00:00:00.0" gives 9, coloring only the final "0".
                                    int lastIndexOf = format5.contains(".") ? format5.indexOf(".") + 1 : format5.lastIndexOf(":");
                                    if (lastIndexOf < 0) {
                                        lastIndexOf = format5.length();
                                    }
                                    SpannableString spannableString3 = new SpannableString(format5);
                                    spannableString3.setSpan(new ForegroundColorSpan(fragment.getColor("count_down_million_second_color", "black")), lastIndexOf, format5.length(), 33);
                                    fragment.clockViewModel.countdownText.postValue(spannableString3);
                                }
                                ClockViewModel clockViewModel7 = fragment.clockViewModel;
                                if (clockViewModel7.topCardHour == null) {
                                    clockViewModel7.topCardHour = new MutableLiveData();
                                }
                                clockViewModel7.topCardHour.postValue("00");
                                ClockViewModel clockViewModel8 = fragment.clockViewModel;
                                if (clockViewModel8.topCardMinute == null) {
                                    clockViewModel8.topCardMinute = new MutableLiveData();
                                }
                                clockViewModel8.topCardMinute.postValue("00");
                                ClockViewModel clockViewModel9 = fragment.clockViewModel;
                                if (clockViewModel9.topCardSecond == null) {
                                    clockViewModel9.topCardSecond = new MutableLiveData();
                                }
                                clockViewModel9.topCardSecond.postValue("00.0");
                                // -30 * 60 * 1000 is -1,800,000 ms. Within 30 minutes after the
                                // end the second status is shown; after that, the third.
                                if (parse > -30 * 60 * 1000) {
                                    fragment.clockViewModel.getStatus().postValue("进行中");
                                } else {
                                    fragment.clockViewModel.getStatus().postValue("已过期");
                                }
                            }
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // sleep clears the flag; restore it so the loop ends
                        Thread.currentThread().interrupt();
                    }
                }
                return;
            case 1:
                HomeTimeFragment fragment2 = this.fragment;
                FloatViewFinder floatViewFinder = AppState.getFloatClock(fragment2.getContext());
                int floatTimeId = R.id.floatTime;
                int color = fragment2.getColor("float_font_color", "white");
                ((TextView) floatViewFinder.rootView.findViewById(floatTimeId)).setTextColor(color);
                return;
            default:
                // Scrolls so the top of contentView lines up with the top of the scroll view.
                HomeTimeBinding binding = (HomeTimeBinding) this.fragment.binding;
                binding.homeScrollview.smoothScrollTo(0, binding.homeTimeRecyclerView.getTop());
                return;
        }
    }
}
