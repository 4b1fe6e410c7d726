package fendedor.ios.widget.topwidgets.ui.activity.gif;

/**
 * The injector Hilt would generate for AddGifActivity's activity component.
 */
public interface AddGifActivity_GeneratedInjector {
    void injectAddGifActivity(AddGifActivity activity);
}
