package controlcentersupport

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import dagger.hilt.internal.UnsafeCasts
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity_GeneratedInjector
import fendedor.ios.widget.topwidgets.ui.activity.icon.Hilt_CustomIconSetupActivity

/**
 * The context listener that Hilt's generated activity base adds in its constructor: once the
 * context is available it injects the activity through Hilt's generated component, once.
 */
class ControlCenterListContextListener(private val activity: Any, private val index: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // Index 1: the custom-icon setup screen.
        if (index == 1) {
            val setup = activity as Hilt_CustomIconSetupActivity
            if (!setup.injected) {
                setup.injected = true
                (setup.generatedComponent() as CustomIconSetupActivity_GeneratedInjector)
                    .injectCustomIconSetupActivity(UnsafeCasts.unsafeCast(setup))
            }
        }
    }
}
