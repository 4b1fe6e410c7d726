package fendedor.ios.widget.topwidgets.ui.activity.theme.preview;

/** The inject method Hilt's processor generates for {@link ThemePreviewActivity}, which Hilt_ThemePreviewActivity's listener calls. */
public interface ThemePreviewActivity_GeneratedInjector {
    void injectThemePreviewActivity(ThemePreviewActivity activity);
}
