package app.vivo

import base.BaseActivity
import fendedor.ios.widget.topwidgets.ui.activity.setting.SettingActivity

/** The PolicyNavigator name the callers use: its members are the functions of PolicyNavigator.kt. */
object PolicyNavigator {
    @JvmStatic
    fun openPrivacyPolicy(activity: BaseActivity) = app.vivo.openPrivacyPolicy(activity)

    @JvmStatic
    fun openTermsOfUse(activity: SettingActivity) = app.vivo.openTermsOfUse(activity)
}
