package app.clock.ui;

import androidx.lifecycle.Observer;

/**
 * Copies view-model changes into a ClockThread.
 */
public final class ValueObserver implements Observer {
    // 0 observes the time offset, any other value the millisecond setting
    public final int kind;
    public final ClockThread thread;

    public ValueObserver(ClockThread clockThread, int kind) {
        this.kind = kind;
        this.thread = clockThread;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                // The value must be a non-null Integer, or unboxing throws.
                this.thread.offset = (Integer) value;
                break;
            default:
                // False (the milliseconds take their own colour) sets millisColored, true clears it.
                this.thread.millisColored = !(Boolean) value;
                break;
        }
    }
}
