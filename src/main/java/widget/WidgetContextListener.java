/*
 * Field-injects the loading or main activity the first time its context becomes available. The int
 * kind decides which base the stored Object is cast back to, so the constructor used and the kind
 * passed must agree, or the cast throws ClassCastException. Each branch sets the base's injected
 * flag before calling its injector, so a repeated callback injects nothing.
 */
package widget;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.loading.Hilt_LoadingActivity;
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity;
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity_GeneratedInjector;
import fendedor.ios.widget.topwidgets.ui.activity.main.Hilt_MainActivity2;
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2;
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_LoadingActivity} (kind 0) and {@link Hilt_MainActivity2}
 * (kind 1), one class as R8 merged them: injects the activity once, through the component its base builds.
 */
public final class WidgetContextListener implements OnContextAvailableListener {
    /**
     * Held as Object because either base type may be stored here; each branch casts it back.
     */
    private final Object activity;
    private final int kind;

    public WidgetContextListener(Hilt_LoadingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public WidgetContextListener(Hilt_MainActivity2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Only 0 selects the loading branch; every other value, not just 1, takes the
        // main-activity branch.
        if (kind == 0) {
            Hilt_LoadingActivity loading = (Hilt_LoadingActivity) activity;
            if (!loading.injected) {
                loading.injected = true;
                ((LoadingActivity_GeneratedInjector) loading.generatedComponent())
                        .injectLoadingActivity(UnsafeCasts.<LoadingActivity>unsafeCast(loading));
            }
        } else {
            Hilt_MainActivity2 main = (Hilt_MainActivity2) activity;
            if (!main.injected) {
                main.injected = true;
                ((MainActivity2_GeneratedInjector) main.generatedComponent())
                        .injectMainActivity2(UnsafeCasts.<MainActivity2>unsafeCast(main));
            }
        }
    }
}
