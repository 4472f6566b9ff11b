/*
 * Runs on the UI thread, posted by the clock loop on each tick, and writes the row's time view
 * from that tick's timestamp.
 */
package app.clock.ui;

import util.DateFormatter;

public final class TimeTextUpdater implements Runnable {
    public final int kind;
    public final ClockThread thread;
    public final long time;

    public TimeTextUpdater(ClockThread clockThread, long time, int kind) {
        this.kind = kind;
        this.thread = clockThread;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0, used for rows with a host, adds baseTime and offset: e.g. baseTime 250
                // and offset -50 shift the shown time 200 ms ahead.
                this.thread.timeView.setText(DateFormatter.format(this.time + this.thread.baseTime + this.thread.offset, "HH:mm:ss.S"));
                break;
            default:
                // Any other kind adds only the offset.
                this.thread.timeView.setText(DateFormatter.format(this.time + this.thread.offset, "HH:mm:ss.S"));
                break;
        }
    }
}
