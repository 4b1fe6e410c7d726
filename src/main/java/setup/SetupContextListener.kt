package setup

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import dagger.hilt.internal.UnsafeCasts
import fendedor.ios.widget.topwidgets.ui.activity.icon.setup.Hilt_IconSetupActivity
import fendedor.ios.widget.topwidgets.ui.activity.icon.setup.IconSetupActivity_GeneratedInjector

/**
 * The context listener that Hilt's generated activity base adds in its constructor: once the
 * context is available it injects the activity through Hilt's generated component, once.
 */
class SetupContextListener(private val activity: Hilt_IconSetupActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as IconSetupActivity_GeneratedInjector)
                .injectIconSetupActivity(UnsafeCasts.unsafeCast(activity))
        }
    }
}
