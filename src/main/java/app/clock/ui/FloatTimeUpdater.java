/*
 * Posted to the UI thread by the clock loop, it writes one already formatted time string into the
 * floating clock's time view; the kind picks a branch, and each branch writes the same view with
 * the same text.
 */
package app.clock.ui;

import com.fd.clock.R;

import app.clock.AppState;

public final class FloatTimeUpdater implements Runnable {
    public final int kind;
    public final ClockThread thread;
    public final String time;

    public FloatTimeUpdater(ClockThread clockThread, String time, int kind) {
        this.kind = kind;
        this.thread = clockThread;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppState.getFloatClock(thread.fragment.requireActivity()).setText(R.id.floatTime, this.time);
                break;
            default:
                AppState.getFloatClock(thread.fragment.requireActivity()).setText(R.id.floatTime, this.time);
                break;
        }
    }
}
