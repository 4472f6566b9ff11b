package ui;

/**
 * The host of a plugin.Tab: TabAnimatorListener hands it the chosen mode once the slide ends.
 */
public interface ClickHost {
}
