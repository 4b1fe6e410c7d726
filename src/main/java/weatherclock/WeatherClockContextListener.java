package weatherclock;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.weatherclock.Hilt_AddWeatherClockActivity;
import fendedor.ios.widget.topwidgets.ui.activity.weatherclock.AddWeatherClockActivity_GeneratedInjector;

/**
 * Injects AddWeatherClockActivity once its context is available, as Hilt's generated base does: once, through the
 * activity component (which needs a Hilt application).
 */
public final class WeatherClockContextListener implements OnContextAvailableListener {
    private final Hilt_AddWeatherClockActivity activity;
    public WeatherClockContextListener(Hilt_AddWeatherClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AddWeatherClockActivity_GeneratedInjector) activity.generatedComponent()).injectAddWeatherClockActivity(UnsafeCasts.<Hilt_AddWeatherClockActivity>unsafeCast(activity));
        }
    }
}
