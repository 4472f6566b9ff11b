/*
 * Sets the floating clock's time view to the given text; CountDownRunnable queues it on the UI
 * thread with type 0 or 1.
 */
package app.buylist;

import com.fd.clock.R;

import app.clock.AppState;

public final class FloatTextRunnable implements Runnable {
    public final HomeTimeFragment fragment;
    public final int type;
    public final String text;

    public FloatTextRunnable(HomeTimeFragment fragment, String text, int type) {
        this.type = type;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so type does not change the result.
        switch (this.type) {
            case 0:
                AppState.getFloatClock(this.fragment.getContext()).setText(R.id.floatTime, this.text);
                return;
            default:
                AppState.getFloatClock(this.fragment.getContext()).setText(R.id.floatTime, this.text);
                return;
        }
    }
}
