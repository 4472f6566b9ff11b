package floatwindow;

/** A click on a view of a floating window; it gets the window. */
public interface WindowClickAction {
    void onClick(FloatWindow window);
}
