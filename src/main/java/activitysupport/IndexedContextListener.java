/*
 * One OnContextAvailableListener serves two Hilt activity bases, picked by kind. On the callback
 * it casts the held activity to the matching base; if that base is not yet injected, it casts the
 * base's generatedComponent() to the injector and injects the activity. The injected flag on each
 * base makes later callbacks do nothing.
 */
package activitysupport;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.crop.Hilt_CropActivity2;
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropActivity2;
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropActivity2_GeneratedInjector;
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity2;
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity2_GeneratedInjector;
import fendedor.ios.widget.topwidgets.ui.activity.icon.Hilt_CustomIconSetupActivity2;

/**
 * Hilt's context-available hook of the bases that R8 merged by index (1: {@link Hilt_CropActivity2}, 2:
 * {@link Hilt_CustomIconSetupActivity2}): injects the activity once, through the component the base's
 * ActivityComponentManager builds.
 */
public final class IndexedContextListener implements OnContextAvailableListener {
    private final ComponentActivity activity;
    /**
     * 2 picks the icon-setup base; any other value is treated as the crop base, so a kind that
     * does not match the activity fails with ClassCastException.
     */
    private final int kind;

    public IndexedContextListener(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (kind == 2) {
            Hilt_CustomIconSetupActivity2 setup = (Hilt_CustomIconSetupActivity2) activity;
            if (!setup.injected) {
                // Set before injecting, so a second callback skips injection; the flag stays set
                // even if injection throws.
                setup.injected = true;
                ((CustomIconSetupActivity2_GeneratedInjector) setup.generatedComponent())
                        .injectCustomIconSetupActivity2(UnsafeCasts.<CustomIconSetupActivity2>unsafeCast(setup));
            }
        } else {
            Hilt_CropActivity2 crop = (Hilt_CropActivity2) activity;
            if (!crop.injected) {
                crop.injected = true;
                ((CropActivity2_GeneratedInjector) crop.generatedComponent())
                        .injectCropActivity2(UnsafeCasts.<CropActivity2>unsafeCast(crop));
            }
        }
    }
}
