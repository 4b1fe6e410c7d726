package fendedor.ios.widget.topwidgets.ui.activity.main;

/** The inject method Hilt's processor generates for {@link MainActivity2}, which Hilt_MainActivity2's listener calls. */
public interface MainActivity2_GeneratedInjector {
    void injectMainActivity2(MainActivity2 activity);
}
