package app.clock.ui;

/** The alarm list screen; a deleted row makes it load the list again. */
public interface AlarmItemListener {
    void loadAlarms();
}
