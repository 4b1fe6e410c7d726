/*
 * Once the map screen's context is available, gives that activity to its Hilt component so its
 * fields are injected.
 */
package map;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.map.Hilt_MapActivity;
import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity;
import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_MapActivity}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 */
public final class MapContextListener implements OnContextAvailableListener {
    /**
     * The map screen this hook serves. It is held for as long as the listener lives.
     */
    private final Hilt_MapActivity activity;
    public MapContextListener(Hilt_MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Checking and then setting the flag keeps later calls from injecting the screen twice.
        // The flag is set before the inject call, so a failing inject is not repeated.
        if (!activity.injected) {
            activity.injected = true;
            ((MapActivity_GeneratedInjector) activity.generatedComponent())
                    .injectMapActivity(UnsafeCasts.<MapActivity>unsafeCast(activity));
        }
    }
}
