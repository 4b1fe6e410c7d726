package app.upgrade

import android.app.Activity

/**
 * Side-loaded upgrade checker of the settings screen. Its state tells whether installing a
 * downloaded upgrade is allowed; SettingActivity hands the state back after the permission answer
 * (request 1001).
 */
class UpgradeChecker {
    data class CheckerState(val enabled: Boolean)

    private var state = CheckerState(false)

    fun checkerState(): CheckerState = state

    companion object {
        /** After the permission answer: enabled once the app may install packages. */
        @JvmStatic
        fun onPermissionsResult(activity: Activity, state: CheckerState) {
            val allowed = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O ||
                activity.packageManager.canRequestPackageInstalls()
            if (allowed && !state.enabled) {
                activity.getSharedPreferences("upgrade", Activity.MODE_PRIVATE).edit()
                    .putBoolean("install_allowed", true).apply()
            }
        }
    }
}
