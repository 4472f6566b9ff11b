package action;

import android.media.Ringtone;

import floatwindow.FloatWindow;
import floatwindow.WindowClickAction;

/** A tap on the alarm window: stops the ringtone and the vibration loop, closes the window. */
public final class AlarmClickAction implements WindowClickAction {
    public final boolean[] shown;
    public final Ringtone ringtone;
    public final int kind;
    public final boolean flag;

    public AlarmClickAction(boolean[] shown, Ringtone ringtone, int kind, boolean flag) {
        this.shown = shown;
        this.ringtone = ringtone;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onClick(FloatWindow window) {
        if (ringtone != null) {
            ringtone.stop();
        }
        shown[0] = false;
        window.cancel();
    }
}
