package fendedor.ios.widget.topwidgets.ui.activity.screentime;

/**
 * The injector Hilt would generate for AddScreenTimeActivity's activity component.
 */
public interface AddScreenTimeActivity_GeneratedInjector {
    void injectAddScreenTimeActivity(AddScreenTimeActivity activity);
}
