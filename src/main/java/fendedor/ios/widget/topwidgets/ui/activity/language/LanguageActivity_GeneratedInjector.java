package fendedor.ios.widget.topwidgets.ui.activity.language;

/** The inject method Hilt's processor generates for {@link LanguageActivity}, which Hilt_LanguageActivity's listener calls. */
public interface LanguageActivity_GeneratedInjector {
    void injectLanguageActivity(LanguageActivity activity);
}
