package fendedor.ios.widget.topwidgets.ui.activity.crop;

/** The inject method Hilt's processor generates for {@link CropActivity2}, which Hilt_CropActivity2's listener calls. */
public interface CropActivity2_GeneratedInjector {
    void injectCropActivity2(CropActivity2 activity);
}
