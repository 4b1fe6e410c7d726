package fendedor.ios.widget.topwidgets.ui.activity.loading2;

/** The inject method Hilt's processor generates for {@link LoadingActivity2}, which Hilt_LoadingActivity2's listener calls. */
public interface LoadingActivity2_GeneratedInjector {
    void injectLoadingActivity2(LoadingActivity2 activity);
}
