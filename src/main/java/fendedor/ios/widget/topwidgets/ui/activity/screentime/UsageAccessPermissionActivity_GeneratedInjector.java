package fendedor.ios.widget.topwidgets.ui.activity.screentime;

/**
 * The injector Hilt would generate for UsageAccessPermissionActivity's activity component.
 */
public interface UsageAccessPermissionActivity_GeneratedInjector {
    void injectUsageAccessPermissionActivity(Hilt_UsageAccessPermissionActivity activity);
}
