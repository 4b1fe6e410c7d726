package mapui

import android.view.View
import fendedor.ios.widget.topwidgets.ui.activity.map.ActivityStateCallback
import extensions.promptEnableGps
import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity

/** The locate button: takes the device location again, then refits the camera on both users. */
class LocateClickListener(private val activity: MapActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.viewModel.updateLocalUserLocation(ActivityStateCallback(activity))
    }
}

/** The "GPS is off" toast: asks the user to turn location on (result comes back as request 1). */
class GpsToastClickListener(private val activity: MapActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        promptEnableGps(activity)
    }
}
