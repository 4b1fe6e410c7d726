package fendedor.ios.widget.topwidgets.ui.activity.weather;

/** The inject method Hilt's processor generates for {@link AddWeatherActivity}, which Hilt_AddWeatherActivity's listener calls. */
public interface AddWeatherActivity_GeneratedInjector {
    void injectAddWeatherActivity(AddWeatherActivity activity);
}
