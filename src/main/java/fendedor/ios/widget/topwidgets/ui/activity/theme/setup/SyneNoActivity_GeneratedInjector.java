package fendedor.ios.widget.topwidgets.ui.activity.theme.setup;

/** The inject method Hilt's processor generates for {@link SyneNoActivity}, which Hilt_SyneNoActivity's listener calls. */
public interface SyneNoActivity_GeneratedInjector {
    void injectSyneNoActivity(SyneNoActivity activity);
}
