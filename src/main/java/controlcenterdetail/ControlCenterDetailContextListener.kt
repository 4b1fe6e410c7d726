package controlcenterdetail

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import fendedor.ios.widget.topwidgets.ui.activity.controlcenter.detail.ControlCenterDetailActivity
import fendedor.ios.widget.topwidgets.ui.activity.controlcenter.detail.Hilt_ControlCenterDetailActivity

/** What Hilt's processor would generate: the injector of the control-center detail screen. */
interface ControlCenterDetailActivity_GeneratedInjector {
    fun injectControlCenterDetailActivity(activity: ControlCenterDetailActivity)
}

/** Injects the activity once, when its context becomes available (Hilt's generated listener). */
class ControlCenterDetailContextListener(private val activity: Hilt_ControlCenterDetailActivity) :
    OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as ControlCenterDetailActivity_GeneratedInjector)
                .injectControlCenterDetailActivity(activity as ControlCenterDetailActivity)
        }
    }
}
