/*
 * Lets code that expects an Executor submit work to a zzi built on the supplied Looper: execute
 * hands each task to that object's post method.
 */
package app.gms.executor;

import android.os.Looper;

import com.google.android.gms.internal.common.zzi;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {

    public final zzi handler;

    public HandlerExecutor(Looper looper) {
        this.handler = new zzi(looper);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
