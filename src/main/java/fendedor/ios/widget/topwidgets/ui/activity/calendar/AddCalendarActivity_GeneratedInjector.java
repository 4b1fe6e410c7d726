package fendedor.ios.widget.topwidgets.ui.activity.calendar;

/** The inject method Hilt's processor generates for {@link AddCalendarActivity}, which Hilt_AddCalendarActivity's listener calls. */
public interface AddCalendarActivity_GeneratedInjector {
    void injectAddCalendarActivity(AddCalendarActivity activity);
}
