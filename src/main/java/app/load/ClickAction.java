package app.load;

import floatwindow.FloatViewFinder;
import floatwindow.Launcher;

/**
 * Click on the float clock's floatCancel: closes the window. Kind 3 is set by the widget tab's
 * float style choice, kind 14 by the home tab's float button.
 */
public final class ClickAction implements Launcher {
    public final int kind;

    public ClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void launchActivity(FloatViewFinder finder) {
        finder.cancel();
    }
}
