package fendedor.ios.widget.topwidgets.ui.activity.map;

/** The inject method Hilt's processor generates for {@link MapActivity}, which Hilt_MapActivity's listener calls. */
public interface MapActivity_GeneratedInjector {
    void injectMapActivity(MapActivity activity);
}
