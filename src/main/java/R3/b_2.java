package R3;

import P3.v_2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class b_2 implements a_2 {

    // Handler on the main looper.
    public final Handler b = new Handler(Looper.getMainLooper());
    // Executor that posts to the main thread.
    public final a c = new a();
    // Serial executor over the given service.
    public final v_2 a;

    public b_2(ExecutorService executorService) {
        this.a = new v_2(executorService);
    }

    /**
     * Each command is posted to the main-looper handler, so commands run on the main thread in
     * posting order.
     */
    public final class a implements Executor {

        @Override
        public final void execute(Runnable command) {
            b.post(command);
        }
    }
}
