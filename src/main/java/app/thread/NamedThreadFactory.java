/*
 * Makes threads for a pool. Each runnable is wrapped in a WrappedRunnable that also holds this
 * factory, the thread itself comes from the SimpleThreadFactory, and the thread is then named
 * "glide-<prefix>-thread-<n>". With the prefix "source", the first two threads are
 * glide-source-thread-0 and glide-source-thread-1.
 */
package app.thread;

import app.task.WrappedRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final SimpleThreadFactory factory;

    public final String namePrefix;

    public final ThreadPolicy policy;

    /**
     * getAndIncrement returns each number to only one caller, so threads made at the same time
     * still get distinct names. Numbering starts at 0 for each factory.
     */
    public final AtomicInteger
            threadCount = new AtomicInteger();

    public final boolean daemon;

    public NamedThreadFactory(SimpleThreadFactory threadFactory, String prefix, boolean isDaemon) {
        // Every instance gets ThreadPolicy.DEFAULT; the constructor has no way to pass another
        // policy.
        this.policy = ThreadPolicy.DEFAULT;
        this.factory = threadFactory;
        this.namePrefix = prefix;
        this.daemon = isDaemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        WrappedRunnable wrapped = new WrappedRunnable(
                this, runnable);
        Thread thread = factory.newThread(wrapped);
        thread.setName("glide-" + namePrefix + "-thread-" + threadCount.getAndIncrement());
        return thread;
    }
}
