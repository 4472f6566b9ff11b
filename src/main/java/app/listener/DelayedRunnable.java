package app.listener;

/** The app's delayed and looping steps, told apart by kind. */
public final class DelayedRunnable implements Runnable {

    public final int kind;
    public final Object owner;

    public DelayedRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            // 12 and 14: the privacy and agreement pages, which have no later step
            default:
                break;
        }
    }
}
