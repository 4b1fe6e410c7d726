/*
 * Wraps a task so the thread running it first resets its own priority to the default level, then
 * runs the wrapped task on that same thread.
 */
package app.gms.executor;

import android.os.Process;

public final class PriorityRunnable implements Runnable {

    public final Runnable delegate;

    public PriorityRunnable(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        this.delegate.run();
    }
}
