package floatwindow;

/** A click on a view of a floating window; it gets the window. */
public interface Launcher {
    void launchActivity(FloatViewFinder finder);
}
