package fendedor.ios.widget.topwidgets.ui.activity.loading;

/** The inject method Hilt's processor generates for {@link LoadingActivity}, which Hilt_LoadingActivity's listener calls. */
public interface LoadingActivity_GeneratedInjector {
    void injectLoadingActivity(LoadingActivity activity);
}
