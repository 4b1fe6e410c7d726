package fendedor.ios.widget.topwidgets.ui.activity.permission

import androidx.annotation.StringRes
import fendedor.ios.widget.topwidgets.R

/**
 * What the guide over a special-access settings screen says, by the guide type that
 * PermissionRequestBaseActivity passes ("settings", "notification_access", "dnd").
 */
class PermissionGuideConfig(@StringRes val titleRes: Int, @StringRes val stepRes: Int) {
    companion object {
        fun forType(type: String): PermissionGuideConfig? = when (type) {
            "settings" -> PermissionGuideConfig(
                R.string.permission_guide_settings_title, R.string.permission_guide_settings_step
            )
            "notification_access" -> PermissionGuideConfig(
                R.string.permission_guide_notification_title, R.string.permission_guide_notification_step
            )
            "dnd" -> PermissionGuideConfig(R.string.permission_guide_dnd_title, R.string.permission_guide_dnd_step)
            else -> null
        }
    }
}
