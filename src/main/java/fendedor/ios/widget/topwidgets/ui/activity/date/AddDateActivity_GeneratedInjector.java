package fendedor.ios.widget.topwidgets.ui.activity.date;

/**
 * The injector Hilt would generate for AddDateActivity's activity component.
 */
public interface AddDateActivity_GeneratedInjector {
    void injectAddDateActivity(AddDateActivity activity);
}
