package fendedor.ios.widget.topwidgets.ui.activity.theme.setupsuccess;

/** The inject method Hilt's processor generates for {@link SyneNoSuccessActivity}, which Hilt_SyneNoSuccessActivity's listener calls. */
public interface SyneNoSuccessActivity_GeneratedInjector {
    void injectSyneNoSuccessActivity(SyneNoSuccessActivity activity);
}
