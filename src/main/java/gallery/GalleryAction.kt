package gallery

import fendedor.ios.widget.topwidgets.ui.activity.battery.AddBatteryActivity
import fendedor.ios.widget.topwidgets.ui.activity.battery.cropHeight
import fendedor.ios.widget.topwidgets.ui.activity.battery.cropWidth

/** Opens the photo picker and crop screen at the widget's size. */
class GalleryAction(private val activity: AddBatteryActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.imagePickerHelper.pickImage(false, activity.cropWidth, activity.cropHeight) {}
}
