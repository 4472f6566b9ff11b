/*
 * Drives a countdown display. With type 0, run() loops every 100 ms: it reads the end time from
 * ClockViewModel and posts the remaining time into that view model's LiveData as text,
 * hour/minute/second card values and a status label. When clock mode is false, it also queues
 * UI-thread tasks that update the floating clock window, including a type 1 instance that recolors
 * the floating time text. Other type values scroll the home list into view.
 */
package app.buylist;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.clock.ActionRunnable;
import androidx.lifecycle.MutableLiveData;

import com.fd.clock.R;
import databinding.HomeTimeBinding;
import floatwindow.FloatWindow;
import util.DateFormatter;
import viewmodel.ClockViewModel;

import app.clock.AppState;

/**
 * The type field picks the work in run(): 0 is the blocking countdown loop, 1 recolors the
 * floating time text, and any other value scrolls the home screen; only case 0 sleeps, and the
 * others make one view change and return.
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
            case 0:
                // The interrupt flag is checked before each tick, so interrupting the thread ends
                // the loop at the next check; while showOnMain is not true, a tick only sleeps.
                while (!Thread.currentThread().isInterrupted()) {
                    if (Boolean.TRUE.equals(fragment.clockViewModel.getShowOnMain().getValue())) {
                        ClockViewModel clockViewModel = fragment.clockViewModel;
                        // The LiveData is created on demand so getValue cannot hit null; a new one
                        // holds no value, so ticks are skipped until an end time is set.
                        if (clockViewModel.endTime == null) {
                            clockViewModel.endTime = new MutableLiveData();
                        }
                        String endTime = clockViewModel.endTime.getValue();
                        if (endTime != null) {
                            // Milliseconds left until the end time, e.g. 90000 for an end time 90
                            // s ahead; zero or below goes to the finished branch.
                            long remaining = DateFormatter.toMillis(endTime) - System.currentTimeMillis();
                            if (remaining > 0) {
                                // The same remaining time is formatted four ways: the full string
                                // for the main and floating text, and separate parts for the top
                                // cards, where seconds carry a fraction like the "00.0" posted
                                // once time is up.
                                String time = DateFormatter.formatDuration(remaining, "HH:mm:ss");
                                String hours = DateFormatter.formatDuration(remaining, "HH");
                                String minutes = DateFormatter.formatDuration(remaining, "mm");
                                String seconds = DateFormatter.formatDuration(remaining, "ss.S");
                                // start of the part that gets its own color
                                int highlightStart = (time.contains(".") ? time.indexOf(".") + 1 : time.lastIndexOf(":"));
                                // Only countdown style 0 can get the colored tail; other styles
                                // post plain text.
                                if (fragment.clockViewModel.getCountdownClockStyle().getValue() == 0) {
                                    // A true countdown font color setting posts the text with no
                                    // span.
                                    if (Boolean.TRUE.equals(fragment.clockViewModel.getCountdownFontColor().getValue())) {
                                        // postValue is used because this loop is not on the main
                                        // thread, which is also why view work goes through
                                        // runOnUiThread.
                                        fragment.clockViewModel.countdownText.postValue(time);
                                    } else {
                                        SpannableString spannable = new SpannableString(time);
                                        // Text inserted at either edge does not pick up the color.
                                        spannable.setSpan(new ForegroundColorSpan(fragment.getColor("count_down_million_second_color", "black")), highlightStart, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        fragment.clockViewModel.countdownText.postValue(spannable);
                                    }
                                } else {
                                    fragment.clockViewModel.countdownText.postValue(time);
                                }
                                // The floating window is refreshed only when clock mode is
                                // explicitly false; a null mode skips it like true.
                                if (Boolean.FALSE.equals(fragment.clockViewModel.getClockMode().getValue())) {
                                    // Window type "0", also the default, queues UI-thread tasks in
                                    // order: ActionRunnable type 4 with the window's main layout,
                                    // a type 1 instance that resets the text color, then the time
                                    // text, plain or with a colored tail. Other window types only
                                    // get the plain text.
                                    if (fragment.prefsManager.preferences.getString("float_window_type", "0").equals("0")) {
                                        RelativeLayout relativeLayout = AppState.getFloatClock(fragment.getContext()).getRootView().findViewById(R.id.main);
                                        fragment.getHostActivity().runOnUiThread(new ActionRunnable(fragment, relativeLayout, 4));
                                        fragment.getHostActivity().runOnUiThread(new CountDownRunnable(fragment, 1));
                                        if (fragment.prefsManager.preferences.getBoolean("follow_font_color", true)) {
                                            fragment.getHostActivity().runOnUiThread(new FloatTextRunnable(fragment, time, 0));
                                        } else {
                                            SpannableString spannable = new SpannableString(time);
                                            spannable.setSpan(new ForegroundColorSpan(fragment.getColor("float_million_second_color", "white")), highlightStart, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            fragment.getHostActivity().runOnUiThread(new ActionRunnable(fragment, spannable, 5));
                                        }
                                    } else {
                                        fragment.getHostActivity().runOnUiThread(new FloatTextRunnable(fragment, time, 1));
                                    }
                                }
                                if (clockViewModel.topCardHour == null) {
                                    clockViewModel.topCardHour = new MutableLiveData();
                                }
                                clockViewModel.topCardHour.postValue(hours);
                                if (clockViewModel.topCardMinute == null) {
                                    clockViewModel.topCardMinute = new MutableLiveData();
                                }
                                clockViewModel.topCardMinute.postValue(minutes);
                                if (clockViewModel.topCardSecond == null) {
                                    clockViewModel.topCardSecond = new MutableLiveData();
                                }
                                clockViewModel.topCardSecond.postValue(seconds);
                                // Status label for a countdown that has not reached its end time.
                                fragment.clockViewModel.getStatus().postValue("即将开始");
                            } else {
                                if (clockViewModel.timeFormat == null) {
                                    clockViewModel.timeFormat = new MutableLiveData();
                                }
                                // a remaining time of 0 in the home time format, e.g. "00:00:00.0"
                                String zeroTime = DateFormatter.formatDuration(0L, clockViewModel.timeFormat.getValue());
                                if (Boolean.TRUE.equals(fragment.clockViewModel.getCountdownFontColor().getValue())) {
                                    fragment.clockViewModel.countdownText.postValue(zeroTime);
                                } else {
                                    // Same tail rule as the running case, plus a guard: with
                                    // neither a dot nor a colon the start becomes the length,
                                    // giving an empty span. For "00:00:00.0" the dot is at index
                                    // 8, so only the final "0" is colored.
                                    int highlightStart = zeroTime.contains(".") ? zeroTime.indexOf(".") + 1 : zeroTime.lastIndexOf(":");
                                    if (highlightStart < 0) {
                                        highlightStart = zeroTime.length();
                                    }
                                    SpannableString spannable = new SpannableString(zeroTime);
                                    spannable.setSpan(new ForegroundColorSpan(fragment.getColor("count_down_million_second_color", "black")), highlightStart, zeroTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    fragment.clockViewModel.countdownText.postValue(spannable);
                                }
                                if (clockViewModel.topCardHour == null) {
                                    clockViewModel.topCardHour = new MutableLiveData();
                                }
                                clockViewModel.topCardHour.postValue("00");
                                if (clockViewModel.topCardMinute == null) {
                                    clockViewModel.topCardMinute = new MutableLiveData();
                                }
                                clockViewModel.topCardMinute.postValue("00");
                                if (clockViewModel.topCardSecond == null) {
                                    clockViewModel.topCardSecond = new MutableLiveData();
                                }
                                clockViewModel.topCardSecond.postValue("00.0");
                                // Up to 30 minutes (1,800,000 ms) past the end time the status
                                // reads in progress, later expired; e.g. 10 minutes past gives
                                // -600000, still in progress.
                                if (remaining > -30 * 60 * 1000) {
                                    fragment.clockViewModel.getStatus().postValue("进行中");
                                } else {
                                    fragment.clockViewModel.getStatus().postValue("已过期");
                                }
                            }
                        }
                    }
                    try {
                        // Ten refreshes per second, even while nothing is shown.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // sleep clears the flag; restore it so the loop ends
                        Thread.currentThread().interrupt();
                    }
                }
                return;
            case 1:
                // Case 0 queues this case on the UI thread; it sets the floating time view to the
                // color getColor returns for "float_font_color", with "white" as the second
                // argument.
                FloatWindow floatWindow = AppState.getFloatClock(fragment.getContext());
                int color = fragment.getColor("float_font_color", "white");
                ((TextView) floatWindow.rootView.findViewById(R.id.floatTime)).setTextColor(color);
                return;
            default:
                // Scrolls so the top of the home list lines up with the top of the scroll view.
                HomeTimeBinding binding = this.fragment.binding;
                binding.homeScrollview.smoothScrollTo(0, binding.homeTimeRecyclerView.getTop());
                return;
        }
    }
}
