package fendedor.ios.widget.topwidgets.control

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Battery icon of the control center's status bar (layout_control_center_status_bar). */
class StatusBarBatteryView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0)
