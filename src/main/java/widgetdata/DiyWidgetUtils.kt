package widgetdata

import fendedor.ios.widget.topwidgets.ui.activity.screentime.ScreenTimeViewModel

/** Names of a screen-time widget for reports, and whether it shows usage. */
object DiyWidgetUtils {
    fun typeName(data: ScreenTimeViewModel.Data): String = data.style.name.lowercase()

    fun sizeName(data: ScreenTimeViewModel.Data): String = data.size.name.lowercase()

    /** Every screen-time style lists the apps used today. */
    fun needsUsageData(data: ScreenTimeViewModel.Data): Boolean = true
}
