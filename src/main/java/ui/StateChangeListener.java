package ui;

/**
 * Told when a SlideDeleteLayout opens or closes (setOnStateChangeListener).
 */
public interface StateChangeListener {
}
