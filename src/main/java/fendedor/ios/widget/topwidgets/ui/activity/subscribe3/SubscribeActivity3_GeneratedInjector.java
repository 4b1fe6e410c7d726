package fendedor.ios.widget.topwidgets.ui.activity.subscribe3;

/** The inject method Hilt's processor generates for {@link SubscribeActivity3}, which Hilt_SubscribeActivity3's listener calls. */
public interface SubscribeActivity3_GeneratedInjector {
    void injectSubscribeActivity3(SubscribeActivity3 activity);
}
