package fendedor.ios.widget.topwidgets.ui.activity.setting;

/** The inject method Hilt's processor generates for {@link SettingActivity}, which Hilt_SettingActivity's listener calls. */
public interface SettingActivity_GeneratedInjector {
    void injectSettingActivity(SettingActivity activity);
}
