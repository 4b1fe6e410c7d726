package fendedor.ios.widget.topwidgets.ui.activity.music;

/**
 * The injector Hilt would generate for AddMusicActivity's activity component.
 */
public interface AddMusicActivity_GeneratedInjector {
    void injectAddMusicActivity(AddMusicActivity activity);
}
