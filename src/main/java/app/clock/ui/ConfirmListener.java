package app.clock.ui;

/**
 * Receiver of TimeUnitDialog's confirm: the dialog saves the chosen units and has the receiver
 * (the home tab) apply the new time format.
 */
public interface ConfirmListener {
}
