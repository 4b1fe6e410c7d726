package fendedor.ios.widget.topwidgets.ui.activity.picker;

/** The inject method Hilt's processor generates for {@link PickerActivity}, which Hilt_PickerActivity's listener calls. */
public interface PickerActivity_GeneratedInjector {
    void injectPickerActivity(PickerActivity activity);
}
