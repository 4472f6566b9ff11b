package app.load;

import floatwindow.FloatWindow;
import floatwindow.WindowClickAction;

/**
 * Click on the float clock's floatCancel: closes the window. Kind 3 is set by the widget tab's
 * float style choice, kind 14 by the home tab's float button.
 */
public final class ClickAction implements WindowClickAction {
    public final int kind;

    public ClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(FloatWindow window) {
        window.cancel();
    }
}
