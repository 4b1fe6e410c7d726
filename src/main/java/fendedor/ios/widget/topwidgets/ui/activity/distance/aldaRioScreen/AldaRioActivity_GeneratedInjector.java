package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen;

/** The inject method Hilt's processor generates for {@link AldaRioActivity}, which Hilt_AldaRioActivity's listener calls. */
public interface AldaRioActivity_GeneratedInjector {
    void injectAldaRioActivity(AldaRioActivity activity);
}
