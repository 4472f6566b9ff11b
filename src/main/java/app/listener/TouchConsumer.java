/*
 * Touch listener that consumes every touch except in mode 1, where it returns false so the view
 * and its parents still handle the event.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener
{
    public TouchConsumer(int mode) {
        this.mode = mode;
    }
    public final int mode;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                return true;
            case 1:
                return false;
            default:
                return true;
        }
    }
}
