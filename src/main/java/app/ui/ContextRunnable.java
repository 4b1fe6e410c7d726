package app.ui;

import android.content.Context;

import com.my.target.Z_2;

/**
 * Hands the context to the owner, then runs the owner's follow-up step.
 */
public final class ContextRunnable implements Runnable {

    public final Z_2 owner;
    public final Context context;

    public ContextRunnable(Z_2 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        Z_2 owner = this.owner;
        // Order matters: the context is handed over with e(context) before d() runs.
        owner.e(context);
        owner.d();
    }
}
