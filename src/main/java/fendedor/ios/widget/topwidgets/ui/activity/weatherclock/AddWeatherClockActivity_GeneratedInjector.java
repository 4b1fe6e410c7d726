package fendedor.ios.widget.topwidgets.ui.activity.weatherclock;

/**
 * The injector Hilt would generate for AddWeatherClockActivity's activity component.
 */
public interface AddWeatherClockActivity_GeneratedInjector {
    void injectAddWeatherClockActivity(Hilt_AddWeatherClockActivity activity);
}
