package floatwindow;

/** Runs a window step on the main thread: kind 1 applies the params, kind 2 shows the window. */
public final class FloatAction implements Runnable {
    public final FloatViewFinder finder;
    public final int kind;

    public FloatAction(FloatViewFinder finder, int kind) {
        this.finder = finder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            finder.update();
        } else {
            finder.show();
        }
    }
}
