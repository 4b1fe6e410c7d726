package battery

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import dagger.hilt.internal.UnsafeCasts
import fendedor.ios.widget.topwidgets.ui.activity.icon.preview.Hilt_IconPreviewActivity
import fendedor.ios.widget.topwidgets.ui.activity.icon.preview.IconPreviewActivity_GeneratedInjector

/**
 * The context listener that Hilt's generated activity base adds in its constructor: once the
 * context is available it injects the activity through Hilt's generated component, once.
 */
class AddBatteryContextListener(private val activity: Any, private val index: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // Index 1: the icon pack preview screen.
        if (index == 1) {
            val preview = activity as Hilt_IconPreviewActivity
            if (!preview.injected) {
                preview.injected = true
                (preview.generatedComponent() as IconPreviewActivity_GeneratedInjector)
                    .injectIconPreviewActivity(UnsafeCasts.unsafeCast(preview))
            }
        }
    }
}
