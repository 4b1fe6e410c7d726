package activitysupport

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import dagger.hilt.internal.UnsafeCasts
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity2_GeneratedInjector
import fendedor.ios.widget.topwidgets.ui.activity.icon.Hilt_CustomIconSetupActivity2

/**
 * The context listener that Hilt's generated activity base adds in its constructor: once the
 * context is available it injects the activity through Hilt's generated component, once.
 */
class IndexedContextListener(private val activity: Any, private val index: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // Index 2: the second custom-icon setup screen.
        if (index == 2) {
            val setup = activity as Hilt_CustomIconSetupActivity2
            if (!setup.injected) {
                setup.injected = true
                (setup.generatedComponent() as CustomIconSetupActivity2_GeneratedInjector)
                    .injectCustomIconSetupActivity2(UnsafeCasts.unsafeCast(setup))
            }
        }
    }
}
