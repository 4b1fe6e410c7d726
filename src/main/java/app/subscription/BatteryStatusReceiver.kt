/*
 * Turns battery-change broadcasts into BatteryInfo values for a listener. The status extra is
 * mapped onto BatteryStatus, and the charge is the level extra scaled to a whole percentage.
 */
package app.subscription

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import kotlin.math.roundToInt

class BatteryStatusReceiver(
    private val context: BatteryContext,
    private val listener: (BatteryInfo) -> Unit
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        // Any status code outside the four known ones becomes BATTERY_STATUS_UNKNOWN, including
        // the -1 default used when the extra is missing.
        val status = when(intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
            BatteryManager.BATTERY_STATUS_CHARGING -> BatteryStatus.BATTERY_STATUS_CHARGING
            BatteryManager.BATTERY_STATUS_DISCHARGING -> BatteryStatus.BATTERY_STATUS_DISCHARGING
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> BatteryStatus.BATTERY_STATUS_NOT_CHARGING
            BatteryManager.BATTERY_STATUS_FULL ->  BatteryStatus.BATTERY_STATUS_FULL
            else -> BatteryStatus.BATTERY_STATUS_UNKNOWN
        }
        if(status === BatteryStatus.BATTERY_STATUS_CHARGING) intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        // The percentage is level*100/scale, rounded. For example, level 37 with scale 50 gives
        // 3700/50 = 74.
        val remainPercent = (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100).toFloat()
            .div(intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)).roundToInt()

        listener(BatteryInfo(remainPercent, status))
    }

}
