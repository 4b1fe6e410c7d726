package fendedor.ios.widget.topwidgets.ui.activity.xpanel;

/** The inject method Hilt's processor generates for {@link AddXPanelActivity}, which Hilt_AddXPanelActivity's listener calls. */
public interface AddXPanelActivity_GeneratedInjector {
    void injectAddXPanelActivity(AddXPanelActivity activity);
}
