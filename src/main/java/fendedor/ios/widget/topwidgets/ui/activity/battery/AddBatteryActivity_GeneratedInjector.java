package fendedor.ios.widget.topwidgets.ui.activity.battery;

/**
 * The injector Hilt would generate for AddBatteryActivity's activity component.
 */
public interface AddBatteryActivity_GeneratedInjector {
    void injectAddBatteryActivity(Hilt_AddBatteryActivity activity);
}
