package fendedor.ios.widget.topwidgets.ui.activity.clock;

/** The inject method Hilt's processor generates for {@link AddClockActivity}, which Hilt_AddClockActivity's listener calls. */
public interface AddClockActivity_GeneratedInjector {
    void injectAddClockActivity(AddClockActivity activity);
}
