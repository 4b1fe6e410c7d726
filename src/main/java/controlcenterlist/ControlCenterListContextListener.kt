package controlcenterlist

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import fendedor.ios.widget.topwidgets.ui.activity.controlcenter.list.Hilt_ControlCenterListActivity

/** What Hilt's processor would generate: the injector of the control-center list screen. */
interface ControlCenterListActivity_GeneratedInjector {
    fun injectControlCenterListActivity(activity: Hilt_ControlCenterListActivity)
}

/** Injects the activity once, when its context becomes available (Hilt's generated listener). */
class ControlCenterListContextListener(private val activity: Hilt_ControlCenterListActivity, private val kind: Int) :
    OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as ControlCenterListActivity_GeneratedInjector)
                .injectControlCenterListActivity(activity)
        }
    }
}
