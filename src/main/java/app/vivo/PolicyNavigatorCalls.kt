package app.vivo

import base.BaseActivity

/** The PolicyNavigator name the callers use: its members are the functions of PolicyNavigator.kt. */
object PolicyNavigator {
    @JvmStatic
    fun openPrivacyPolicy(activity: BaseActivity) = app.vivo.openPrivacyPolicy(activity)

    @JvmStatic
    fun openTermsOfUse(activity: BaseActivity) = app.vivo.openTermsOfUse(activity)
}
