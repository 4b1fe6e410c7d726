package fendedor.ios.widget.topwidgets.ui.activity.photo;

/** The inject method Hilt's processor generates for {@link AddPhotoActivity}, which Hilt_AddPhotoActivity's listener calls. */
public interface AddPhotoActivity_GeneratedInjector {
    void injectAddPhotoActivity(AddPhotoActivity activity);
}
