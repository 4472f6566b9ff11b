package app.dialog;

/** Marks the screen that RepeatDialog's confirm writes the repeat and remark into. */
public interface RepeatConfirmListener {
}
