package app.dialog;

/** Marks the screen that RingBottomSheetDialog's confirm writes the chosen ring into. */
public interface RingConfirmListener {
}
