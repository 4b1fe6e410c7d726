package iconeditsupport

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import dagger.hilt.internal.UnsafeCasts
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconEditActivity_GeneratedInjector
import fendedor.ios.widget.topwidgets.ui.activity.icon.Hilt_CustomIconEditActivity

/**
 * The context listener that Hilt's generated activity base adds in its constructor: once the
 * context is available it injects the activity through Hilt's generated component, once.
 */
class IconEditContextListener(private val activity: Hilt_CustomIconEditActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as CustomIconEditActivity_GeneratedInjector)
                .injectCustomIconEditActivity(UnsafeCasts.unsafeCast(activity))
        }
    }
}
