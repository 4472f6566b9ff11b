package floatwindow;

/** Runs a window step on the main thread: kind 1 applies the params, kind 2 shows the window. */
public final class FloatAction implements Runnable {
    public final FloatWindow window;
    public final int kind;

    public FloatAction(FloatWindow window, int kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            window.update();
        } else {
            window.show();
        }
    }
}
