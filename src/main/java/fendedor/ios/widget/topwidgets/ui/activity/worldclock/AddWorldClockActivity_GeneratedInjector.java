package fendedor.ios.widget.topwidgets.ui.activity.worldclock;

/**
 * The injector Hilt would generate for AddWorldClockActivity's activity component.
 */
public interface AddWorldClockActivity_GeneratedInjector {
    void injectAddWorldClockActivity(Hilt_AddWorldClockActivity activity);
}
