package listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.weather.Hilt_AddWeatherActivity;
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherActivity;
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherActivity_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_AddWeatherActivity}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 * The index the base passes (R8 merged listeners by index) is not needed: this one serves one screen.
 */
public final class IndexedContextListener implements OnContextAvailableListener {
    private final Hilt_AddWeatherActivity activity;
    public IndexedContextListener(Hilt_AddWeatherActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AddWeatherActivity_GeneratedInjector) activity.generatedComponent())
                    .injectAddWeatherActivity(UnsafeCasts.<AddWeatherActivity>unsafeCast(activity));
        }
    }
}
