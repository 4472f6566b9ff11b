package app.clock.ui;

import com.fd.clock.R;

import app.clock.AppState;

/**
 * Posted to the UI thread to write the clock text into the floating window. Both kinds do the same
 * thing.
 */
public final class FloatTimeUpdater implements Runnable {
    public final int kind;
    public final ClockThread thread;
    public final String time;

    public FloatTimeUpdater(ClockThread clockThread, String str, int kind) {
        this.kind = kind;
        this.thread = clockThread;
        this.time = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ClockThread clockThread = this.thread;
                // Must run on the UI thread, because it changes a view.
                AppState.getFloatClock(clockThread.fragment.requireActivity()).setText(R.id.floatTime, this.time);
                break;
            default:
                ClockThread clockThread2 = this.thread;
                AppState.getFloatClock(clockThread2.fragment.requireActivity()).setText(R.id.floatTime, this.time);
                break;
        }
    }
}
