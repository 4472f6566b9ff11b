/*
 * Creates each thread as a WorkerThread that runs the given runnable, with no name or other
 * settings applied.
 */
package app.thread;

import app.worker.WorkerThread;

import java.util.concurrent.ThreadFactory;

public final class SimpleThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        return new WorkerThread(r);
    }
}
