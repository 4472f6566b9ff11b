/*
 * Runs one of a clock row's jobs, picked by kind, all reading and writing the shared state of one
 * ClockThread. Kind 3 is a worker loop that runs every 500 ms. For a row with a host it times a
 * request and stores the result in elapsedText, feeds the view model's delay, and posts a kind 0
 * or 1 task back to the UI thread to show it on the row. Kind 2 is a worker loop that runs every
 * 100 ms. It posts the row's clock text and, for the selected row, the date fields, the styled
 * time and the floating-window time. Both loops end when their thread is interrupted.
 */
package app.clock.ui;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.fd.clock.R;

import floatwindow.FloatWindow;
import util.DateFormatter;
import util.NetUtil;
import storage.PrefsManager;
import viewmodel.ClockViewModel;

import java.io.IOException;

import app.clock.AppState;

public final class ClockTask implements Runnable {
    /**
     * Used to post work to the UI thread and to check connectivity; it is also handed on to the
     * kind 0 and 1 tasks that the delay loop creates.
     */
    public final FragmentActivity activity;
    // 0 and 1 refresh the delay label, 2 drives the clock, 3 measures the delay
    public final int kind;
    /**
     * The row whose state every kind reads; the kind 3 loop also writes its elapsedText.
     */
    public final ClockThread thread;

    public ClockTask(ClockThread clockThread, FragmentActivity fragmentActivity, int kind) {
        this.kind = kind;
        this.thread = clockThread;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ClockThread clockThread = this.thread;
                // Runs on the UI thread; with no connection the label reads 0 whatever the last
                // measurement was.
                boolean connected = NetUtil.isConnected(this.activity);
                TextView speedView = clockThread.speedView;
                if (!connected) {
                    speedView.setText("0/ms");
                } else {
                    // elapsedText is written by the kind 3 loop, so this shows its latest result,
                    // e.g. a stored "150" shows "150/ms".
                    speedView.setText(clockThread.elapsedText + "/ms");
                }
                return;
            }
            // Same display as kind 0; the delay loop posts this kind for rows without a host.
            case 1: {
                ClockThread clockThread = this.thread;
                boolean connected = NetUtil.isConnected(this.activity);
                TextView speedView = clockThread.speedView;
                if (!connected) {
                    speedView.setText("0/ms");
                } else {
                    speedView.setText(clockThread.elapsedText + "/ms");
                }
                return;
            }
            case 2: {
                ClockThread clockThread = this.thread;
                // Ticks about every 100 ms. Each tick posts the row's clock text and, when
                // selected is set, updates the view model.
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        // interrupted when the home tab goes: the clock stops
                        return;
                    }
                    // One timestamp is taken per tick so the row text and every date field
                    // describe the same instant.
                    long currentTimeMillis = System.currentTimeMillis();
                    String host = clockThread.host;
                    Activity activity = this.activity;
                    // Rows with a host show local time plus baseTime and offset; rows without one
                    // show local time plus offset only.
                    if (host != null) {
                        activity.runOnUiThread(new TimeTextUpdater(clockThread, currentTimeMillis, 0));
                    } else {
                        activity.runOnUiThread(new TimeTextUpdater(clockThread, currentTimeMillis, 1));
                    }
                    // Rows that aren't selected write nothing to the shared view model, only to
                    // their own row view.
                    if (clockThread.selected) {
                        String month = DateFormatter.format(currentTimeMillis, "MM");
                        String day = DateFormatter.format(currentTimeMillis, "dd");
                        ClockViewModel viewModel = clockThread.viewModel;
                        // Each LiveData field may still be null, so it is created on first use;
                        // postValue is used because this runs on a worker thread.
                        if (viewModel.year == null) {
                            viewModel.year = new MutableLiveData();
                        }
                        viewModel.year.postValue(DateFormatter.format(currentTimeMillis, "yyyy"));
                        if (viewModel.month == null) {
                            viewModel.month = new MutableLiveData();
                        }
                        viewModel.month.postValue(month);
                        if (viewModel.day == null) {
                            viewModel.day = new MutableLiveData();
                        }
                        viewModel.day.postValue(day);
                        if (viewModel.monthDay == null) {
                            viewModel.monthDay = new MutableLiveData();
                        }
                        viewModel.monthDay.postValue(month + " / " + day);
                        // Style 0 uses a pair of escaped strings for the half of the day, other
                        // styles use AM and PM; the hour is read in 24-hour form, so 12 and later
                        // count as the second half.
                        int mode = viewModel.getClockStyle().getValue();
                        if (mode == 0) {
                            viewModel.getAmPm().postValue(Integer.parseInt(DateFormatter.format(currentTimeMillis, "HH")) >= 12 ? "\u4e0b\u5348"
                                    : "\u4e0a\u5348");
                        } else {
                            viewModel.getAmPm().postValue(Integer.parseInt(DateFormatter.format(currentTimeMillis, "HH")) >= 12 ? "PM" : "AM");
                        }
                        String weekday = DateFormatter.format(currentTimeMillis, "EEEE");
                        if (viewModel.weekday == null) {
                            viewModel.weekday = new MutableLiveData();
                        }
                        viewModel.weekday.postValue(weekday);
                        if (viewModel.timeFormat == null) {
                            viewModel.timeFormat = new MutableLiveData();
                        }
                        // Formatted with the pattern the view model holds; this same text feeds
                        // the floating window whatever the style.
                        String timeText = DateFormatter.format(currentTimeMillis, viewModel.timeFormat.getValue());
                        // Start of the part shown in the millisecond colour
                        int millisStart;
                        if (timeText.contains(".")) {
                            // For the text "12:34:56.789" the dot is at index 8, so the span
                            // starts at 9 and only "789" is coloured.
                            millisStart = timeText.indexOf(".") + 1;
                        } else {
                            // Without a dot the span starts at the last colon, so the colon is
                            // coloured too: for "12:34" the start is 2 and ":34" is coloured.
                            millisStart = timeText.lastIndexOf(":");
                        }
                        // a single unit (e.g. "HH") has no separator: nothing gets the colour
                        if (millisStart < 0) {
                            millisStart = timeText.length();
                        }
                        // Clock styles other than the first always show "HH:mm:ss.S" and ignore timeFormat.
                        if (mode != 0) {
                            // A negative style matches none of these branches and posts no time
                            // text this tick.
                            if (mode != 1 && mode != 2) {
                                if (mode >= 3) {
                                    viewModel.getTimeText().postValue(DateFormatter.format(currentTimeMillis, "HH:mm:ss.S"));
                                }
                            } else {
                                viewModel.getTimeText().postValue(DateFormatter.format(currentTimeMillis, "HH:mm:ss.S"));
                            }
                        } else if (clockThread.millisColored) {
                            SpannableString spannable = new SpannableString(timeText);
                            spannable.setSpan(new ForegroundColorSpan(clockThread.getColor("clock_million_second_color", "black")),
                                    millisStart, timeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            viewModel.getTimeText().postValue(spannable);
                        } else {
                            viewModel.getTimeText().postValue(timeText);
                        }
                        // getValue may return null; comparing through Boolean.TRUE treats that as
                        // off.
                        if (Boolean.TRUE.equals(viewModel.getClockMode().getValue())) {
                            PrefsManager prefs = clockThread.prefs;
                            // Window type "0", also the default, gets the styled float clock; any
                            // other type only receives the plain text at the end of this block.
                            if (prefs.preferences.getString("float_window_type", "0").equals("0")) {
                                Fragment fragment = clockThread.fragment;
                                // The window is looked up on this worker thread, but every change
                                // to its views is posted to the UI thread.
                                RelativeLayout layout = AppState.getFloatClock(fragment.requireActivity()).getRootView()
                                        .findViewById(R.id.main);
                                activity.runOnUiThread(new app.clock.ActionRunnable(clockThread, layout, 14));
                                FloatWindow window = AppState.getFloatClock(fragment.requireActivity());
                                int fontColor = clockThread.getColor("float_font_color", "white");
                                // fontColor and window are locals captured by the lambda, so the
                                // posted code uses the values read on this tick.
                                activity.runOnUiThread(() -> ((TextView) window.rootView.findViewById(R.id.floatTime)).setTextColor(fontColor));
                                // follow_font_color defaults to true, and the float time then
                                // shows plain text in the font colour just set; continue ends this
                                // tick.
                                if (prefs.preferences.getBoolean("follow_font_color", true)) {
                                    activity.runOnUiThread(new FloatTimeUpdater(clockThread, timeText, 1));
                                    continue;
                                }
                                // Otherwise the float copy gets its own millisecond span over the
                                // same range as the row clock, coloured by
                                // float_million_second_color, white by default.
                                SpannableString floatSpannable = new SpannableString(timeText);
                                floatSpannable.setSpan(new ForegroundColorSpan(clockThread.getColor("float_million_second_color", "white")),
                                        millisStart, timeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                activity.runOnUiThread(new app.clock.ActionRunnable(clockThread, floatSpannable, 15));
                                continue;
                            }
                            // Reached only when float_window_type isn't "0".
                            activity.runOnUiThread(new FloatTimeUpdater(clockThread, timeText, 0));
                        }
                    }
                }
                return;
            }
            default: {
                ClockThread clockThread = this.thread;
                ClockViewModel viewModel = clockThread.viewModel;
                FragmentActivity activity = this.activity;
                String host = clockThread.host;
                // A row with a host measures real round trips; a row without one only reports 0
                // every 500 ms.
                if (host != null) {
                    while (!Thread.currentThread().isInterrupted()) {
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            return;
                        }
                        // The timestamp is taken before the request, so the result covers the full
                        // round trip.
                        long currentTimeMillis = System.currentTimeMillis();
                        boolean reached = true;
                        try {
                            NetUtil.request(host);
                        } catch (IOException e) {
                            // a site that cannot be reached shows a delay of 0
                            reached = false;
                        }
                        // Example: a 180 ms round trip with offset 30 stores "150". The offset is
                        // subtracted even when this makes the value negative.
                        clockThread.elapsedText = reached ? String.valueOf(System.currentTimeMillis() - currentTimeMillis - clockThread.offset) : "0";
                        // With no connection every row, selected or not, posts 0 to the shared
                        // delay.
                        if (!NetUtil.isConnected(activity)) {
                            viewModel.getDelay().postValue("0");
                        } else if (clockThread.selected) {
                            viewModel.getDelay().postValue(clockThread.elapsedText);
                        }
                        // A fresh kind 0 task refreshes this row's own delay label on the UI
                        // thread each round.
                        activity.runOnUiThread(new ClockTask(clockThread, activity, 0));
                    }
                } else {
                    while (!Thread.currentThread().isInterrupted()) {
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            return;
                        }
                        if (clockThread.selected) {
                            viewModel.getDelay().postValue("0");
                        }
                        // Kind 1 shows elapsedText on the label, and this loop never writes it.
                        activity.runOnUiThread(new ClockTask(clockThread, activity, 1));
                    }
                }
                return;
            }
        }
    }
}
