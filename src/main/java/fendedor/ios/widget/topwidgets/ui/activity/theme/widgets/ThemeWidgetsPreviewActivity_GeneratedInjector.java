package fendedor.ios.widget.topwidgets.ui.activity.theme.widgets;

/** The inject method Hilt's processor generates for {@link ThemeWidgetsPreviewActivity}, which Hilt_ThemeWidgetsPreviewActivity's listener calls. */
public interface ThemeWidgetsPreviewActivity_GeneratedInjector {
    void injectThemeWidgetsPreviewActivity(ThemeWidgetsPreviewActivity activity);
}
