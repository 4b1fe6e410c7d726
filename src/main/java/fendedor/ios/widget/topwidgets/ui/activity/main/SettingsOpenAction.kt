/*
 * Function object that opens SettingActivity from the main activity, with the es_ssb extra set to
 * false.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import android.content.Intent
import fendedor.ios.widget.topwidgets.ui.activity.setting.SettingActivity

class SettingsOpenAction(private val activity: MainActivity2) : () -> Unit {
    override fun invoke() {
        Intent(activity, SettingActivity::class.java).apply {
            putExtra("es_ssb", false)
            activity.startActivity(this)
        }
    }

}
