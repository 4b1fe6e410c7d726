/*
 * Produces threads from the platform default factory, wrapping each task in a PriorityRunnable and
 * naming the thread with the fixed prefix and a running counter.
 */
package app.gms.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter = new AtomicInteger();
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadPrefix = "GAC_Transform";

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        PriorityRunnable priorityRunnable = new PriorityRunnable(runnable);
        Thread th = this.defaultFactory.newThread(priorityRunnable);
        // getAndIncrement is atomic and returns the value before the increment, so concurrent
        // calls get distinct numbers: the first thread is GAC_Transform[0], the next
        // GAC_Transform[1].
        int andIncrement = this.threadCounter.getAndIncrement();
        th.setName(this.threadPrefix + "[" + andIncrement + "]");
        return th;
    }
}
