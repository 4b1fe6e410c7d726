package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen;

/** The inject method Hilt's processor generates for {@link AddDistanceActivity}, which Hilt_AddDistanceActivity's listener calls. */
public interface AddDistanceActivity_GeneratedInjector {
    void injectAddDistanceActivity(AddDistanceActivity activity);
}
