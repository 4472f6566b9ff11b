/*
 * Holds one clock row's state: its host, its two text views, the activity-scoped view model and
 * the values that the worker loops and UI tasks share. The constructor calls observe, so it must
 * run on the main thread. It ties two observers to the fragment's lifecycle, and these keep offset
 * and millisColored in step with the view model. run starts the workers on their own threads and
 * records each one in workers.
 */
package app.clock.ui;

import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import storage.PrefsManager;
import viewmodel.ClockViewModel;

public final class ClockThread extends Thread {
    /**
     * Added to local time in the clock text of rows with a host.
     */
    public long baseTime;
    public final Fragment fragment;
    public final String host;
    public final TextView speedView;
    public final TextView timeView;
    public final PrefsManager prefs;
    /**
     * Checked by both worker loops; only a selected row posts to the shared view model.
     */
    public boolean selected = false;
    public final ClockViewModel viewModel;

    /**
     * Milliseconds added to the shown time and subtracted from the measured delay; written by the
     * delayOffset observer on the main thread.
     */
    public volatile int offset = 0;
    public String elapsedText;
    /**
     * Read by the clock loop on every tick to decide whether style 0 colours the milliseconds.
     */
    public volatile boolean millisColored = false;
    // The worker threads that run() starts, interrupted when the home tab is destroyed
    public final List<Thread> workers = new CopyOnWriteArrayList<>();

    public ClockThread(Fragment fragment, String host, TextView timeView, TextView speedView) {
        this.host = host;
        this.viewModel = new ViewModelProvider(fragment.requireActivity()).get(ClockViewModel.class);
        this.timeView = timeView;
        this.speedView = speedView;
        this.fragment = fragment;
        this.prefs = PrefsManager.getInstance(fragment.requireContext());
        ClockViewModel clockViewModel = this.viewModel;
        if (clockViewModel.delayOffset == null) {
            clockViewModel.delayOffset = new MutableLiveData();
        }
        clockViewModel.delayOffset.observe(fragment, new ValueObserver(this, 0));
        if (clockViewModel.clockFontColor == null) {
            clockViewModel.clockFontColor = new MutableLiveData();
        }
        clockViewModel.clockFontColor.observe(fragment, new ValueObserver(this, 1));
    }

    // Reads a colour setting: a known colour name or a hex value without '#'
    public final int getColor(String key, String defaultColor) {
        return colorOf(this.prefs.preferences.getString(key, defaultColor));
    }

    // A colour setting's value: one of six colour names, or a hex value without '#'
    public static int colorOf(String name) {
        switch (name) {
            case "yellow":
                return -12800;
            case "red":
                return -49871;
            case "green":
                return -13318053;
            case "black":
                return Color.BLACK;
            case "white":
                return Color.WHITE;
            case "blue":
                return -16621058;
            default:
                // Any other value is parsed as hex, e.g. "00ff00" becomes "#00ff00";
                // Color.parseColor throws IllegalArgumentException for text it can't parse.
                return Color.parseColor("#" + name);
        }
    }

    @Override
    public final void run() {
        // Starts the workers and returns at once. The ActivityTaskRunner (kind 17), which measures
        // baseTime, starts only for rows with a host.
        FragmentActivity activity = this.fragment.requireActivity();
        if (this.host != null) {
            startWorker(new app.clock.ActivityTaskRunner(17, this));
        }
        startWorker(new ClockTask(this, activity, 2));
        startWorker(new ClockTask(this, activity, 3));
    }

    private void startWorker(Runnable task) {
        // The worker is added to the list before it starts, so interrupting the list reaches it.
        Thread worker = new Thread(task);
        this.workers.add(worker);
        worker.start();
    }
}
