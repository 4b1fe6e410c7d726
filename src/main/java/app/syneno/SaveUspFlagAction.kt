package app.syneno

import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import preferences.PreferenceStore

/**
 * Sets the "va_usp_infts" preference to false.
 * @param activity
 */
class SaveUspFlagAction
    (private val activity: SyneNoActivity) : () -> Unit {
    override fun invoke() {
        // Always writes false, so repeated calls leave the same stored value.
        PreferenceStore.putBoolean(activity.uspPrefs.prefs, "va_usp_infts", false)
    }
}
